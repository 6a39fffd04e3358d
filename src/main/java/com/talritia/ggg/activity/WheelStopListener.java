package com.talritia.ggg.activity;

import com.google.s.OnWheelStopListener;
import com.google.ui.EventLogger;
import com.talritia.ggg.R;
import com.talritia.ggg.view.WheelView;

/**
 * Counts stopped wheels in spinStep. After the third: the spin ends, the start button comes back,
 * the balance the server sent is shown and three equal wheels give a win toast.
 */
final class WheelStopListener implements OnWheelStopListener {
    WheelStopListener(SlotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopped(WheelView wheel) {
        if (++this.activity.spinStep < 3) {
            return;
        }
        this.activity.spinning = false;
        this.activity.spinButton.setImageResource(R.drawable.slots_start_button);
        this.activity.updateCoinDisplay(false);
        if (this.activity.allWheelsMatch()) {
            EventLogger.show(this.activity, this.activity.getString(R.string.slot_win));
        }
    }

    final SlotActivity activity;
}
