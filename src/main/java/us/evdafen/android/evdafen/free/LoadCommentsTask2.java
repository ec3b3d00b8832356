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
        this.activity.comments.clear();
        if (AppState.repComments.size() >= 25) {
            this.activity.refreshing = true;
        } else {
            this.activity.refreshing = false;
        }
        this.activity.comments.addAll(AppState.repComments);
        ((BaseAdapter) this.activity.getListAdapter()).notifyDataSetChanged();
        this.activity.emptyView.setVisibility(View.GONE);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
