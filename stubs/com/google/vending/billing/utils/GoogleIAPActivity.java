// Stand-in for the Google Play billing screen: reports every purchase as unpaid and closes.
package com.google.vending.billing.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.cardgame.PaymentManager;

public class GoogleIAPActivity extends Activity {
	String serialno, sku;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serialno = getIntent().getStringExtra("serialno");
		sku = getIntent().getStringExtra("sku");
		PaymentManager pm = PaymentManager.getInstance();
		if (pm.pendingPurchase != null) pm.pendingPurchase.onFailure("unpaid");
		finish();
	}
}
