/*
 * Opens the detail screen for a tapped news story, passing the story's map as intent extras
 * converted by BundleMaps.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.data.BundleMaps;

final class NewsFeedItemClickListener implements AdapterView.OnItemClickListener {

	// Variables
	final NewsFeedActivity activity;

	// Constructors
	NewsFeedItemClickListener(NewsFeedActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The loader row sits at index newsItems.size(), where getItem would run past the list, so
		// a tap on it is ignored.
		if (position == activity.newsItems.size())
			return;

		HashMap map = (HashMap) activity.listView.getAdapter().getItem(position);
		Intent intent = new Intent(activity, NewsFeedDetailActivity.class);
		intent.putExtras(BundleMaps.toBundle(map));
		activity.startActivity(intent);
	}

}
