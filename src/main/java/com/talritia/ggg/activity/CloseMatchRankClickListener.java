/*
 * Closes the match rank screen on tap: the click sound plays first, then finish() ends the
 * MatchRankActivity given to the constructor.
 */
package com.talritia.ggg.activity;

import android.view.View;

import com.google.core.AppInitializer;
import com.talritia.ggg.R;

final class CloseMatchRankClickListener implements View.OnClickListener {
    CloseMatchRankClickListener(MatchRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppInitializer.getInstance().playSound(R.raw.sfx_click);
        this.activity.finish();
    }

    final MatchRankActivity activity;
}
