// Stand-in for the SmartFox client API: an event with a type and its arguments.
package sfs2x.client.core;

import java.util.HashMap;

public class BaseEvent {
	private final String type;
	private final HashMap<String, Object> args;

	public BaseEvent(String type, HashMap<String, Object> args) {
		this.type = type;
		this.args = args != null ? args : new HashMap<String, Object>();
	}

	public String getType() { return type; }
	public HashMap<String, Object> getArguments() { return args; }
}
