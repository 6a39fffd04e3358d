package com.google.core;

import android.content.Context;
import android.os.Vibrator;

import com.talritia.ggg.GGGApplication;

/** Button feedback: a 30 ms vibration while the "vibrate" preference is on (default on). */
public final class ClickHelper {

	private ClickHelper() {
	}

	@SuppressWarnings("deprecation")
	public static void onButtonClick() {
		if (GGGApplication.prefs != null && !GGGApplication.prefs.getBoolean("vibrate", true)) {
			return;
		}
		Context context = AppInitializer.getInstance().getContext();
		Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null && vibrator.hasVibrator()) {
			vibrator.vibrate(30);
		}
	}
}
