package com.talritia.ggg.activity;

import android.view.View;

final class HideAdClickListener implements View.OnClickListener {
    HideAdClickListener(MainHandler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE, so the ad view is hidden and takes no layout space.
        this.activity.nativeAdView.setVisibility(8);
    }

    final MainHandler handler;
    final MainActivity activity;
}
