/*
 * Adapts the activity's list of event field maps into feed rows, and adds one trailing row while
 * the activity's loaded flag is set. Drawing that trailing row advances selectedIndex and starts a
 * LoadEventsTask. That task appends the next page and redraws the list through
 * notifyDataSetChanged. Event rows show title, owner, summary, date and status, and the status
 * styling depends on its first letter.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import us.evdafen.android.evdafen.free.api.AppState;

final class EventListAdapter extends BaseAdapter
{
    final LiveEventFeedActivity activity;
    private Context context;
    /**
     * Rows are read from this list. LoadEventsTask appends to activity.events, so new pages appear
     * here only if the two are the same list.
     */
    private ArrayList events;
    /** The page load still running, if any; the extra row drawn again meanwhile starts none. */
    private AsyncTask pageTask;
    public EventListAdapter(LiveEventFeedActivity liveeventfeedactivity, Context context2, ArrayList eventItems)
    {
        super();
        activity=liveeventfeedactivity;
        context = context2;
        events = eventItems;
    }

    public final int getCount()
    {

        // With 7 events and loaded true, the count is 8 and position 7 is the trailing row.
        // getItem(7) would be out of range, which is why EventItemClickListener skips that
        // position.
        if(activity.loaded)
            return this.events.size() + 1;
        else
            return this.events.size() ;
    }

    public final Object getItem(int i)
    {
        return events.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {

        if(view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutinflater.inflate(R.layout.live_event_row, null);
        }
        // Showing the trailing row requests the next page of events, unless it is loading
        if(activity.loaded && i == getCount()-1)
        {
            TextView titleView = (TextView)view.findViewById(R.id.title);
            // When the list is empty, position 0 is the trailing row and its title keeps whatever
            // text the view already held.
            if(i!=0) {
                titleView.setText("Load More Events");
            }
            titleView.setTypeface(Typeface.DEFAULT);
            TextView ownerView = (TextView)view.findViewById(R.id.owner);
            TextView startView = (TextView)view.findViewById(R.id.start);
            TextView summaryView = (TextView)view.findViewById(R.id.summary);
            TextView statusView = (TextView)view.findViewById(R.id.status);
            statusView.setVisibility(View.GONE);
            ownerView.setVisibility(View.GONE);
            startView.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
            if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) {
                // selectedIndex is raised before the request, so the query begins with the new
                // page number followed by &lenscode= and AppState.selectedLensCode.
                activity.selectedIndex++;
                pageTask = (new LoadEventsTask(activity)).execute(new String[] {
                        activity.selectedIndex + "&lenscode=" + AppState.selectedLensCode
                });
            }
        } else
        {
            TextView titleView = (TextView)view.findViewById(R.id.title);
            TextView ownerView = (TextView)view.findViewById(R.id.owner);
            TextView summaryView = (TextView)view.findViewById(R.id.summary);
            TextView startView = (TextView)view.findViewById(R.id.start);
            TextView statusView = (TextView)view.findViewById(R.id.status);
            HashMap hashmap = (HashMap)events.get(i);
            statusView.setVisibility(View.VISIBLE);
            ownerView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.VISIBLE);
            titleView.setText((new StringBuilder("Title:")).append((String)hashmap.get("entrytitle")).toString());
            ownerView.setText((new StringBuilder("Owner: ")).append((String)hashmap.get("ownername")).toString());
            summaryView.setText((new StringBuilder("Summary: ")).append((String)hashmap.get("summary")).toString());
            Calendar calendar = Calendar.getInstance();
            // epochtime is in seconds. Date.toString prints it in the device's default time zone.
            calendar.setTimeInMillis(1000L * Long.parseLong((String)hashmap.get("epochtime")));
            startView.setText((new StringBuilder("Date: ")).append(calendar.getTime().toString()).toString());
            statusView.setText((new StringBuilder("Status: ")).append((String)hashmap.get("status")).toString());
            // A status starting with 's' is bold black, one starting with 'l' is bold red, and any
            // other is normal black. Each branch sets both color and typeface, which clears
            // styling left on a recycled view.
            if(((String)hashmap.get("status")).charAt(0) == 's')
            {
                statusView.setTextColor(0xff000000);
                statusView.setTypeface(Typeface.DEFAULT_BOLD);
            } else
            if(((String)hashmap.get("status")).charAt(0) == 'l')
            {
                statusView.setTextColor(0xffff0000);
                statusView.setTypeface(Typeface.DEFAULT_BOLD);
            } else
            {
                statusView.setTextColor(0xff000000);
                statusView.setTypeface(Typeface.DEFAULT);
            }
        }
        return view;
    }
}
