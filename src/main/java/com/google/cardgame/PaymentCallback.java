package com.google.cardgame;

/** Outcome of a purchase. */
public interface PaymentCallback {

	void onSuccess();

	void onFailure(String error);
}
