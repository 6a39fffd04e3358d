// Stand-in for the Facebook SDK: signs in the stand-in's one account (tests may change or null it).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
	public static String accountId = "1000001", accountName = "Stand-in Player";
	private static final LoginManager instance = new LoginManager();
	private volatile FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() { return instance; }

	public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	// Answers on the main looper: a null accountId cancels, otherwise the account signs in.
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				FacebookCallback<LoginResult> cb = callback;
				String id = accountId;
				if (id == null) {
					if (cb != null) cb.onCancel();
					return;
				}
				AccessToken token = new AccessToken(id);
				AccessToken.setCurrentAccessToken(token);
				if (cb != null) cb.onSuccess(new LoginResult(token));
			}
		});
	}
}
