/*
 * Click handler that plays the shared click sound and then starts the splash screen's guest login
 * through loginAsGuest.
 */
package com.talritia.ggg.activity;

import android.view.View;

import com.google.core.AppInitializer;
import com.talritia.ggg.R;

final class LeftClickListener implements View.OnClickListener {
    LeftClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        activity.loginAsGuest();
    }

    final SplashActivity activity;
}
