/*
 * Opens a contribution page for the news post on display in whatever app handles ACTION_VIEW. The
 * query carries the session's device pin, the stored password and the post's lens code.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.Session;

final class ContributeClickListener implements View.OnClickListener {

	// Variables
	final NewsFeedDetailActivity activity;

	// Constructors
	ContributeClickListener(NewsFeedDetailActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		VoteApi.loadDeviceId(activity);
		VoteApi.loadDeviceId(activity);
		String password = VoteApi.getPassword(activity);
		String lensCode = (String) activity.postDetails
				.get("lenscode");
		// The values are joined into the query as they are, with no encoding, so each must already
		// be valid inside a URL; a non-String lenscode would fail at the cast above.
		String url = "https://www.civicapp.example/mobiledevicesv16/contributetoorg.php"
				+ "?brand=gg&devicepin=" + Session.devicePin + "&password="
				+ password + "&lensownerid=" + lensCode;
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}

}
