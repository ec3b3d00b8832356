/*
 * Waits 15 seconds in the background before the live event status is asked again. It then hands a
 * retry post to the UI thread, which starts a fresh status task unless the current one was
 * cancelled.
 */
package us.evdafen.android.evdafen.free;

final class LiveEventRetryRunnable implements Runnable {

	// Variables
	final LiveEventStatusTask task;

	// Constructors
	LiveEventRetryRunnable(LiveEventStatusTask task) {
		this.task = task;
	}

	// Overrides
	@Override
	public final void run() {
		try {
			Thread.sleep(15000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		task.activity.runOnUiThread(new LiveEventRetryPost(this));
	}

}
