/*
 * Opens a calendar editor prefilled with the title, summary, start and end of the feed row whose
 * index the activity holds in pendingLoads.
 */
package us.evdafen.android.evdafen.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

final class EditEventClickListener implements android.view.View.OnClickListener
{
    final LiveEventFeedActivity activity;
    EditEventClickListener(LiveEventFeedActivity liveeventfeedactivity)
    {
        super();
        activity = liveeventfeedactivity;
    }

    public final void onClick(View view)
    {
        // Only ActivityNotFoundException is caught here. A missing or non-numeric epochtime or
        // duration makes parseLong throw NumberFormatException, which leaves this method.
        try
        {
            HashMap hashmap = (HashMap)activity.eventList.getAdapter().getItem(activity.pendingLoads);
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("title", (String)hashmap.get("entrytitle"));
            intent.putExtra("description", (String)hashmap.get("summary"));
            long startMillis = 1000L * Long.parseLong((String)hashmap.get("epochtime"));
            long durationMillis = Long.parseLong((String)hashmap.get("duration")) * 1000L;
            intent.putExtra("beginTime", startMillis);
            // The end time is start plus duration, both in milliseconds. For example, epochtime
            // 100 and duration 30 give 100000 and 130000.
            intent.putExtra("endTime", durationMillis + startMillis);
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(activity, "Error: No Calendar App found", Toast.LENGTH_SHORT).show();
        }
    }
}
