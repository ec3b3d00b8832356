/*
 * Fetches a push message's data in the background, then fills the PushMessageProcessor screen
 * according to the message type. doInBackground calls VoteApi.fetchPushData with the processor's
 * messageId. onPostExecute hides the progress bar and shows the description. For "le", "cal" and
 * "delcal" it also sets the title, details and single button, binding WatchNowListener,
 * AddCalendarListener or DeleteCalendarListener to the fetched map. Each listener keeps this task
 * to reach the processor.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class EventLoadTask extends AsyncTask<String, Void, HashMap>
{
	final PushMessageProcessor processor;
	
	EventLoadTask(PushMessageProcessor processor)
	{
		this.processor = processor;
	}
	
	@Override
	protected final HashMap doInBackground(String... arg0) 
	{
		return VoteApi.fetchPushData(processor, processor.messageId, true);
	}

	@Override
	protected final void onPostExecute(HashMap result)
	{
		super.onPostExecute(result);
		processor.findViewById(R.id.ProgressBar01).setVisibility(View.GONE);
		processor.findViewById(R.id.desc).setVisibility(View.VISIBLE);
		// A null result, or any other message type, leaves the title, details and button as the
		// layout had them.
		if (result != null)
		{
			// messageType must be non-null, since equals is called on it. Live events take their
			// details from the push message text rather than from the fetched map.
			if (processor.messageType.equals("le"))
			{
				((TextView)processor.findViewById(R.id.title)).setText("Live Event");
				((TextView)processor.findViewById(R.id.details)).setText(processor.messageText);
				Button addCalendar = (Button)processor.findViewById(R.id.Button01);
				addCalendar.setText("Watch Now");
				addCalendar.setOnClickListener(new WatchNowListener(this, result));
			}
			else if (processor.messageType.equals("cal"))
			{
				((TextView)processor.findViewById(R.id.title)).setText((CharSequence)result.get("entrytitle"));
				((TextView)processor.findViewById(R.id.details)).setText((CharSequence)result.get("note"));
				Button addCalendar = (Button)processor.findViewById(R.id.Button01);
				addCalendar.setText("Add");
				addCalendar.setOnClickListener(new AddCalendarListener(this, result));
			}
			else if (processor.messageType.equals("delcal"))
			{
				((TextView)processor.findViewById(R.id.title)).setText((CharSequence)result.get("entrytitle"));
				((TextView)processor.findViewById(R.id.details)).setText((CharSequence)result.get("note"));
				Button addCalendar = (Button)processor.findViewById(R.id.Button01);
				addCalendar.setText("Delete");
				addCalendar.setOnClickListener(new DeleteCalendarListener(this, result));
			}
		}
	}
}
