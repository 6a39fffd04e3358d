// Stand-in for the Facebook SDK: the outcome of a successful login.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
	private final AccessToken token;

	public LoginResult(AccessToken token) { this.token = token; }

	public AccessToken getAccessToken() { return token; }
}
