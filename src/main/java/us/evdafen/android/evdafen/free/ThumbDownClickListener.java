/*
 * Casts a thumbs-down vote for the legislator on screen by running VoteTask with the govtrack id
 * and "0", which VoteTask shows as the down state.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class ThumbDownClickListener implements View.OnClickListener {
	final LegislatorDetailActivity activity;

	ThumbDownClickListener(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		new VoteTask(this.activity).execute(new String[] {
				this.activity.legislatorData.get("govtrackid"), "0" });
	}
}
