package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoadCommentsTask2 extends AsyncTask {

    final UserCommentsActivity activity;

    LoadCommentsTask2(UserCommentsActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... paramVarArgs) {
        String[] localStrings = (String[]) paramVarArgs;
        VoteApi.fetchRepComments(this.activity, localStrings[0]);
        return null;
    }

    protected final void onPostExecute(Object paramObject) {
        super.onPostExecute((Void) paramObject);
        // the first page replaces the list, a later one is added to it
        if (AppState.pageNum == 0)
            this.activity.comments.clear();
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
