package com.talritia.ggg.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows touches on a wheel while a spin runs.
 */
final class WheelTouchListener implements View.OnTouchListener {
    WheelTouchListener(SlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.activity.spinning;
    }

    final SlotActivity activity;
}
