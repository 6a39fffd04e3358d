/*
 * Back button of the settings screen: it plays the click sound, starts the lobby and finishes the
 * settings screen, in that order.
 */
package com.talritia.ggg.activity;

import android.content.Intent;
import android.view.View;

import com.google.core.AppInitializer;
import com.talritia.ggg.R;

/**
 * Plays the click sound, opens the lobby and closes the settings screen.
 */
final class SettingBackClickListener implements View.OnClickListener {
    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        // Finishing removes the settings screen, so going back from the lobby does not return to
        // it.
        this.activity.finish();
    }

    final SettingActivity activity;
}
