/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/** A session with the service; it keeps the wall posts made through it. */
public class w {
	static boolean signedIn;
	/** The messages posted, their post ids being their positions. */
	public static final List<String> posts = new ArrayList<String>();

	public boolean a() {
		return signedIn;
	}

	/** Runs a dialog action; "stream.publish" posts the URL-encoded message and answers its post_id. */
	public void a(Context context, String action, Bundle params, y listener) {
		Bundle result = new Bundle();
		if (signedIn && action.equals("stream.publish")) {
			try {
				posts.add(URLDecoder.decode(params.getString("message"), "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				listener.a(new g(e.getMessage()));
				return;
			}
			result.putString("post_id", String.valueOf(posts.size() - 1));
		}
		listener.a(result);
	}
}
