/*
 * Click handler that starts the Facebook SDK login with the read permissions public_profile and
 * user_friends; the outcome comes back through the SDK's callbacks, not through this listener.
 */
package com.talritia.ggg.activity;

import android.view.View;

import com.facebook.login.LoginManager;

import java.util.Arrays;

final class RightClickListener implements View.OnClickListener {
    RightClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList("public_profile", "user_friends"));
    }

    final SplashActivity activity;
}
