/*
 * Used by MainHandler as the dismiss action of the low-coin alert it shows for an invitation to a
 * room the player cannot afford; onClick does not read the stored handler.
 */
package com.talritia.ggg.activity;

import android.view.View;

import com.google.core.AppInitializer;
import com.google.p.Alert;
import com.talritia.ggg.R;

/**
 * Plays the click sound, then calls the no-argument Alert.dismiss().
 */
final class DismissClickListener implements View.OnClickListener {
    DismissClickListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        Alert.dismiss();
    }

    final MainHandler handler;
}
