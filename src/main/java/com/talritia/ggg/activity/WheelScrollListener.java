package com.talritia.ggg.activity;

import com.google.cardgame.Logger;
import com.google.s.OnWheelScrollListener;
import com.talritia.ggg.view.WheelView;

/**
 * Marks the slot screen as spinning once a wheel starts to scroll.
 */
final class WheelScrollListener implements OnWheelScrollListener {
    WheelScrollListener(SlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStarted(WheelView wheel) {
        this.activity.spinning = true;
        Logger.debug(this.activity.logTag, "wheel scroll started");
    }

    final SlotActivity activity;
}
