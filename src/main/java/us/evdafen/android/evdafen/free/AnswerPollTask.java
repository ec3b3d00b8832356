/*
 * Fetches an updated copy of the activity's poll in the background, then rebuilds the answers
 * layout on the UI thread with the poll's rating and vote total, one result line per answer and
 * one vote button per answer. doInBackground stores the fetched poll in the activity's pollDraft
 * field and reports success with the string "OK". onPostExecute reads that shared field and copies
 * it into poll. It then starts a PollChartTask, which reads poll and inserts the chart at the top
 * of the same layout. A null result shows a connection-error toast instead.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.Poll;
import us.evdafen.android.evdafen.free.data.VoteAnswer;

final class AnswerPollTask extends AsyncTask {
    final AnswerPollActivity activity;

    AnswerPollTask(AnswerPollActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The five string parameters are passed through in order, together with the current poll's
        // id, so execute must be given at least five strings or args[4] throws.
        String[] args = (String[])params;
        ArrayList polls = VoteApi.fetchCustomPolls(this.activity, this.activity.poll.pollId, args[0], args[1],
                args[2], args[3], args[4]);
        // Only the first poll in the list is used, and a null or empty list returns null, which
        // onPostExecute turns into the error toast.
        if(polls != null && polls.size() > 0) {
            this.activity.pollDraft = (Poll)polls.get(0);
            return "OK";
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String status = (String)result;
        super.onPostExecute(status);
        if(status != null) {
            if(status.equals("OK")) {
                this.activity.answersLayout.removeAllViews();
                if(this.activity.pollDraft != null) {
                    // Copying the draft into poll matters because PollChartTask builds its
                    // fallback pie chart from activity.poll.answers.
                    this.activity.poll = this.activity.pollDraft;
                }

                this.activity.answersLayout.removeAllViews();
                // starWeightedAverage is held as a string, so for example "3.5" sets the bar to
                // three and a half stars, and a non-numeric value throws NumberFormatException.
                this.activity.ratingBar.setRating(Float.parseFloat(this.activity.pollDraft.starWeightedAverage));
                this.activity.totalVotesView.setText(this.activity.pollDraft.totalVotes
                        + " " + this.activity.getString(R.string.total_votes));
                ArrayList answers = this.activity.pollDraft.answers;
                Iterator iterator = answers.iterator();

                // Result line for each answer
                while(iterator.hasNext()) {
                    VoteAnswer answer = (VoteAnswer)iterator.next();
                    TextView resultView = new TextView(this.activity);
                    // An answer "Yes" with 12 votes at 60 percent reads "Yes - 12 votes - 60%",
                    // with the word for votes taken from the string resources.
                    resultView.setText(answer.getAnswerText() + " - " + answer.getNumberVotes()
                            + " " + this.activity.getString(R.string.votes) + " - "
                            + answer.getPercentVotes() + "%");
                    resultView.setTextAppearance(this.activity, android.R.style.TextAppearance_Large);
                    resultView.setGravity(Gravity.CENTER_HORIZONTAL);
                    this.activity.answersLayout.addView(resultView);
                }

                iterator = answers.iterator();

                // A button per answer, identified by the answer id
                while(iterator.hasNext()) {
                    VoteAnswer answer = (VoteAnswer)iterator.next();
                    Button answerButton = new Button(this.activity);
                    // The button id is the answer id parsed as an integer, so the activity's click
                    // handler can tell the chosen answer from view.getId(), and an answer id that
                    // is not numeric throws here.
                    answerButton.setId(Integer.parseInt(answer.getAnswerId()));
                    answerButton.setOnClickListener(this.activity);
                    answerButton.setText(answer.getAnswerText());
                    answerButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    this.activity.answersLayout.addView(answerButton);
                }

                (new PollChartTask(this.activity)).execute(new String[]{this.activity.pollDraft.chartUrl});
            } else {
                // Any non-null status other than "OK" gets the same toast as null, but
                // doInBackground only ever returns "OK" or null.
                Toast.makeText(this.activity, this.activity.getString(R.string.error_connect_server), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.error_connect_server), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
