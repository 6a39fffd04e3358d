// Stand-in for the Umeng analytics SDK: keeps the reported event ids, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Records event ids only, drops any params map and uploads nothing, unlike Umeng.
 */
public class MobclickAgent {
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	static volatile long sessionContinueMillis = 30000;
	static volatile boolean debugMode;

	public static void setSessionContinueMillis(long millis) { sessionContinueMillis = millis; }

	public static void setDebugMode(boolean debug) { debugMode = debug; }

	public static void onEvent(Context context, String eventId) { events.add(eventId); }

	public static void onEvent(Context context, String eventId, Map<String, String> params) { events.add(eventId); }
}
