/*
 * Fetches one page of live events in the background and merges it into the feed activity when
 * done. The single string argument is the query passed to VoteApi.fetchLiveEvents. A non-null
 * result is appended to activity.events and the adapter is refreshed, with the loaded flag
 * deciding whether the load-more row remains. A null result shows the empty view and dialog 109.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoadEventsTask extends AsyncTask
{
    final LiveEventFeedActivity activity;

    LoadEventsTask(LiveEventFeedActivity feedActivity)
    {
        super();
        activity = feedActivity;
    }

    protected final Object doInBackground(Object params[])
    {
        String args[] = (String[])params;
        return VoteApi.fetchLiveEvents(activity, args[0]);
    }

    protected final void onPostExecute(Object obj)
    {
        ArrayList result = (ArrayList)obj;
        super.onPostExecute(result);
        if(result!=null) {
            // A full page of events means more may be available
            if (result.size() >= 5) {
                this.activity.loaded = true;
            } else {
                this.activity.loaded = false;
            }
            this.activity.events.addAll(result);
            ((BaseAdapter) this.activity.eventList.getAdapter()).notifyDataSetChanged();
            if (result.size() == 0) {
                Toast.makeText(this.activity, "Live Events Coming Soon!", Toast.LENGTH_LONG).show();
            }
            this.activity.emptyView.setVisibility(View.GONE);
        }else
        {
            activity.emptyView.setVisibility(View.VISIBLE);
            try{
                activity.showDialog(109);
            }catch(Exception ex)
            {

            }
        }
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
