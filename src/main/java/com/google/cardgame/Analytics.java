package com.google.cardgame;

import com.google.p.FrontActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/** Custom analytics events, reported through MobclickAgent with the activity in front. */
public final class Analytics {

	private Analytics() {
	}

	public static void onEvent(String eventId) {
		MobclickAgent.onEvent(FrontActivity.current, eventId);
	}

	public static void onEvent(String eventId, HashMap<String, String> params) {
		MobclickAgent.onEvent(FrontActivity.current, eventId, params);
	}
}
