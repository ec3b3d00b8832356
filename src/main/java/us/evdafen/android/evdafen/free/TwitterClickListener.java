/*
 * Opens the legislator's Twitter page in the browser with ACTION_VIEW, using the twitterid from
 * legislatorData.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the legislator's Twitter page in the browser. */
final class TwitterClickListener implements View.OnClickListener {
	final LegislatorDetailActivity activity;

	TwitterClickListener(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// String concatenation turns a null twitterid into the text "null" in the path.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://twitter.com/" + activity.legislatorData.get("twitterid"))));
	}
}
