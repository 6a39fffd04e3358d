/*
 * Runnable that PaymentManager.onPaymentFailed posts to the UI thread to show the recharge-server
 * failure string through EventLogger.show; the stored paymentManager is not read in run.
 */
package com.google.cardgame;

import android.content.Context;

import com.google.ui.EventLogger;
import com.talritia.teenpatti.R;

final class ToastRunnable implements Runnable {

	final PaymentManager paymentManager;
	final Context context;

	ToastRunnable(PaymentManager manager, Context context) {
		paymentManager = manager;
		this.context = context;
	}

	@Override
	public final void run() {
		String failMessage = context.getString(R.string.fail_to_connect_recharge_server);
		EventLogger.show(context, failMessage);
	}
}
