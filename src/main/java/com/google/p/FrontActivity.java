package com.google.p;

import android.app.Activity;

// The activity in front (BaseActivity sets it on resume); dialogs and toasts open on it.
public final class FrontActivity {

	public static Activity current;

	private FrontActivity() {
	}
}
