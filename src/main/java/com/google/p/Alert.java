/*
 * Keeps at most one alert in the static dialog field. Each show closes the previous alert before
 * building a new one on FrontActivity.current, and nothing is shown if there is no front activity
 * or it is finishing.
 */
package com.google.p;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talritia.teenpatti.R;

// Alert dialog on the activity in front: message, icon, an OK button with an image and a cancel button.
public final class Alert {

	private static Dialog dialog;

	private Alert() {
	}

	public static void show(String msg, int iconId, int buttonImageId, int flags, final View.OnClickListener ok,
			final View.OnClickListener cancel, View.OnClickListener extra) {
		Activity activity = FrontActivity.current;
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// Closes and forgets any earlier alert first, so only the newest dialog is held and can be
		// dismissed later.
		dismiss();
		Dialog d = new Dialog(activity);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.dialog_alert);
		((TextView) d.findViewById(R.id.alert_message)).setText(msg);
		if (iconId != 0) {
			((ImageView) d.findViewById(R.id.alert_icon_view)).setImageResource(iconId);
		}
		Button okButton = (Button) d.findViewById(R.id.alert_ok);
		if (buttonImageId != 0) {
			okButton.setBackgroundResource(buttonImageId);
		}
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before ok runs, so an alert that ok opens stays open and
				// is held as the current one.
				dismiss();
				if (ok != null) {
					ok.onClick(v);
				}
			}
		});
		d.findViewById(R.id.alert_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel runs while this alert is still open, and the dismiss comes after it.
				if (cancel != null) {
					cancel.onClick(v);
				}
				dismiss();
			}
		});
		// This is stored before show so that dismiss() can reach this dialog from either button.
		dialog = d;
		d.show();
	}

	/** Closes the alert, if one is open. */
	public static void dismiss() {
		WaitIndicator.dismiss(dialog);
		dialog = null;
	}
}
