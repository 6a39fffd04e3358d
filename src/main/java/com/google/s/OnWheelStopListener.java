package com.google.s;

import com.talritia.ggg.view.WheelView;

// WheelView's stop listener: told when a wheel has stopped.
public interface OnWheelStopListener {

	void onStopped(WheelView wheel);
}
