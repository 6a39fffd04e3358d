/*
 * Both methods show a toast built from the given context right away and differ only in duration. A
 * null context shows nothing.
 */
package com.google.ui;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages to the player as toasts. */
public final class EventLogger {

	private EventLogger() {
	}

	public static void show(Context context, String text) {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLong(Context context, String text) {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}
}
