/*
 * Carries the wall post text built by FacebookWallPostListener onto the UI thread, where it is
 * only logged at info level and not displayed.
 */
package us.evdafen.android.evdafen.free;

import android.util.Log;

final class WallPostDisplayRunnable implements Runnable {
	final FacebookWallPostListener wallPost;
	private final String message;

	WallPostDisplayRunnable(FacebookWallPostListener wallPost, String message) {
		this.wallPost = wallPost;
		this.message = message;
	}

	public final void run() {
		Log.i("A", this.message);
	}
}
