// Stand-in for the SmartFox client API: a user known by name.
package sfs2x.client.entities;

public class User {
	private final String name;

	public User(String name) { this.name = name; }

	public String getName() { return name; }
}
