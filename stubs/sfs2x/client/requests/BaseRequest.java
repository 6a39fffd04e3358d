// Stand-in for the SmartFox client API: base of every request sent with SmartFox.send.
package sfs2x.client.requests;

public abstract class BaseRequest {
}
