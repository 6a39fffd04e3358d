package com.talritia.ggg.activity;

import android.view.View;

import com.google.core.AppInitializer;

/**
 * Plays the click sound, then calls the no-argument com.google.p.a.a().
 */
final class DismissClickListener implements View.OnClickListener {
    DismissClickListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(2131034114);
        com.google.p.a.a();
    }

    final MainHandler handler;
}
