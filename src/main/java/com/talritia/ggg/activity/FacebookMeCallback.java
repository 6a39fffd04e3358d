/*
 * Logs the Graph API "me" answer under the splash screen's log tag and does nothing else with it;
 * the activity only supplies that tag.
 */
package com.talritia.ggg.activity;

import com.facebook.GraphRequest;
import com.google.cardgame.Logger;

import org.json.JSONObject;

final class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {
    FacebookMeCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(JSONObject object) {
        Logger.debug(activity.logTag, "facebook me: " + object);
    }

    final SplashActivity activity;
}
