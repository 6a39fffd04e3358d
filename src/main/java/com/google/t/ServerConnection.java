/*
 * Keeps one shared connection object. connectAndLogin logs in at once when the SmartFox client is
 * already connected. Otherwise it registers for the "connection" event and connects. dispatch
 * handles that event exactly once: on success it sends the login request, and on failure it hides
 * the wait indicator.
 */
package com.google.t;

import com.google.p.WaitIndicator;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.UserInfo;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.LoginRequest;

// The game-server connection: connects and logs in as GameData.currentUser
public class ServerConnection implements IEventListener {

	private static ServerConnection instance;
	// True once the login answer has been handled
	public boolean loggedIn;

	public static synchronized ServerConnection getInstance() {
		if (instance == null) {
			instance = new ServerConnection();
		}
		return instance;
	}

	// Connects (host and port from prefs) and then logs in
	public void connectAndLogin() {
		loggedIn = false;
		SmartFox sfs = GGGApplication.sfsClient;
		// An existing connection is reused, which avoids connecting again.
		if (sfs.isConnected()) {
			login();
			return;
		}
		// Removing before adding keeps repeated calls from registering this listener twice.
		sfs.removeEventListener("connection", this);
		sfs.addEventListener("connection", this);
		// The fallbacks "localhost" and 9933 apply when prefs hold no server_host or server_port.
		sfs.connect(GGGApplication.prefs.getString("server_host", "localhost"),
				GGGApplication.prefs.getInt("server_port", 9933));
	}

	@Override
	public void dispatch(BaseEvent event) {
		// The listener is removed first, so a later connection event does not trigger a second
		// login.
		GGGApplication.sfsClient.removeEventListener("connection", this);
		// Comparing against Boolean.TRUE treats a missing or non-Boolean "success" argument as a
		// failure.
		if (Boolean.TRUE.equals(event.getArguments().get("success"))) {
			login();
		} else {
			WaitIndicator.hide();
		}
	}

	private void login() {
		UserInfo user = GameData.currentUser;
		ISFSObject params = new SFSObject();
		params.putUtfString("imei", text(user.getImei()));
		params.putUtfString("imsi", text(user.getImsi()));
		params.putUtfString("fbid", text(user.getFacebookId()));
		// Logs in with the user's name, an empty password and the zone "TeenPatti", and sends the
		// device and Facebook ids as extra parameters.
		GGGApplication.sfsClient.send(new LoginRequest(user.getName(), "", "TeenPatti", params));
	}

	/**
	 * Turns null into "", so every login parameter is present as a string.
	 */
	private static String text(String s) {
		return s == null ? "" : s;
	}
}
