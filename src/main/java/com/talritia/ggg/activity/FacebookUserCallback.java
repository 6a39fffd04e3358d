/*
 * Graph API callback for the "me" request; it changes the UserInfo passed in, so whoever holds
 * that object sees the Facebook fields once it completes.
 */
package com.talritia.ggg.activity;

import com.facebook.GraphRequest;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.UserInfo;

import org.json.JSONObject;

// Fills the user from the "me" answer and makes it the current user
final class FacebookUserCallback implements GraphRequest.GraphJSONObjectCallback {
    FacebookUserCallback(SplashActivity activity, UserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onCompleted(JSONObject object) {
        // A null answer leaves the user as it was and GameData.currentUser unchanged.
        if (object != null) {
            // optString turns a missing key into an empty string, so none of these fields is set
            // to null.
            user.setFacebookId(object.optString("id"));
            user.setName(object.optString("name"));
            user.setLink(object.optString("link"));
            GameData.currentUser = user;
        }
    }

    final SplashActivity activity;
    final UserInfo user;
}
