/*
 * Turns a tap on the low-coin invitation alert into a recharge: after the click sound it posts
 * code 9 to the activity's mainHandler, which opens PayActivity; exceptions from sending are
 * swallowed.
 */
package com.talritia.ggg.activity;

import android.view.View;

import com.google.core.AppInitializer;
import com.talritia.ggg.R;

final class RechargeClickListener implements View.OnClickListener {
    RechargeClickListener(MainHandler handler, MainActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        try {
            this.activity.mainHandler.sendEmptyMessage(9);
        }
        catch (Exception e1) {
        }
    }

    final MainHandler handler;
    final MainActivity activity;
}
