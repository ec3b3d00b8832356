package us.evdafen.android.evdafen.free;

final class LiveEventRetryPost implements Runnable {

	// Variables
	final LiveEventRetryRunnable delayer;

	// Constructors
	LiveEventRetryPost(LiveEventRetryRunnable delayer) {
		this.delayer = delayer;
	}

	// Overrides
	@Override
	public final void run() {
		// a screen paused since the wait began cancelled the task, and its onResume checks again
		if (delayer.task.isCancelled())
			return;
		delayer.task.activity.loadTask = new LiveEventStatusTask(
				delayer.task.activity);
		delayer.task.activity.loadTask
				.execute(new String[] { this.delayer.task.activity.eventId });
	}

}
