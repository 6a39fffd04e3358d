package com.google.p;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// Wait indicator: a small dialog with a spinner and the text waitText, on the activity in front.
public final class WaitIndicator {

	public static String waitText = "";
	private static Dialog dialog;

	private WaitIndicator() {
	}

	/** Shows the wait dialog (replacing one already open). */
	public static void show() {
		Activity activity = FrontActivity.current;
		if (activity == null || activity.isFinishing()) {
			return;
		}
		hide();
		LinearLayout box = new LinearLayout(activity);
		box.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		box.setPadding(pad, pad, pad, pad);
		box.addView(new ProgressBar(activity));
		TextView text = new TextView(activity);
		text.setText(waitText);
		text.setPadding(pad, 0, 0, 0);
		box.addView(text);
		Dialog d = new Dialog(activity);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(box);
		d.setCancelable(false);
		dialog = d;
		d.show();
	}

	/** Hides the wait dialog. */
	public static void hide() {
		dismiss(dialog);
		dialog = null;
	}

	static void dismiss(Dialog d) {
		if (d != null && d.isShowing()) {
			try {
				d.dismiss();
			} catch (Exception ex) {
			}
		}
	}
}
