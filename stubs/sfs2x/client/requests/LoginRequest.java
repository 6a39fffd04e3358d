// Stand-in for the SmartFox client API: logs a user into a zone.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

/**
 * Only stores the login fields given, returning them from getters.
 */
public class LoginRequest extends BaseRequest {
	private final String userName, password, zone;
	private final ISFSObject params;

	public LoginRequest(String userName, String password, String zone, ISFSObject params) {
		this.userName = userName;
		this.password = password;
		this.zone = zone;
		this.params = params;
	}

	public String getUserName() { return userName; }
	public String getPassword() { return password; }
	public String getZone() { return zone; }
	public ISFSObject getParams() { return params; }
}
