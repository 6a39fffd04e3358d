/*
 * Writes the vibrate flag to shared preferences on each checked change; neither the activity nor
 * the toggle it holds is read.
 */
package com.talritia.ggg.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.talritia.ggg.GGGApplication;

/**
 * Stores the toggle's state as the "vibrate" preference.
 */
final class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
    VibrateToggleListener(SettingActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // commit writes at once, so the stored value is on disk before the next change.
        GGGApplication.prefsEditor.putBoolean("vibrate", isChecked).commit();
    }

    final SettingActivity activity;
    final ToggleButton toggle;
}
