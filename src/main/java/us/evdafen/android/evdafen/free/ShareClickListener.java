/*
 * Starts FacebookTest with the current bill's title and share link as the extras fb_text and
 * fb_link.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

/** Shares the bill on Facebook: its title and share link. */
final class ShareClickListener implements View.OnClickListener {
	final VoteBillActivity activity;

	ShareClickListener(VoteBillActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, FacebookTest.class);
		// The bill is read at click time, so the activity's bill must be set by then.
		intent.putExtra("fb_text", this.activity.bill.voteTitle);
		intent.putExtra("fb_link", this.activity.bill.shareLink);
		this.activity.startActivity(intent);
	}
}
