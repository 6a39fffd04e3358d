/*
 * On click plays the click sound, runs the shared click handling and opens the recharge screen
 * through GameUtils.openRecharge, then shows a tip: the normal buy text when isProduction or
 * isFreeMode is set, the sandbox text otherwise.
 */
package com.google.cardgame;

import android.content.Context;
import android.view.View;

import com.google.core.AppInitializer;
import com.google.core.ClickHelper;
import com.google.ui.EventLogger;
import com.talritia.teenpatti.R;

final class RechargeClickListener implements android.view.View.OnClickListener{

	final Context context;
	RechargeClickListener(Context context){
		this.context = context;
	}
	/*
	 * 充值操作：点击充值
	 */
	@Override
	public final void onClick(View v) {
		AppInitializer.getInstance().playSound(R.raw.click_sound);
		ClickHelper.onButtonClick();
		GameUtils.openRecharge(context);
		if(GameConfig.isProduction || GameConfig.isFreeMode){			
			EventLogger.show(context, context.getString(R.string.buy_tip_description));
		}else{
			EventLogger.show(context, context.getString(R.string.buy_tip_sandbox_description));
		}
	}

}
