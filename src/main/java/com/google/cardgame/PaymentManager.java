/*
 * Runs a coin purchase in three steps. requestRecharge stores the order under a generated key,
 * keeps the context and asks the server for a serial number; the reply reaches startPayment
 * through PaymentHandler, which maps the amount to a product id and opens GoogleIAPActivity.
 * onRechargeSuccess reports the serial number back with a signature, and onPaymentFailed notifies
 * the pending callback and shows a failure message. requestRecharge must come first, since it sets
 * the context that the later steps use and cast to Activity.
 */
package com.google.cardgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

import com.google.core.AppConfig;
import com.google.vending.billing.utils.GoogleIAPActivity;
import com.talritia.ggg.GGGApplication;
import com.talritia.teenpatti.R;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import sfs2x.client.requests.ExtensionRequest;

/**
 * 支付管理类
 */
public final class PaymentManager {

	/**
	 * Package-visible so PaymentHandler can log under the same tag.
	 */
	final String logTag;
	private static PaymentManager instance;

	// 待执行的回调对象
	public PaymentCallback pendingCallback = null;
	/**
	 * Replaced by a new PurchaseTask on each startPayment that reaches the purchase step.
	 */
	public PaymentCallback pendingPurchase = null;
	/**
	 * Keyed by the generated recharge number; each value holds "amount" and "LA", added in
	 * requestRecharge and read by startPayment and PaymentHandler.
	 */
	public final HashMap<String, HashMap<String,String>> pendingOrders = new HashMap<String, HashMap<String,String>>();

	public PaymentHandler handler = null;
	private Context context;

	private PaymentManager() {
		logTag = getClass().getSimpleName();
		// Handler() binds to the calling thread's Looper, so the first getInstance call must come
		// from a thread that has one.
		handler = new PaymentHandler(this);
	}

	public int state = 0;

	public final static PaymentManager getInstance() {
		if (instance == null) {
			instance = new PaymentManager();
		}
		return instance;
	}

	/**
	 * 服务器返回订单号，开始游戏币充值流程
	 * 
	 * @param serialno
	 * @param rechargeNo
	 */
	public final void startPayment(String serialno, String rechargeNo) {
		Logger.error(logTag, "进入支付包");
		// An unknown rechargeNo takes the else branch and fails with "No ITEM.".
		HashMap<String, String> meta = pendingOrders.get(rechargeNo);

		if (meta != null) {
			// "amount" was stored with String.valueOf(int), so it parses back to the same number.
			int amount = Integer.parseInt(meta.get("amount"));
			String locationAmount = meta.get("LA");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("location_amount", locationAmount);
			Analytics.onEvent("pay_step_1", params);
			//支付分析SDK事件
			UMGameAgent.pay(amount, amount * 10000, 21);
			// An amount of zero or less skips the purchase, yet endPayment below still runs.
			if (amount > 0) {
				try {
					String iaps[] = GameConfig.betAmounts.split(",");
					String ias[] = GameConfig.productIds.split(",");
					boolean ifjump = false;
					String sku = ias[0];
					int i = 0;
					// With production lists "99,150,99", an amount of 150 stops at i = 1 and takes
					// the second id; 99 stops at its first match, i = 0; an amount not in the list
					// keeps the first id.
					for (i = 0; i < iaps.length; i++) {
						if (iaps[i].equalsIgnoreCase(amount + "")) {
							ifjump = true;
							break;
						}
					}

					if (ifjump) {
						sku = ias[i];
					}
					
					// The intent passes the server serial number and the chosen sku to
					// GoogleIAPActivity.
					pendingPurchase = new PurchaseTask(this, serialno, locationAmount);
					Intent intent = new Intent(context, GoogleIAPActivity.class);
					intent.putExtra("serialno", serialno);
					intent.putExtra("sku", sku);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					this.onPaymentFailed(locationAmount, e.getMessage());
				}
			}
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			Analytics.onEvent("pay_step_4", params);
			this.onPaymentFailed("", "No ITEM.");
		}
		// Runs on every path, closing the AppConfig.beginPayment made in requestRecharge.
		AppConfig.endPayment();
	}

