package com.talritia.ggg.activity;

import android.view.View;

final class HideAdClickListener implements View.OnClickListener {
    HideAdClickListener(MainHandler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // GONE hides the ad view and frees its layout space.
        this.activity.nativeAdView.setVisibility(View.GONE);
    }

    final MainHandler handler;
    final MainActivity activity;
}
