// Stand-in for the SmartFox client API: a command for the server's game extension.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class ExtensionRequest extends BaseRequest {
	private final String cmd;
	private final ISFSObject params;

	public ExtensionRequest(String cmd, ISFSObject params, byte b) {
		this.cmd = cmd;
		this.params = params;
	}

	public String getCmd() { return cmd; }
	public ISFSObject getParams() { return params; }
}
