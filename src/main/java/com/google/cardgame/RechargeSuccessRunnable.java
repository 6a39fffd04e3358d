/*
 * The toast is built around a view the caller inflated, so its content and look come from that
 * view and not from a text message. It is centred with no offset and shown for the short duration.
 */
package com.google.cardgame;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Shows the "Recharge Successful!" view as a toast, on the UI thread. */
final class RechargeSuccessRunnable implements Runnable {

	final PaymentManager paymentManager;
	final Context context;
	final View view;

	RechargeSuccessRunnable(PaymentManager manager, Context context, View view) {
		paymentManager = manager;
		this.context = context;
		this.view = view;
	}

	@Override
	public final void run() {
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
