/*
 * Click handler that plays the click sound and opens Game3Activity with the extra fromSplash set
 * to true. The lobby opens the same screen without that extra, so the game can tell where it was
 * started from.
 */
package com.talritia.ggg.activity;

import android.content.Intent;
import android.view.View;

import com.google.core.AppInitializer;
import com.talritia.ggg.R;
import com.talritia.teenpatti.activity.Game3Activity;

final class MiddleClickListener implements View.OnClickListener {
    MiddleClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        Intent intent = new Intent(activity, Game3Activity.class);
        intent.putExtra("fromSplash", true);
        activity.startActivity(intent);
    }

    final SplashActivity activity;
}
