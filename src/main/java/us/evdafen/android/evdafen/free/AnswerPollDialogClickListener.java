/*
 * Button listener that asks its answer-poll screen to show the managed dialog with id 66 whenever
 * the view is tapped.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class AnswerPollDialogClickListener implements View.OnClickListener {

	// Variables
	final AnswerPollActivity activity;

	// Constructors
	AnswerPollDialogClickListener(AnswerPollActivity activity) {
		this.activity = activity;
	}

	// onclick function
	@Override
	public final void onClick(View v) {
		this.activity.showDialog(66);
	}

}
