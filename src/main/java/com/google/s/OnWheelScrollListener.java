package com.google.s;

import com.talritia.ggg.view.WheelView;

// WheelView's scroll listener: told when a wheel starts to scroll.
public interface OnWheelScrollListener {

	void onScrollStarted(WheelView wheel);
}
