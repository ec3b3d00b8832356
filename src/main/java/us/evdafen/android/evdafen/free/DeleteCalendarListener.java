/*
 * Opens the calendar app with an ACTION_VIEW event intent. The intent carries the title, note and
 * time span of the fetched push entry, and EventLoadTask binds it to the "delcal" message type. If
 * no app handles the intent, a short toast is shown.
 */
package us.evdafen.android.evdafen.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.HashMap;

final class DeleteCalendarListener implements OnClickListener 
{
	final EventLoadTask task;
	private final HashMap entry;
	
	DeleteCalendarListener(EventLoadTask task, HashMap entry)
	{
		this.task = task;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(View arg0) 
	{
		try
		{

			Intent calIntent = new Intent(Intent.ACTION_VIEW);
			calIntent.setType("vnd.android.cursor.item/event");
			calIntent.putExtra("title", (String)entry.get("entrytitle"));
			calIntent.putExtra("description", (String)entry.get("note"));
			// Seconds become milliseconds. Epochtime 60 and duration 30 give a beginTime of 60000
			// and an endTime of 90000. A missing or non-numeric value throws
			// NumberFormatException, which is not caught.
			long begin = Long.parseLong((String)entry.get("epochtime"));
			begin = begin * 1000;
			long end = Long.parseLong((String)entry.get("duration"));
			end = end * 1000;
			calIntent.putExtra("beginTime", begin);
			end = begin + end;
			calIntent.putExtra("endTime", end);
			
			task.processor.startActivity(calIntent);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(task.processor, "Error: No Calendar App found", Toast.LENGTH_SHORT).show();
		}
	}
}
