// Stand-in for the Facebook SDK: SDK-wide settings; the stand-in logs nothing.
package com.facebook;

public final class FacebookSdk {
	static volatile boolean loggingCleared;

	public static void clearLoggingBehaviors() { loggingCleared = true; }
}
