// Stand-in for the SmartFox client API: receives dispatched events.
package sfs2x.client.core;

public interface IEventListener {
	void dispatch(BaseEvent event);
}
