// Stand-in for the Facebook SDK: Graph "me" and friends requests, answered on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers offline, ignoring token and parameters: friends always get an empty array, me gets id,
 * name and link from LoginManager, and callbacks get no GraphResponse, unlike Facebook's.
 */
public class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects);
	}

	private final AccessToken token;
	private final GraphJSONObjectCallback meCallback;
	private final GraphJSONArrayCallback friendsCallback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken token, GraphJSONObjectCallback me, GraphJSONArrayCallback friends) {
		this.token = token;
		this.meCallback = me;
		this.friendsCallback = friends;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback, null);
	}

	public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
		return new GraphRequest(token, null, callback);
	}

	public void setParameters(Bundle parameters) { this.parameters = parameters; }

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (friendsCallback != null) {
					friendsCallback.onCompleted(new JSONArray());
				} else if (meCallback != null) {
					meCallback.onCompleted(me());
				}
			}
		});
	}

	private static JSONObject me() {
		String id = LoginManager.accountId;
		JSONObject o = new JSONObject();
		try {
			o.put("id", id);
			o.put("name", LoginManager.accountName);
			o.put("link", "https://facebook.example/" + id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}
}
