package com.talritia.ggg.activity;

import com.google.cardgame.Logger;
import com.google.q.GameDatabase;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Redemption;

// Opens the local store off the main thread, then reloads the redemptions on it (a login that ran first stays)
final class AppDataLoader implements Runnable {
    AppDataLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            GameDatabase.open(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameData.getInstance().getRedemptions().clear();
                    GameData.getInstance().getRedemptions().addAll(GameDatabase.getInstance().queryObjects("select * from redemption", Redemption.class));
                }
            });
        } catch (Exception e) {
            Logger.warn(activity.logTag, "app data: " + e);
        }
    }

    final SplashActivity activity;
}
