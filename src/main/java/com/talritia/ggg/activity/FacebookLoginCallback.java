package com.talritia.ggg.activity;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.google.cardgame.Logger;

// Signed in: load the Facebook user. Cancel and error leave the splash as it is.
final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    FacebookLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoginResult result) {
        activity.loginWithFacebook();
    }

    @Override
    public final void onCancel() {
        Logger.debug(activity.logTag, "facebook cancel");
    }

    @Override
    public final void onError(Exception error) {
        Logger.warn(activity.logTag, "facebook error: " + error);
    }

    final SplashActivity activity;
}
