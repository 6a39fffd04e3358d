package com.talritia.ggg.activity;

import com.google.cardgame.Logger;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Redemption;

import java.util.ArrayList;

// Opens the local store and loads the redemptions off the main thread; the shared list is replaced on it
final class AppDataLoader implements Runnable {
    AppDataLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            com.google.q.b.open(activity);
            final ArrayList<Redemption> list = com.google.q.b.a().a("select * from redemption", Redemption.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameData.getInstance().getRedemptions().clear();
                    GameData.getInstance().getRedemptions().addAll(list);
                }
            });
        } catch (Exception e) {
            Logger.warn(activity.logTag, "app data: " + e);
        }
    }

    final SplashActivity activity;
}
