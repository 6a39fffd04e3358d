/*
 * On click, runs the shared click handling and starts Game3Activity with FLAG_ACTIVITY_SINGLE_TOP
 * and the extra "fromSplash" set to true. When the calling activity is a Game1Activity it is
 * finished first; any exception is swallowed.
 */
package com.google.cardgame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.core.ClickHelper;
import com.talritia.teenpatti.activity.Game1Activity;
import com.talritia.teenpatti.activity.Game3Activity;

final class OpenGame3ClickListener implements android.view.View.OnClickListener{

	final Activity activity;
	OpenGame3ClickListener(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		try{
			ClickHelper.onButtonClick();
			Intent intent = new Intent(activity,Game3Activity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if(activity instanceof Game1Activity){
				activity.finish();
			}
			intent.putExtra("fromSplash", true);
			activity.startActivity(intent);
		}catch(Exception e){
		}
	}

}
