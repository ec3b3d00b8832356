/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Runs requests for a session on a thread of its own. */
public class a {
	final w session;

	public a(w session) {
		this.session = session;
	}

	/** Fetches a post by id and hands its JSON to the listener. */
	public void a(final String objectId, final f listener) {
		new Thread(new Runnable() {
			public void run() {
				JSONObject post = new JSONObject();
				try {
					int id = Integer.parseInt(objectId);
					post.put("id", objectId);
					post.put("message", w.posts.get(id));
				} catch (RuntimeException | JSONException e) {
					post = new JSONObject();
					try {
						post.put("error", "no such object");
					} catch (JSONException ignored) {
					}
				}
				listener.a(post.toString());
			}
		}).start();
	}
}
