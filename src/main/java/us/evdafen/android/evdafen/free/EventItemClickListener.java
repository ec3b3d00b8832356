/*
 * Handles taps on feed rows. It stores the row index in pendingLoads and opens dialog 1, unless
 * the event's status begins with 'c'.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

final class EventItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final LiveEventFeedActivity activity;

    EventItemClickListener(LiveEventFeedActivity liveeventfeedactivity)
    {
        super();
        activity = liveeventfeedactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The extra last row is the "load more" row
        if (i!=activity.events.size()) {
            activity.pendingLoads=i;
            // pendingLoads is set before this check, so the dialog's handlers read this same row.
            // Only the first character of the status is compared.
            if(((HashMap<String,String>)activity.eventList.getAdapter().getItem(i)).get("status").charAt(0)!='c') {
                activity.showDialog(1);
            }else{
                Toast.makeText(activity, "Event has been cancelled", Toast.LENGTH_LONG).show();
            }
        }
    }
}
