/*
 * Fetches one page of news stories in the background and appends it to the feed. A page of at
 * least 10 stories sets the activity's loading flag, so the adapter adds a loader row that fetches
 * the next page. A null result shows dialog 109 and the empty view.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class NewsFeedLoadTask extends AsyncTask {

	// Variables
	final NewsFeedActivity activity;

	// Constructors
	NewsFeedLoadTask(NewsFeedActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	protected final Object doInBackground(Object... params) {
		return VoteApi.fetchNewsStories(activity, ((String[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList stories = (ArrayList) result;
		super.onPostExecute(stories);
		if (stories != null) {
			// E.g. 10 stories keep paging going, while 7 end it and drop the loader row.
			if (stories.size() >= 10)
				activity.loading = true;
			else
				activity.loading = false;
			activity.newsItems.addAll(stories);
			((BaseAdapter) activity.listView.getAdapter())
					.notifyDataSetChanged();
			activity.emptyView.setVisibility(View.GONE);
		} else {
			try {
				activity.showDialog(109);
			} catch (Exception e) {

			}
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
