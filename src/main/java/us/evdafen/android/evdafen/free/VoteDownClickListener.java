/*
 * Starts PresidentVoteTask with the president's id and answer "0", which that task shows as a
 * checked thumbs-down.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class VoteDownClickListener implements View.OnClickListener {

	final PresidentDetailActivity activity;
	
	VoteDownClickListener(PresidentDetailActivity a){
		activity = a;
	}

	public final void onClick(View v) {
		final PresidentVoteTask task = new PresidentVoteTask(activity);
		task.execute(new String[]{activity.presidentData.get("govtrackid"), "0"});
	}
}
