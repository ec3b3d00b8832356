/*
 * Background task that fetches one page of a user's videos through VoteApi and appends it to the
 * activity's shared video list. On success it refreshes the list view and hides the empty view. On
 * a null result it shows the empty view and dialog 109.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoadUserVideoFeedTask extends AsyncTask {

    final UserVideoFeedActivity activity;

    LoadUserVideoFeedTask(UserVideoFeedActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        String[] args = (String[])params;
        // args[0] is the page query, e.g. "0" for the first page or "1&code=..." as built by the
        // adapter when it needs the next page.
        return VoteApi.fetchUserVideos(this.activity, args[0]);
    }

    protected final void onPostExecute(Object result) {
        ArrayList videos = (ArrayList)result;
        super.onPostExecute(videos);
        if (videos != null) {
            // A page of five or more videos is taken to mean more may follow, so the adapter keeps
            // its extra loading row; e.g. a page of 3 ends paging.
            if (videos.size() >= 5) {
                this.activity.loadingVideos = true;
            } else {
                this.activity.loadingVideos = false;
            }
            this.activity.videos.addAll(videos);
            ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
            this.activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            try {
                // Any exception from showing the dialog is swallowed, so the task ends quietly.
                activity.showDialog(109);
            } catch (Exception ex) {
            }
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
