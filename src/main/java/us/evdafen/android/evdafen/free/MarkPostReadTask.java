/*
 * Background task that passes a post id, given as the first execute argument, to VoteApi.fetchNews
 * and discards the reply; it returns null and defines no completion step.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class MarkPostReadTask extends AsyncTask {

    final UserVideoFeedDetailActivity activity;

    MarkPostReadTask(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        String[] args = (String[]) params;
        String id = args[0];
        VoteApi.fetchNews(this.activity, id);
        return null;
    }
}
