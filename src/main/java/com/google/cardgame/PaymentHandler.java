/*
 * Relays messages to the PaymentManager it was built for. Only what code 2 is handled: it reads
 * "serialno" and "keycode" from the message bundle and calls startPayment when keycode names a
 * pending order; other codes are ignored.
 */
package com.google.cardgame;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class PaymentHandler extends Handler{

	WeakReference<PaymentManager> managerRef;
	
	PaymentHandler(PaymentManager manager){
		managerRef = new WeakReference<PaymentManager>(manager);	
	}
	
	@Override
	public final void handleMessage(Message msg){
		// The manager is held through a weak reference so this handler does not keep it alive.
		PaymentManager manager = managerRef.get();
		switch(msg.what){
			// 服务器返回订单号
			case 2:
				Logger.error(manager.logTag, "获取到订单号开始充值流程|");
				String serialNo = msg.getData().getString("serialno");
				String keyCode = msg.getData().getString("keycode");
				// keycode is expected to be the key requestRecharge stored in pendingOrders; an
				// unknown key starts nothing.
				HashMap<String, String> meta = manager.pendingOrders.get(keyCode);
				if (meta != null) {
					manager.startPayment(serialNo, keyCode);
				}
				break;
			default:
				break;
		}
	}
}
