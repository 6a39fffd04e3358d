package com.talritia.ggg.activity;

import android.view.View;

import com.google.core.AppInitializer;

/**
 * Plays the click sound, then finishes the rank screen so the previous activity shows.
 */
final class CloseMatchRankClickListener implements View.OnClickListener {
    CloseMatchRankClickListener(MatchRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(2131034114);
        this.activity.finish();
    }

    final MatchRankActivity activity;
}
