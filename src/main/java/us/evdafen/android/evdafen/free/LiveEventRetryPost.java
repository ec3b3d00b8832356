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
		delayer.task.activity.loadTask = new LiveEventStatusTask(
				delayer.task.activity);
		delayer.task.activity.loadTask
				.execute(new String[] { this.delayer.task.activity.eventId });
	}

}
