package com.google.core;

import android.app.Activity;

import com.google.p.FrontActivity;
import com.google.p.WaitIndicator;
import com.talritia.teenpatti.R;

/** Payment wait indicator: shown while an order is requested, hidden when the purchase screen starts. */
public final class AppConfig {

	private AppConfig() {
	}

	public static void beginPayment() {
		Activity activity = FrontActivity.current;
		WaitIndicator.waitText = activity == null ? "" : activity.getString(R.string.utils_payment_wait);
		WaitIndicator.show();
	}

	public static void endPayment() {
		WaitIndicator.hide();
	}
}
