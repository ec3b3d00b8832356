/*
 * Runs on the thread that WatchNowListener starts. It calls VoteApi.recordVideoWatch with the
 * application context and the processor's messageId.
 */
package us.evdafen.android.evdafen.free;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class WatchNowRunnable implements Runnable 
{
	final WatchNowListener listener;
	
	WatchNowRunnable(WatchNowListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run() 
	{
		VoteApi.recordVideoWatch(listener.task.processor.getApplicationContext(), listener.task.processor.messageId);
	}
}
