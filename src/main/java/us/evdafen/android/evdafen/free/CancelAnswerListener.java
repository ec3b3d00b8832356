/*
 * When the answer dialog is cancelled, reloads the poll whose id is the given view's id, passed as
 * a string with a null second argument.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;
import android.view.View;

final class CancelAnswerListener implements DialogInterface.OnCancelListener {

	final AnswerPollActivity activity;
	private final View view;

	CancelAnswerListener(AnswerPollActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public final void onCancel(DialogInterface arg0) {
		new LoadPollTask(activity).execute(new String[]{view.getId() + "", null});
	}
}
