/*
 * Shows one poll, rebuilt field by field from the launching intent's extras, and picks one of two
 * views from its status. For an "answered" poll, each answer is listed with its vote count and
 * percentage, and PollChartTask is started with the "charturl" extra. For any other status, each
 * answer becomes a button. Tapping a button runs onClick, which opens a star-rating dialog, and
 * that dialog hands the clicked button to SubmitAnswerListener or CancelAnswerListener.
 * onCreateDialog builds the filter dialog for id 66 and a posting progress dialog for every other
 * id.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.data.Poll;
import us.evdafen.android.evdafen.free.data.VoteAnswer;

public class AnswerPollActivity extends Activity implements View.OnClickListener {

	RatingBar ratingBar;
	Poll poll;
	Poll pollDraft;
	LinearLayout answersLayout;
	TextView totalVotesView;

	@Override
	public void onClick(View v) {
		// user has clicked an answer, now ask them to rate the question
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.question_rating));

		View dialogView = getLayoutInflater().inflate(R.layout.rating_dialog,
				null);
		Spinner rater = (Spinner) dialogView.findViewById(R.id.rater);
		ArrayAdapter<CharSequence> adapt = ArrayAdapter.createFromResource(
				this, R.array.stars, R.layout.spinner_item);

		rater.setAdapter(adapt);
		builder.setView(dialogView);

		// Cancelling the dialog still receives the clicked answer button, so the cancel listener
		// knows which answer was abandoned.
		builder.setOnCancelListener(new CancelAnswerListener(this, v));

		Button submitButton = (Button) dialogView
				.findViewById(R.id.rate_button);

		// The dialog is created before the submit listener is attached because that listener is
		// given this dialog instance. show() comes last, so both listeners are in place before the
		// user can act.
		final Dialog alertDialog = builder.create();

		// we'll post the user's answer with their star rating
		submitButton.setOnClickListener(new SubmitAnswerListener(this, rater, v,
				alertDialog));

		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.poll_detail);

		Bundle b = getIntent().getExtras();

		TitleBar.setTitleBar(this, getString(R.string.vote_on_polls),
				R.drawable.vote_poll_nwyc);

		// reconstruct our selected poll from the bundle
		poll = new Poll();
		// Each key must match the name the launching code used. A missing extra comes back as null
		// in the Poll field.
		poll.pollId = b.getString("pollid");
		poll.question = b.getString("pollquestion");
		poll.date = b.getString("date");
		poll.type = b.getString("polltype");
		poll.moreInfoLink = b.getString("moreinfolink");
		poll.starVotes = b.getString("starvotes");
		poll.starWeightedAverage = b.getString("starweightedaverage");
		poll.category = b.getString("category");
		poll.status = b.getString("status");
		poll.totalVotes = b.getString("totalvotes");
		poll.title = b.getString("polltitle");

		// "keys" names one nested bundle per answer. Answers are added in list order, so that
		// order is the display order below.
		ArrayList<String> keys = b.getStringArrayList("keys");

		for (String key : keys) {
			poll.answers.add(VoteAnswer.fromBundle(b.getBundle(key)));
		}

		((TextView) findViewById(R.id.polltitle)).setText(poll.title);

		// strip carriage returns from the question text
		((TextView) findViewById(R.id.question)).setText(poll.question
				.replace("\r", ""));

		Button moreInfo = ((Button) findViewById(R.id.moreinfo));

		// The literal "none" marks a poll without a link. GONE removes the button from the layout
		// entirely rather than leaving a blank gap.
		if (poll.moreInfoLink.equals("none")) {
			moreInfo.setVisibility(View.GONE);
		} else {
			moreInfo.setOnClickListener(new MoreInfoListener(this));
		}

		answersLayout = (LinearLayout) findViewById(R.id.answers);
		ArrayList<VoteAnswer> answers = poll.answers;
		// show the results if user has answered this poll
		if (poll.status.equals("answered")) {
			for (VoteAnswer thisAnswer : answers) {
				TextView text = new TextView(this);
				// For example, an answer "Yes" with 12 votes at 60 shows as "Yes - 12 votes -
				// 60%".
				text.setText(thisAnswer.getAnswerText() + " - "
						+ thisAnswer.getNumberVotes() + " votes - "
						+ thisAnswer.getPercentVotes() + "%");
				text.setTextAppearance(this,
						android.R.style.TextAppearance_Large);
				text.setGravity(Gravity.CENTER_HORIZONTAL);
				answersLayout.addView(text);
			}

			PollChartTask pollChart = new PollChartTask(this);
			// The chart URL is read straight from the extras; it is not kept on the Poll object.
			pollChart.execute(new String[] { b.getString("charturl") });
		}
		// else show the poll answer options
		else {
			for (VoteAnswer thisAnswer : answers) {
				Button pollSelection = new Button(this);
				// The answer id becomes the button's view id, so onClick can tell from v.getId()
				// which answer was picked. It must be a decimal integer string, or parseInt throws
				// NumberFormatException.
				pollSelection.setId(Integer.parseInt(thisAnswer.getAnswerId()));
				pollSelection.setOnClickListener(this);
				pollSelection.setText(thisAnswer.getAnswerText());
				pollSelection.setGravity(Gravity.CENTER_HORIZONTAL);
				answersLayout.addView(pollSelection);
			}
		}

		((TextView) findViewById(R.id.category)).setText(getString(R.string.category) + ": " + poll.category);
		
		ratingBar = (RatingBar) findViewById(R.id.rating);
		// starWeightedAverage must parse as a float. For example, "3.5" fills three and a half
		// stars.
		ratingBar.setRating(Float.parseFloat(poll.starWeightedAverage));
		
		totalVotesView = (TextView) findViewById(R.id.totalvotes);
		totalVotesView.setText(poll.totalVotes + " " + getString(R.string.total_votes));

		Button filterButton = ((Button) findViewById(R.id.filterpoll));

		filterButton.setOnClickListener(new AnswerPollDialogClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog newDialog;
		if (id == 66) {// show filter options
			newDialog = new Dialog(this);
			newDialog.setContentView(R.layout.filter_polls_options);
			newDialog.setTitle(getString(R.string.filter_options));

			Spinner age = (Spinner) newDialog.findViewById(R.id.age);
			Spinner sex = (Spinner) newDialog.findViewById(R.id.sex);
			Spinner party = (Spinner) newDialog.findViewById(R.id.party);
			Spinner ethnicity = (Spinner) newDialog
					.findViewById(R.id.ethnicity);
			Spinner education = (Spinner) newDialog
					.findViewById(R.id.education);

			Button apply = (Button) newDialog.findViewById(R.id.applyfilter);

			// The spinners are passed in the order age, party, ethnicity, education, sex, which
			// differs from the order in which they are looked up above.
			apply.setOnClickListener(new PollFilterClickListener(this, age,
					party, ethnicity, education, sex));

		} else {// show progress dialog by default
			newDialog = new ProgressDialog(this);
			((ProgressDialog) newDialog)
					.setMessage(getString(R.string.posting_answer));
		}

		return newDialog;
	}
}
