/*
 * Opens VotingRecordActivity for the legislator on screen, passing its govtrack id from the
 * legislator data map under the "govtrackid" extra.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class VotingRecordClickListener implements View.OnClickListener {
	final LegislatorDetailActivity activity;

	VotingRecordClickListener(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity,
				VotingRecordActivity.class);
		intent.putExtra("govtrackid", this.activity.legislatorData
				.get("govtrackid"));
		this.activity.startActivity(intent);
	}
}
