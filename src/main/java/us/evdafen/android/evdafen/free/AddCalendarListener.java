/*
 * Opens the calendar's event editor, prefilled from one fetched push entry, when its button is
 * clicked. If no app handles the intent, a short toast is shown instead. EventLoadTask builds the
 * entry map, and every value in it is read as a string.
 */
package us.evdafen.android.evdafen.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.HashMap;

final class AddCalendarListener implements OnClickListener 
{
	final EventLoadTask task;
	private final HashMap entry;
	
	AddCalendarListener(EventLoadTask task, HashMap entry)
	{
		this.task = task;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(View arg0) 
	{
		try
		{

			Intent calIntent = new Intent(Intent.ACTION_EDIT);
			calIntent.setType("vnd.android.cursor.item/event");
			calIntent.putExtra("title", (String)entry.get("entrytitle"));
			calIntent.putExtra("description", (String)entry.get("note"));
			// epochtime and duration are seconds, and the extras take milliseconds. Epochtime 1000
			// and duration 3600 give a beginTime of 1000000 and an endTime of 4600000. A missing
			// or non-numeric value throws NumberFormatException, which this catch does not handle.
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
