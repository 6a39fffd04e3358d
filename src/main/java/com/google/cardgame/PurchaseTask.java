package com.google.cardgame;

/** The pending store purchase: hands its outcome back to PaymentManager with its serial number and LA. */
final class PurchaseTask implements PaymentCallback {

	final PaymentManager manager;
	final String serialno;
	final String locationAmount;

	PurchaseTask(PaymentManager manager, String serialno, String locationAmount) {
		this.manager = manager;
		this.serialno = serialno;
		this.locationAmount = locationAmount;
	}

	@Override
	public final void onSuccess() {
		manager.onRechargeSuccess(serialno, locationAmount);
	}

	@Override
	public final void onFailure(String error) {
		manager.onPaymentFailed(locationAmount, error);
	}
}
