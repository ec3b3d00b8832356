/*
 * Records a thumbs-up, thumbs-down or cleared approval in the background while dialog 1 is shown,
 * then sets the two thumb buttons to match. The caller passes an id and an answer; the answer is
 * kept in a field because onPostExecute needs it after doInBackground returns. "1" checks up,
 * "none" clears both, and any other value checks down.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class PresidentVoteTask extends AsyncTask {

	String answer;
	final PresidentDetailActivity activity;

	PresidentVoteTask(PresidentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object doInBackground(Object... params) {

		final String[] args = (String[]) params;
		this.answer = args[1];
		VoteApi.updateTrueApproval(activity, args[0], args[1]);
		return true;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		final Boolean b = (Boolean) result;
		super.onPostExecute(b);
		// The dialog opened in onPreExecute is closed before the buttons change.
		activity.dismissDialog(1);
		if (b) {
			// Result code 1 is set for whatever started PresidentDetailActivity.
			activity.setResult(1);
			if (answer.equals("1")) {
				activity.thumbsUpButton
						.setImageResource(R.drawable.thumbupcheck);
				activity.thumbsDownButton
						.setImageResource(R.drawable.thumbdownnocheck);
			} else if (answer.equals("none")) {
				activity.thumbsUpButton
						.setImageResource(R.drawable.thumbupnocheck);
				activity.thumbsDownButton
						.setImageResource(R.drawable.thumbdownnocheck);
			} else {
				activity.thumbsUpButton
						.setImageResource(R.drawable.thumbupnocheck);
				activity.thumbsDownButton
						.setImageResource(R.drawable.thumbdowncheck);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showDialog(1);
	}
}
