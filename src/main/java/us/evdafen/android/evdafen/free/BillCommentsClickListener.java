/*
 * Click handler on the bill screen that opens the comments screen for the current bill, passing
 * its voteIssueId as the "id" extra.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

/** Opens the comments on the bill. */
final class BillCommentsClickListener implements View.OnClickListener {
	final VoteBillActivity activity;

	BillCommentsClickListener(VoteBillActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, BillUserCommentsActivity.class);
		intent.putExtra("id", this.activity.bill.voteIssueId);
		this.activity.startActivity(intent);
	}
}
