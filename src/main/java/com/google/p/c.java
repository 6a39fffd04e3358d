package com.google.p;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// Wait indicator: a small dialog with a spinner and the text a_2, on the activity in front.
public final class c {

	public static String a_2 = "";
	private static Dialog dialog;

	private c() {
	}

	/** Shows the wait dialog (replacing one already open). */
	public static void b() {
		Activity activity = e.a;
		if (activity == null || activity.isFinishing()) {
			return;
		}
		a();
		LinearLayout box = new LinearLayout(activity);
		box.setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		box.setPadding(pad, pad, pad, pad);
		box.addView(new ProgressBar(activity));
		TextView text = new TextView(activity);
		text.setText(a_2);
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
	public static void a() {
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
