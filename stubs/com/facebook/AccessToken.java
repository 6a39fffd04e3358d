// Stand-in for the Facebook SDK: the signed-in account's token.
package com.facebook;

public class AccessToken {
	private static volatile AccessToken current;
	private final String userId;

	public AccessToken(String userId) { this.userId = userId; }

	public static AccessToken getCurrentAccessToken() { return current; }

	public static void setCurrentAccessToken(AccessToken token) { current = token; }

	public String getUserId() { return userId; }
}
