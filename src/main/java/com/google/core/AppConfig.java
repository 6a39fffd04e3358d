package com.google.core;

import android.app.Activity;

import com.google.p.c;
import com.google.p.e;
import com.talritia.teenpatti.R;

/** Payment wait indicator: shown while an order is requested, hidden when the purchase screen starts. */
public final class AppConfig {

	private AppConfig() {
	}

	public static void beginPayment() {
		Activity activity = e.a;
		c.a_2 = activity == null ? "" : activity.getString(R.string.utils_payment_wait);
		c.b();
	}

	public static void endPayment() {
		c.a();
	}
}
