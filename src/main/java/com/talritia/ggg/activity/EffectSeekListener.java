/*
 * Runs on every progress change, whether or not the user made it, and saves the setting each time.
 */
package com.talritia.ggg.activity;

import android.widget.SeekBar;

import com.google.core.AppInitializer;
import com.talritia.ggg.data.GameData;

/**
 * Saves the effect volume (0..100) and applies it to the sound effects.
 */
final class EffectSeekListener implements SeekBar.OnSeekBarChangeListener {
    EffectSeekListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GameData gameData = GameData.getInstance();
        // The setting stores the raw 0..100 progress as a string.
        gameData.getSetting().setEffect(String.valueOf(progress));
        gameData.saveSetting();
        // The volume is scaled to the 0..1 range that SoundPool expects, so a progress of 50
        // becomes 0.5f.
        AppInitializer.getInstance().effectVolume = progress / 100f;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    final SettingActivity activity;
}
