/*
 * Casts a thumbs-up vote by running VoteTask with the govtrack id and "1", which VoteTask maps to
 * the checked thumbs-up image.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class ThumbUpClickListener implements View.OnClickListener {
	final LegislatorDetailActivity activity;

	ThumbUpClickListener(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		new VoteTask(this.activity).execute(new String[] {
				this.activity.legislatorData.get("govtrackid"), "1" });
	}
}
