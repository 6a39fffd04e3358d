// Stand-in for the SmartFox client API: a chat line for the room.
package sfs2x.client.requests;

public class PublicMessageRequest extends BaseRequest {
	private final String message;

	public PublicMessageRequest(String message, byte b) { this.message = message; }

	public String getMessage() { return message; }
}
