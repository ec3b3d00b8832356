package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

/**
 * Fetches a bill's comments into AppState.userComments, then copies them into the activity's list on
 * the UI thread.
 */
final class LoadCommentsTask extends AsyncTask {
    final BillUserCommentsActivity activity;

    LoadCommentsTask(BillUserCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String[] ids = (String[])params;
        // Fetch comments; the parser adds them to the shared list.
        AppState.userComments.clear();
        VoteApi.fetchBillComments(activity, ids[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // The first page replaces the list, a later one is added to it.
        if (AppState.pageNum == 0)
            activity.comments.clear();
        // A full page means more comments can be loaded.
        if (AppState.userComments.size() >= 25) {
            activity.loading = true;
        }
        else {
            activity.loading = false;
        }
        // Add all the comments.
        activity.comments.addAll(AppState.userComments);

        ((BaseAdapter)activity.getListAdapter()).notifyDataSetChanged();
        // Hidden even when no comments arrive.
        activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
