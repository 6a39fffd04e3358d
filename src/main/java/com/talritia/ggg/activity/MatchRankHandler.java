/*
 * Delivers message 1 to MatchRankActivity.showRanks with that activity's rankList, reaching the
 * activity through a weak reference.
 */
package com.talritia.ggg.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class MatchRankHandler extends Handler {
    MatchRankHandler(MatchRankActivity activity) {
        this.activityRef = new WeakReference<MatchRankActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {

        MatchRankActivity localMatchRankActivity = this.activityRef.get();
        // Once the activity has been collected, get() yields null and the message is dropped.
        if (localMatchRankActivity == null) {
            return;
        }
        switch (message.what) {
            case 1:
                MatchRankActivity.showRanks(localMatchRankActivity,
                        localMatchRankActivity.rankList);
                break;
            default:
                break;
        }
    }

    WeakReference<MatchRankActivity> activityRef;
}
