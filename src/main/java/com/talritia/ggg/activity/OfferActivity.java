package com.talritia.ggg.activity;

import android.os.Bundle;

import com.talritia.ggg.R;

/**
 * Offers screen; its return button goes back to the lobby.
 */
public class OfferActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        findViewById(R.id.offer_return_button).setOnClickListener(new ReturnToMainClickListener(this));
    }
}
