/*
 * Tests for the polls screen: listing polls in unanswered and answered groups, filtering by
 * viewpoint, sorting, paging each group, answering with a rating, showing results and a more-info
 * link, and filtering results by voters' sex. Some tests call StandInServer.start() and add other
 * accounts whose votes shape the percentages and ratings. Each vote is stored as a two-element
 * array of answer and rating. titles() drops a group's trailing loader row when the adapter
 * reports more for that group, and openPoll opens one child through Screens.openChild.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartApp;
import standin.VoteServer;

@RunWith(RobolectricTestRunner.class)
public class PollsTest {
	@Test
	public void browseByViewpointSortAndLoadMore() throws Exception {
		PollActivity polls = (PollActivity) Screens.open(Screens.signIn("polls@example.com", "OH"), R.string.vote_on_polls);
		// Group 0 lists the polls this account has not answered.
		assertEquals(List.of("Term limits", "Bike lanes", "Voting by mail"), titles(polls, 0));

		Spinner lens = (Spinner) polls.findViewById(R.id.lens);
		Screens.waitFor(() -> lens.getAdapter() != null);
		lens.getOnItemSelectedListener().onItemSelected(lens, null, 2, 2);
		StartApp.idle();
		// Spinner entry 2 is the Green Party, and only "Bike lanes" carries that viewpoint.
		assertEquals("Green Party", lens.getAdapter().getItem(2));
		assertEquals(List.of("Bike lanes"), titles(polls, 0));

		lens.getOnItemSelectedListener().onItemSelected(lens, null, 0, 0);
		StartApp.idle();
		polls.findViewById(R.id.sort_options).performClick();
		Dialog sort = ShadowDialog.getLatestDialog();
		((Spinner) sort.findViewById(R.id.sortby)).setSelection(1);
		sort.findViewById(R.id.applysort).performClick();
		StartApp.idle();
		assertEquals(List.of("Bike lanes", "Term limits", "Voting by mail"), titles(polls, 0));

		// 27 unanswered and 27 answered polls of one viewpoint, sorted by newest: each group's
		// load-more row fetches that group's next page in that order, and a reload starts again.
		List<Map<String, String>> added = new ArrayList<Map<String, String>>();
		// All 54 copies get the "PAGE" lens code. Their day of the month is 1 + i % 27, so copies
		// 0 and 27 share a day.
		for (int i = 0; i < 54; i++) {
			Map<String, String> poll = new LinkedHashMap<String, String>(StandInServer.vote.polls.get(1));
			poll.put("pollid", "39" + i);
			poll.put("lenscode", "PAGE");
			poll.put("polltitle", "Page poll " + i);
			poll.put("polldate", String.format("2012-01-%02d", 1 + i % 27));
			added.add(poll);
			// Copies 27 to 53 get an answer from this account, so 27 polls land in the answered
			// group and 27 stay unanswered.
			if (i >= 27)
				StandInServer.vote.accounts.get("polls@example.com").pollVotes.put("39" + i, new String[] { "1", null });
		}
		StandInServer.vote.polls.addAll(added);
		try {
			// The viewpoint is set on the field directly, and applying sort option 0 reloads the
			// list with it.
			polls.filterSelection = "PAGE";
			((Spinner) sort.findViewById(R.id.sortby)).setSelection(0);
			sort.findViewById(R.id.applysort).performClick();
			StartApp.idle();
			// The 26 children are 25 polls plus the loader row.
			assertEquals(26, polls.billList.getExpandableListAdapter().getChildrenCount(0));
			// The loader row opens no poll; drawn twice, it loads its group's next page once.
			polls.billList.expandGroup(0);
			// With group 0 expanded, flat position 0 is its header and positions 1 to 26 are its
			// children, so 26 is the loader row.
			polls.billList.performItemClick(null, 26, 0);
			assertEquals(null, shadowOf(polls).getNextStartedActivity());
			for (int drawn = 0; drawn < 2; drawn++)
				polls.billList.getExpandableListAdapter().getChildView(1, 25, true, null, polls.billList);
			StartApp.idle();
			assertEquals(27, new java.util.HashSet<String>(titles(polls, 1)).size());
			// Each pass loads group 0's second page and then re-applies the sort. The second pass
			// shows that a reload starts paging over from page one.
			for (int reload = 0; reload < 2; reload++) {
				polls.billList.getExpandableListAdapter().getChildView(0, 25, true, null, polls.billList);
				StartApp.idle();
				assertEquals(27, new java.util.HashSet<String>(titles(polls, 0)).size());
				sort.findViewById(R.id.applysort).performClick();
				StartApp.idle();
			}
		} finally {
			// The copies and the field are restored even on failure, so later tests see the
			// original polls and no viewpoint filter.
			StandInServer.vote.polls.removeAll(added);
			polls.filterSelection = "None";
		}
	}

	@Test
	public void answerWithARating() throws Exception {
		PollActivity polls = (PollActivity) Screens.open(Screens.signIn("answer@example.com", "OH"), R.string.vote_on_polls);
		AnswerPollActivity poll = openPoll(polls, 0, 1);
		assertEquals("Bike lanes", ((TextView) poll.findViewById(R.id.polltitle)).getText().toString());
		assertEquals(View.GONE, poll.findViewById(R.id.moreinfo).getVisibility());
		LinearLayout answers = (LinearLayout) poll.findViewById(R.id.answers);
		assertEquals("Yes", ((Button) answers.getChildAt(0)).getText().toString());
		// Tapping an answer opens the rating dialog before anything is sent.
		answers.getChildAt(0).performClick();
		Dialog rating = ShadowDialog.getLatestDialog();
		((Spinner) rating.findViewById(R.id.rater)).setSelection(5);
		rating.findViewById(R.id.rate_button).performClick();
		StartApp.idle();

		// Spinner position 5 is stored as the rating "5", the second element of the account's vote
		// for poll 3002.
		assertEquals("5", StandInServer.vote.accounts.get("answer@example.com").pollVotes.get("3002")[1]);
		// Once answered, the answer buttons give way to a chart image followed by one text row per
		// answer.
		assertTrue(answers.getChildAt(0) instanceof ImageView);
		assertEquals("Yes - 1 votes - 100%", ((TextView) answers.getChildAt(1)).getText().toString());
		assertEquals("No - 0 votes - 0%", ((TextView) answers.getChildAt(2)).getText().toString());
		assertEquals("1 " + poll.getString(R.string.total_votes), ((TextView) poll.findViewById(R.id.totalvotes)).getText().toString());
		assertEquals(5.0f, ((RatingBar) poll.findViewById(R.id.rating)).getRating(), 0.01);
	}

	@Test
	public void answeredPollShowsResultsChartAndMoreInfo() throws Exception {
		// The server is started before another account is added, so this test's votes go onto that
		// server.
		StandInServer.start();
		StandInServer.vote.addAccount("other@example.com", "pw").pollVotes.put("3001", new String[] { "2", "2" });
		MainGrid home = Screens.signIn("results@example.com", "OH");
		StandInServer.vote.accounts.get("results@example.com").pollVotes.put("3001", new String[] { "1", "4" });
		PollActivity polls = (PollActivity) Screens.open(home, R.string.vote_on_polls);
		// Group 1, child 0 is poll 3001, which this account has already answered.
		AnswerPollActivity poll = openPoll(polls, 1, 0);
		LinearLayout answers = (LinearLayout) poll.findViewById(R.id.answers);
		assertTrue(answers.getChildAt(0) instanceof ImageView);
		assertEquals("Yes - 1 votes - 50%", ((TextView) answers.getChildAt(1)).getText().toString());
		assertEquals("No - 1 votes - 50%", ((TextView) answers.getChildAt(2)).getText().toString());
		// Ratings 4 and 2 from the two voters average to 3.0.
		assertEquals(3.0f, ((RatingBar) poll.findViewById(R.id.rating)).getRating(), 0.01);

		poll.findViewById(R.id.moreinfo).performClick();
		Intent page = shadowOf(poll).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://civicapp.example/polls/3001", page.getDataString());
	}

	@Test
	public void filterResultsByDemographics() throws Exception {
		StandInServer.start();
		// Two extra voters answer poll 3003: one female with answer "1" and one male with answer
		// "2".
		for (String[] voter : new String[][] { { "f1@example.com", "female", "1" }, { "m1@example.com", "male", "2" } }) {
			VoteServer.Account account = StandInServer.vote.addAccount(voter[0], "pw");
			account.fields.put("sex", voter[1]);
			account.pollVotes.put("3003", new String[] { voter[2], null });
		}
		MainGrid home = Screens.signIn("filter@example.com", "OH");
		StandInServer.vote.accounts.get("filter@example.com").pollVotes.put("3003", new String[] { "2", null });
		AnswerPollActivity poll = openPoll((PollActivity) Screens.open(home, R.string.vote_on_polls), 1, 0);
		LinearLayout answers = (LinearLayout) poll.findViewById(R.id.answers);
		// With the account's own "2", there are 3 votes and a single Yes, which shows as 33%.
		assertEquals("Yes - 1 votes - 33%", ((TextView) answers.getChildAt(1)).getText().toString());

		poll.findViewById(R.id.filterpoll).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		((Spinner) filter.findViewById(R.id.sex)).setSelection(2);
		filter.findViewById(R.id.applyfilter).performClick();
		StartApp.idle();
		// The sex filter leaves a single vote, a Yes, so it shows as 100% of a total of 1.
		assertEquals("Yes - 1 votes - 100%", ((TextView) answers.getChildAt(1)).getText().toString());
		assertEquals("No - 0 votes - 0%", ((TextView) answers.getChildAt(2)).getText().toString());
		assertEquals("1 " + poll.getString(R.string.total_votes), ((TextView) poll.findViewById(R.id.totalvotes)).getText().toString());

		// A poll withdrawn meanwhile: the filter shows an error, not the earlier results as its own.
		Map<String, String> withdrawn = StandInServer.vote.polls.stream().filter(p -> "3003".equals(p.get("pollid"))).findFirst().get();
		// The poll is put back in finally, so later tests still find it.
		StandInServer.vote.polls.remove(withdrawn);
		try {
			poll.findViewById(R.id.filterpoll).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.applyfilter).performClick();
			StartApp.idle();
			assertEquals(poll.getString(R.string.error_connect_server), ShadowToast.getTextOfLatestToast());
		} finally {
			StandInServer.vote.polls.add(withdrawn);
		}
	}

	private static List<String> titles(PollActivity polls, int group) {
		ExpandableListAdapter adapter = polls.billList.getExpandableListAdapter();
		List<String> titles = new ArrayList<String>();
		// The flag matching the group decides whether the last child is a loader row. For example,
		// 26 children with more to load give 25 titles.
		boolean more = group == 0 ? ((PollListAdapter) adapter).hasMoreUnanswered : ((PollListAdapter) adapter).hasMoreAnswered;
		for (int i = 0; i < adapter.getChildrenCount(group) - (more ? 1 : 0); i++)
			titles.add(((us.evdafen.android.evdafen.free.data.Poll) adapter.getChild(group, i)).title);
		return titles;
	}

	private static AnswerPollActivity openPoll(PollActivity polls, int group, int child) throws Exception {
		return (AnswerPollActivity) Screens.openChild(polls, polls.billList, group, child);
	}
}
