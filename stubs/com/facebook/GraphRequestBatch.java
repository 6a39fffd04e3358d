// Stand-in for the Facebook SDK: runs its requests, then tells its callbacks, all on the main looper.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphRequestBatch {
	public interface Callback {
		void onBatchCompleted(GraphRequestBatch batch);
	}

	private final List<GraphRequest> requests;
	private final List<Callback> callbacks = new ArrayList<Callback>();

	public GraphRequestBatch(GraphRequest... requests) {
		this.requests = new ArrayList<GraphRequest>(Arrays.asList(requests));
	}

	public void addCallback(Callback callback) { callbacks.add(callback); }

	public void executeAsync() {
		for (GraphRequest r : requests) r.executeAsync();
		final List<Callback> copy = new ArrayList<Callback>(callbacks);
		// Posted after the requests' own posts, so it runs after them.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (Callback c : copy) c.onBatchCompleted(GraphRequestBatch.this);
			}
		});
	}
}
