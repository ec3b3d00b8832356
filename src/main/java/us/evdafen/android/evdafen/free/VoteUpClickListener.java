/*
 * Starts PresidentVoteTask with the president's id and answer "1", which checks the thumbs-up
 * button when the task finishes.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class VoteUpClickListener implements View.OnClickListener {

	final PresidentDetailActivity activity;
	
	VoteUpClickListener(PresidentDetailActivity a){
		activity = a;
	}

	public final void onClick(View v) {
		final PresidentVoteTask task = new PresidentVoteTask(activity);
		task.execute(new String[]{activity.presidentData.get("govtrackid"), "1"});
	}
}
