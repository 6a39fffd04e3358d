package com.google.cardgame;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/** Custom analytics events, reported through MobclickAgent with the activity in front. */
public final class Analytics {

	private Analytics() {
	}

	public static void onEvent(String eventId) {
		MobclickAgent.onEvent(com.google.p.e.a, eventId);
	}

	public static void onEvent(String eventId, HashMap<String, String> params) {
		MobclickAgent.onEvent(com.google.p.e.a, eventId, params);
	}
}
