package com.talritia.ggg.activity;

import com.facebook.GraphRequestBatch;
import com.google.p.WaitIndicator;
import com.talritia.ggg.data.GameData;

// Logs in as the user FacebookUserCallback set; with none, hides the wait indicator
final class FacebookBatchCallback implements GraphRequestBatch.Callback {
    FacebookBatchCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBatchCompleted(GraphRequestBatch batch) {
        if (GameData.currentUser == null) {
            WaitIndicator.hide();
        } else {
            activity.startLogin(GameData.currentUser);
        }
    }

    final SplashActivity activity;
}
