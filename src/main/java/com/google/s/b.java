package com.google.s;

import com.talritia.ggg.view.WheelView;

// WheelView's stop listener: told when a wheel has stopped.
public interface b {

	void onStopped(WheelView wheel);
}