	/**
	 * 支付失败的回调
	 * @param locationAmount 订单的LA信息
	 * @param error 错误信息
	 */
	public final void onPaymentFailed(String locationAmount, String error) {
		Logger.error(logTag, "计费包扣费失败|");
		// The callback fires once and is then cleared, so a later outcome cannot fire it again.
		if (pendingCallback != null) {
			pendingCallback.onFailure("");
			pendingCallback = null;
		}
		((Activity) context).runOnUiThread(new ToastRunnable(this, context));
		HashMap<String, String> params = new HashMap<String, String>();
		// Sent as LA plus "_" plus error, e.g. LA "shop" with "No ITEM." gives "shop_No ITEM.",
		// and the unknown-order path gives "_No ITEM.".
		params.put("location_amount", locationAmount + "_" + error);
		Analytics.onEvent("pay_step_3", params);
	}

	/**
	 * 充值成功回调
	 * @param serialno 交易流水号
	 * @param locationAmount 订单的LA信息
	 */
	public final void onRechargeSuccess(String serialno, String locationAmount) {
		Logger.error(logTag, "充值扣费成功，进入验证流程|");
		ISFSObject data = new SFSObject();
		data.putUtfString("serialno", serialno);
		// The server gets the serial number together with its GameUtils.sign signature.
		data.putUtfString("sign", GameUtils.sign(serialno));
		GGGApplication.sfsClient.send(new ExtensionRequest("RECHARGESUCCESS", data, (byte) 0), true);
		Context ctx = context;
        // The view is built here and handed to RechargeSuccessRunnable, which runs on the UI
        // thread.
        TextView successMessageView = new TextView(ctx);
        successMessageView.setText("  "+"Recharge Successful!"+"  ");
        successMessageView.setTextSize(14.0F);
        successMessageView.setTextColor(ctx.getResources().getColor(R.color.color_font_black));
        successMessageView.setGravity(Gravity.CENTER);
        successMessageView.setBackgroundResource(R.drawable.tip_bg);
        ((Activity) ctx).runOnUiThread(new RechargeSuccessRunnable(this, ctx, successMessageView));
		if (pendingCallback != null) {
			pendingCallback.onSuccess();
			pendingCallback = null;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("location_amount", locationAmount);
		Analytics.onEvent("pay_step_2", params);
		
		// Writing Settings.System needs the WRITE_SETTINGS permission; this runs last, after the
		// server message, the success view and the callback.
		Settings.System.putInt(context.getContentResolver(), "FirstPay_TEENPATTI", 1);
	}

	/**
	 * 请求充值，从服务器获取订单号
	 * @param userId
	 * @param amount 充值的金额 
	 * @param context
	 * @param locationAmount
	 */
	public final void requestRecharge(int userId, int amount, Context context, String locationAmount) {
		Logger.error(logTag, "向服务器发送消息，获取订单号|");
		AppConfig.beginPayment();
		// Kept for startPayment and the result callbacks, which cast it to Activity, so an
		// Activity must be passed.
		this.context = context;
		HashMap<String, String> meta = new HashMap<String, String>();
		meta.put("amount", String.valueOf(amount));
		meta.put("LA", locationAmount);
		// Key is amount, LA and current milliseconds, e.g. 99 and "shop" give "99_shop_" plus the
		// time, so repeated orders of one amount get distinct keys.
		String rechargeNo = amount + "_" + locationAmount + "_" + System.currentTimeMillis();
		pendingOrders.put(rechargeNo, meta);
		ISFSObject data = new SFSObject();
		// PaymentHandler later looks the order up by a "keycode" value, expected to be this key.
		data.putUtfString("keycode", rechargeNo);
		data.putInt("uid", userId);
		data.putInt("amount", amount);
		GGGApplication.sfsClient.send(new ExtensionRequest("RECHARGE", data, (byte) 0), true);
	}
}
