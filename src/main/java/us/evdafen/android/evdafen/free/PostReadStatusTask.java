/*
 * Requests one news post by id in the background and discards the result; nothing runs when it
 * finishes.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class PostReadStatusTask extends AsyncTask {

	// Variables
	final NewsFeedDetailActivity activity;

	// Constructors
	PostReadStatusTask(NewsFeedDetailActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	protected final Object doInBackground(Object... params) {
		String id = ((String[]) params)[0];
		VoteApi.fetchNews(activity, id);
		return null;
	}

}
