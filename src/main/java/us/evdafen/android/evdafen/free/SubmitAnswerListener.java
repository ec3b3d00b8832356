/*
 * Submits a poll answer from a dialog. It starts LoadPollTask with the answer view's id as a
 * string and the chosen star value, then dismisses the dialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Spinner;

final class SubmitAnswerListener implements OnClickListener 
{
	final AnswerPollActivity poll;
	private final Spinner spinner;
	private final View answerView;
	private final Dialog dialog;
	
	SubmitAnswerListener(AnswerPollActivity poll, Spinner spinner, View answerView, Dialog dialog)
	{
		this.poll = poll;
		this.spinner = spinner;
		this.answerView = answerView;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0) 
	{
		
		// Spinner position 0 means no rating and sends null. Any other position sends the
		// stars_val entry at the same index, so position 3 sends stars_val[3].
		if (spinner.getSelectedItemPosition() > 0)
		{
			new LoadPollTask(poll).execute(new String[]{answerView.getId() + "", 
					poll.getResources().getStringArray(R.array.stars_val)[spinner.getSelectedItemPosition()]});
		}
		else
		{
			new LoadPollTask(poll).execute(new String[]{answerView.getId() + "", null});
		}
		dialog.dismiss();
	}
}
