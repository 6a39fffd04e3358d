/*
 * On each progress change, fromUser or not, stores the value in GameData's Setting, persists it
 * and sets the lobby music volume.
 */
package com.talritia.ggg.activity;

import android.widget.SeekBar;

import com.talritia.ggg.data.GameData;

/**
 * Saves the music volume (0..100) and applies it to the lobby music when the lobby has a player.
 */
final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    VolumeSeekListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        GameData gameData = GameData.getInstance();
        // Stored as a string, e.g. 40 becomes "40", which is the form MainActivity parses back.
        gameData.getSetting().setVolume(String.valueOf(progress));
        // saveSetting also rewrites the effect value along with the volume.
        gameData.saveSetting();
        MainActivity lobby = MainActivity.instance;
        // There may be no lobby, or no player yet, when settings change.
        if (lobby != null && lobby.musicPlayer != null) {
            // A progress of 40 sets the volume to 0.4.
            lobby.musicPlayer.setVolume(progress / 100f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    final SettingActivity activity;
}
