/*
 * Only logs the friends array at debug level under the splash screen's tag. Nothing else is done
 * with the result.
 */
package com.talritia.ggg.activity;

import com.facebook.GraphRequest;
import com.google.cardgame.Logger;

import org.json.JSONArray;

final class FacebookFriendsCallback implements GraphRequest.GraphJSONArrayCallback {
    FacebookFriendsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(JSONArray objects) {
        Logger.debug(activity.logTag, "facebook friends: " + objects);
    }

    final SplashActivity activity;
}
