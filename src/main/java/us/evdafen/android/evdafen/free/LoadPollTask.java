/*
 * Sends a poll answer, then refreshes and redraws the poll. doInBackground submits the vote and,
 * on "OK", fetches the poll again into activity.pollDraft. onPostExecute then swaps the draft into
 * activity.poll, rebuilds one text row per answer and starts PollChartTask with the chart URL.
 * Dialog 1 stays open from onPreExecute until onPostExecute.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.Poll;
import us.evdafen.android.evdafen.free.data.VoteAnswer;

final class LoadPollTask extends AsyncTask {
	LoadPollTask(AnswerPollActivity pollActivity) {
		this.activity = pollActivity;
	}

	protected final void onPostExecute(Object result){
		String r = (String) result;
		super.onPostExecute(r);
		activity.dismissDialog(1);
		// Any response other than "OK" leaves the current poll on screen and shows only a
		// connection error toast.
		if (r.equals("OK")){
			activity.answersLayout.removeAllViews();
			// update poll and refresh view with new poll data
			if (activity.pollDraft != null) {
				activity.poll = activity.pollDraft;
			}
			
			// Float.parseFloat throws if starWeightedAverage is null or not numeric.
			activity.ratingBar.setRating(Float.parseFloat(activity.poll.starWeightedAverage));
			activity.totalVotesView.setText(activity.poll.totalVotes + " " + activity.getString(R.string.total_votes));
			for (VoteAnswer a : activity.poll.answers) {
				TextView answer = new TextView(activity);
				answer.setText(a.getAnswerText() + " - " + a.getNumberVotes() + " " + activity.getString(R.string.votes) + " - " + a.getPercentVotes() + "%");
				answer.setTextAppearance(activity, android.R.style.TextAppearance_Large);
				answer.setGravity(Gravity.CENTER_HORIZONTAL);
				activity.answersLayout.addView(answer);
			}
			new PollChartTask(activity).execute(new String[]{activity.poll.chartUrl});
		}
		else {
			Toast.makeText(activity, activity.getString(R.string.error_connect_server), Toast.LENGTH_LONG).show();
		}
	}

	
	protected final void onPreExecute () {
		super.onPreExecute();
		activity.showDialog(1);
	}
	
	
	protected final Object doInBackground(Object... ar) {
		// The cast needs callers to pass Strings, with the user id at index 0 and the answer id at
		// index 1.
		String[] params = (String[]) ar;
		String UID = params[0];
		String answerID = (String) params[1];
		String response = VoteApi.processPollVote(activity, UID, activity.poll.pollId, answerID);
		if (response.equals("OK")) {
			// refresh the poll 
			final int AGEINDEX = 0;
			// Every index is 0, so the refresh asks for the poll filtered by the first value of
			// each filter array.
			final int PARTYINDEX = 0;
			final int RACEINDEX = 0;
			final int SCHOOLINDEX = 0;
			final int SEXINDEX = 0;
			String age = activity.getResources().getStringArray(R.array.agefiltervalues)[AGEINDEX];
			String party = activity.getResources().getStringArray(R.array.partyfiltervalues)[PARTYINDEX];
			String race = activity.getResources().getStringArray(R.array.racefiltervalues)[RACEINDEX];
			String school = activity.getResources().getStringArray(R.array.schoolfiltervalues)[SCHOOLINDEX];
			String sex = activity.getResources().getStringArray(R.array.sexfiltervalues)[SEXINDEX];
			ArrayList <Poll> polls = VoteApi.fetchCustomPolls(activity, activity.poll.pollId, age, sex, school, party, race);
			if (polls != null && polls.size() > 0) {
				// pollDraft is written on the background thread and read in onPostExecute, which
				// runs after doInBackground returns.
				activity.pollDraft = polls.get(0);
			}
		}
		return response;
	}
    
	final AnswerPollActivity activity;
}
