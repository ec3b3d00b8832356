/*
 * Runs on the UI thread to show a download status message and advance the bar by 20; after four
 * messages starting from zero it reads 80.
 */
package us.evdafen.android.evdafen.free;

final class ProgressMessageRunnable implements Runnable {

	private final String message;
	final DownloadTask task;
	
	ProgressMessageRunnable(final DownloadTask task, final String mess) {
		this.task = task;
		message = mess;
	}
	
	@Override
	public final void run() {
		task.activity.progressTag.setText(message);
		task.activity.progressBar.setProgress(task.activity.progressBar.getProgress() + 20);		
	}
}
