// Stand-in for the SmartFox client API: the client, wired to an in-process stand-in game server.
package sfs2x.client;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.BaseRequest;

/**
 * Ignores host and port: connect always reports success, send hands each request to the in-process
 * StandInServer, and disconnect only clears the flag, raising no connectionLost event as SmartFox
 * would.
 */
public class SmartFox {
	private final Map<String, List<IEventListener>> listeners = new HashMap<String, List<IEventListener>>();
	private final List<BaseRequest> sent = new ArrayList<BaseRequest>();
	private final StandInServer server = new StandInServer(this);
	private volatile boolean connected;

	public void connect(String host, int port) {
		connected = true;
		HashMap<String, Object> args = new HashMap<String, Object>();
		args.put("success", Boolean.TRUE);
		dispatchEvent(new BaseEvent("connection", args));
	}

	public void disconnect() { connected = false; }

	public boolean isConnected() { return connected; }

	public void send(BaseRequest r) { send(r, false); }

	public void send(BaseRequest r, boolean flag) {
		synchronized (sent) {
			sent.add(r);
		}
		server.handle(r);
	}

	public void addEventListener(String type, IEventListener l) {
		synchronized (listeners) {
			List<IEventListener> list = listeners.get(type);
			if (list == null) listeners.put(type, list = new ArrayList<IEventListener>());
			if (!list.contains(l)) list.add(l);
		}
	}

	public void removeEventListener(String type, IEventListener l) {
		synchronized (listeners) {
			List<IEventListener> list = listeners.get(type);
			if (list != null) list.remove(l);
		}
	}

	// Posts the event to the listeners of its type on the main looper, never inside the caller.
	public void dispatchEvent(final BaseEvent e) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				List<IEventListener> copy;
				synchronized (listeners) {
					List<IEventListener> list = listeners.get(e.getType());
					if (list == null) return;
					copy = new ArrayList<IEventListener>(list);
				}
				for (IEventListener l : copy) l.dispatch(e);
			}
		});
	}

	public List<BaseRequest> getSentRequests() {
		synchronized (sent) {
			return new ArrayList<BaseRequest>(sent);
		}
	}
}
