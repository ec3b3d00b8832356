/*
 * Records a thumbs vote for a legislator in the background through VoteApi.updateTrueApproval,
 * then switches the two thumb button images to show the vote. Dialog 1 is shown for the duration
 * of the call.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class VoteTask extends AsyncTask {
	String vote;
	final LegislatorDetailActivity activity;

	VoteTask(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		String[] args = (String[]) params;
		// Kept in a field so onPostExecute, on the UI thread, can pick the images; AsyncTask makes
		// this background write visible there.
		this.vote = args[1];
		VoteApi.updateTrueApproval(this.activity, args[0],
				args[1]);
		// The task returns true whatever updateTrueApproval returns, so onPostExecute always takes
		// the success branch.
		return Boolean.valueOf(true);
	}

	protected final void onPostExecute(Object result) {
		boolean succeeded = ((Boolean) result).booleanValue();
		super.onPostExecute(Boolean.valueOf(succeeded));
		this.activity.dismissDialog(1);
		if (succeeded) {
			this.activity.setResult(1);
			// "1" checks thumbs up, "none" clears both, and anything else, such as the "0" from
			// the down listener, checks thumbs down.
			if (this.vote.equals("1")) {
				this.activity.thumbsUpButton
						.setImageResource(R.drawable.thumbupcheck);
				this.activity.thumbsDownButton
						.setImageResource(R.drawable.thumbdownnocheck);
			} else if (this.vote.equals("none")) {
				this.activity.thumbsUpButton
						.setImageResource(R.drawable.thumbupnocheck);
				this.activity.thumbsDownButton
						.setImageResource(R.drawable.thumbdownnocheck);
			} else {
				this.activity.thumbsUpButton
						.setImageResource(R.drawable.thumbupnocheck);
				this.activity.thumbsDownButton
						.setImageResource(R.drawable.thumbdowncheck);
			}
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity.showDialog(1);
	}
}
