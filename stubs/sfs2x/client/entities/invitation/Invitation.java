// Stand-in for the SmartFox client API: an invitation from another user, with its parameters.
package sfs2x.client.entities.invitation;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import sfs2x.client.entities.User;

public class Invitation {
	private final User inviter;
	private final ISFSObject params;

	public Invitation(User inviter, ISFSObject params) {
		this.inviter = inviter;
		this.params = params;
	}

	public User getInviter() { return inviter; }
	public ISFSObject getParams() { return params; }
}
