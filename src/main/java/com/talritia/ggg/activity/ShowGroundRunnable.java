package com.talritia.ggg.activity;

import com.google.cardgame.GameUtils;

/**
 * Runs GameUtils.showNotEnoughCoins on the UI thread with the activity, ground key and bet value chosen in
 * case 28.
 */
final class ShowGroundRunnable implements Runnable {
    ShowGroundRunnable(MainHandler handler, MainActivity activity, String title, String groundKey, int amount) {
        this.handler = handler;
        this.activity = activity;
        this.title = title;
        this.groundKey = groundKey;
        this.amount = amount;
    }

    @Override
    public final void run() {
        GameUtils.showNotEnoughCoins(this.activity, this.groundKey, this.amount);
    }

    final MainHandler handler;
    final MainActivity activity;

    final String title;

    final String groundKey;

    final int amount;
}
