/*
 * Click listener that runs the shared button-click handling and then calls GameUtils.exitGame on
 * its activity with false, swallowing any exception.
 */
package com.google.cardgame;

import android.app.Activity;
import android.view.View;

import com.google.core.ClickHelper;

final class ExitClickListener implements android.view.View.OnClickListener{

	final Activity activity;
	ExitClickListener(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		try{
			ClickHelper.onButtonClick();
			GameUtils.exitGame(activity, false);
		}catch(Exception e){
		}
	}
	
}
