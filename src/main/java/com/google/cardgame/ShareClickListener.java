/*
 * On click plays the click sound and records the analytics event "freecoin_step_1" with freecoins
 * set to Share; nothing else is done with the click.
 */
package com.google.cardgame;

import android.view.View;

import com.google.core.AppInitializer;
import com.talritia.teenpatti.R;

import java.util.HashMap;

final class ShareClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View v) {
		AppInitializer.getInstance().playSound(R.raw.click_sound);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("freecoins", "Share");
		Analytics.onEvent("freecoin_step_1", params);
	}

}
