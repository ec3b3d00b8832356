/*
 * Opens the comments screen for the news post on display, passing the post's "postid" value under
 * the extra key "id".
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class UserCommentsClickListener implements View.OnClickListener {

	// Variables
	final NewsFeedDetailActivity activity;

	// Constructors
	UserCommentsClickListener(NewsFeedDetailActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, UserCommentsActivity.class);
		intent.putExtra("id",
				(String) activity.postDetails
						.get("postid"));
		activity.startActivity(intent);
	}

}
