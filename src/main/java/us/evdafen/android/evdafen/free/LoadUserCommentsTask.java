/*
 * Loads one page of user comments off the main thread through VoteApi.fetchRepComments. Then, on
 * the main thread, it merges AppState.userComments into the activity's list and refreshes the
 * adapter.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoadUserCommentsTask extends AsyncTask {

    final UserCommentsActivity activity;

    LoadUserCommentsTask(UserCommentsActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        // execute must be given String arguments, or this cast throws; only ids[0] is passed on to
        // the fetch.
        String[] ids = (String[]) params;
        VoteApi.fetchRepComments(this.activity, ids[0]);
        return null;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // the first page replaces the list, a later one is added to it
        if (AppState.pageNum == 0)
            this.activity.comments.clear();
        // refreshing is set when the page holds 25 or more comments, so 25 gives true and 12 gives
        // false.
        if (AppState.userComments.size() >= 25) {
            this.activity.refreshing = true;
        } else {
            this.activity.refreshing = false;
        }
        this.activity.comments.addAll(AppState.userComments);
        ((BaseAdapter) this.activity.getListAdapter()).notifyDataSetChanged();
        this.activity.emptyView.setVisibility(View.GONE);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
