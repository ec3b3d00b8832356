/*
 * On a tap, starts a separate thread that records the watch through WatchNowRunnable. It then
 * opens LiveEventPendingActivity right away with the entry's stream details and the event id. The
 * activity does not wait for the recording to finish.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.HashMap;

final class WatchNowListener implements OnClickListener 
{
	final EventLoadTask task;
	private final HashMap entry;
	
	WatchNowListener(EventLoadTask task, HashMap entry)
	{
		this.task = task;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(View arg0) 
	{
		Thread t = new Thread(new WatchNowRunnable(this));
		
		t.start();
		Intent intent = new Intent(task.processor, LiveEventPendingActivity.class);
		intent.putExtra("streampostfix", (String)entry.get("streampostfix"));
		intent.putExtra("streamprefix", (String)entry.get("streamprefix"));
		intent.putExtra("port", (String)entry.get("port"));
		intent.putExtra("lburl", (String)entry.get("lburl"));
		intent.putExtra("eventid", task.processor.messageId);
		intent.putExtra("ispid", true);
		task.processor.startActivity(intent);
	}   
}
