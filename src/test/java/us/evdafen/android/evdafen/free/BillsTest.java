/*
 * Robolectric tests of the bill screens: the bill list with its filter dialog and paging, reading
 * a bill and its links, voting and rating, state tallies, and adding a custom bill. Each test
 * signs in a fresh account with Screens.signIn, opens screens through Screens.open,
 * Screens.openChild and StartApp.follow, and runs queued work with StartApp.idle before it
 * asserts. Bills and votes come from StandInServer.vote, whose bills list and per-account
 * customBills and billVotes the tests read and, through addBills, grow. The titles helper reads
 * one group of the expandable list, group 0 for unanswered and group 1 for answered bills, and
 * leaves out a trailing load-more row.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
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
public class BillsTest {
	@Test
	public void browseFilterAndLoadMore() throws Exception {
		// A new account sees the two seeded bills as unanswered and has nothing answered.
		BillListActivity bills = (BillListActivity) Screens.open(Screens.signIn("browse@example.com", "OH"), R.string.vote_on_bills);
		assertEquals(List.of("Open Records Act", "Clean Rivers Act"), titles(bills, 0));
		assertEquals(List.of(), titles(bills, 1));

		bills.findViewById(R.id.filter_options).performClick();
		Dialog filters = ShadowDialog.getLatestDialog();
		Spinner lens = (Spinner) filters.findViewById(R.id.spinlens);
		// The lens spinner's adapter is filled in the background, so the test waits for it before
		// reading its entries.
		Screens.waitFor(() -> lens.getAdapter() != null);
		assertEquals("League of Voters", lens.getAdapter().getItem(1));
		// The listener is called directly with position 1, selecting the second lens; after
		// applying, only the bill that lens covers remains.
		lens.getOnItemSelectedListener().onItemSelected(lens, null, 1, 1);
		filters.findViewById(R.id.applyfilter).performClick();
		StartApp.idle();
		assertEquals(List.of("Open Records Act"), titles(bills, 0));

		// Position 0 clears the lens; category position 4 on its own leaves only the river bill,
		// and the category is reset to 0 afterwards so the next apply is unfiltered.
		lens.getOnItemSelectedListener().onItemSelected(lens, null, 0, 0);
		((Spinner) filters.findViewById(R.id.spincat)).setSelection(4);
		filters.findViewById(R.id.applyfilter).performClick();
		StartApp.idle();
		assertEquals(List.of("Clean Rivers Act"), titles(bills, 0));
		((Spinner) filters.findViewById(R.id.spincat)).setSelection(0);

		// 28 unanswered bills: the first page of 25 ends in a load-more row that fetches the rest.
		addBills("browse@example.com", "9", 26, false);
		// Applying again reloads 2 seeded plus 26 added bills, 28 unanswered in all, of which the
		// first page shows 25 plus the load-more row: 26 children.
		filters.findViewById(R.id.applyfilter).performClick();
		StartApp.idle();
		ExpandableListView list = bills.billListView;
		assertEquals(26, list.getExpandableListAdapter().getChildrenCount(0));
		list.expandGroup(0);
		// With group 0 expanded, flat position 0 is its header and children 0 to 25 sit at 1 to
		// 26, so position 26 is the load-more row.
		list.performItemClick(null, 26, 0);
		StartApp.idle();
		// After the fetch all 28 unanswered bills are listed.
		assertEquals(28, titles(bills, 0).size());
	}

	@Test
	public void eachGroupLoadsItsOwnNextPageAndAVoteKeepsThemAll() throws Exception {
		MainGrid home = Screens.signIn("answered@example.com", "OH");
		// 27 answered bills and 2 seeded plus 26 unanswered give each group more than one page of
		// 25.
		addBills("answered@example.com", "8", 27, true);
		addBills("answered@example.com", "7", 26, false);
		BillListActivity bills = (BillListActivity) Screens.open(home, R.string.vote_on_bills);
		assertEquals(25, titles(bills, 1).size());
		// Showing a group's load-more row loads that group's next page once, however often it is
		// drawn; the other group keeps its row.
		for (int drawn = 0; drawn < 2; drawn++)
			bills.billListView.getExpandableListAdapter().getChildView(1, 25, true, null, bills.billListView);
		// Group 1 was drawn at its load-more row twice, yet after one idle it holds exactly its 27
		// bills, while group 0 still shows only its first 25.
		StartApp.idle();
		assertEquals(27, titles(bills, 1).size());
		assertEquals(25, titles(bills, 0).size());
		// Drawing group 0's load-more row gives all 28; the seeded bill stays first, so the new
		// page is appended after the first one.
		bills.billListView.getExpandableListAdapter().getChildView(0, 25, true, null, bills.billListView);
		StartApp.idle();
		assertEquals(28, titles(bills, 0).size());
		assertEquals("Open Records Act", titles(bills, 0).get(0));

		// A vote on a bill of the second page moves it to the answered group and keeps every bill.
		VoteBillActivity bill = (VoteBillActivity) Screens.openChild(bills, bills.billListView, 0, 26);
		bill.findViewById(R.id.vote).performClick();
		// The y button of the vote dialog casts the vote; once the server answers, a rating dialog
		// appears whose rate button completes the vote and returns to the list.
		ShadowDialog.getLatestDialog().findViewById(R.id.y).performClick();
		StartApp.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.rate_button).performClick();
		StartApp.idle();
		assertTrue(StartApp.back() == bills);
		// 28 less 1 unanswered and 27 plus 1 answered: the bill moved groups and neither group
		// lost its second page.
		assertEquals(27, titles(bills, 0).size());
		assertEquals(28, titles(bills, 1).size());
	}

	@Test
	public void readABill() throws Exception {
		BillListActivity bills = (BillListActivity) Screens.open(Screens.signIn("read@example.com", "OH"), R.string.vote_on_bills);
		VoteBillActivity bill = (VoteBillActivity) Screens.openChild(bills, bills.billListView, 0, 0);
		assertEquals("Open Records Act", text(bill, R.id.title));
		assertEquals("Economy", text(bill, R.id.category));
		assertEquals("Makes public records available online.", text(bill, R.id.desc));
		assertEquals("Agencies publish records within 30 days.", text(bill, R.id.highlights));

		// Each news button starts an ACTION_VIEW intent built from the bill id 1001; opened
		// returns its address.
		assertEquals("http://civicapp.example/news/abc/1001", opened(bill, bill.findViewById(R.id.abc)));
		assertEquals("http://civicapp.example/news/fox/1001", opened(bill, bill.findViewById(R.id.fox)));
		assertEquals("http://civicapp.example/news/cnn/1001", opened(bill, bill.findViewById(R.id.cnn)));
		assertEquals("http://civicapp.example/bills/hr1001", opened(bill, bill.findViewById(R.id.blink)));

		LinearLayout lenses = (LinearLayout) bill.findViewById(R.id.lenses);
		// This bill has two lenses, each row holding its name, an info link and a donate link.
		assertEquals(2, lenses.getChildCount());
		View league = lenses.getChildAt(0);
		assertEquals("Name: League of Voters", ((TextView) league.findViewById(R.id.lensname)).getText().toString());
		assertEquals("http://civicapp.example/league", opened(bill, league.findViewById(R.id.lensinfo)));
		// The donate address carries the device pin, the password pw and the lens owner id 501,
		// while the second lens hides its donate button.
		assertTrue(opened(bill, league.findViewById(R.id.lensdonate)).endsWith("contributetoorg.php?brand=gg&devicepin="
				+ StartApp.DEVICE_PIN + "&password=pw&lensownerid=501"));
		assertEquals(View.GONE, lenses.getChildAt(1).findViewById(R.id.lensdonate).getVisibility());
	}

	@Test
	public void voteWithARating() throws Exception {
		MainGrid home = Screens.signIn("voter@example.com", "OH");
		BillListActivity bills = (BillListActivity) Screens.open(home, R.string.vote_on_bills);
		VoteBillActivity bill = (VoteBillActivity) Screens.openChild(bills, bills.billListView, 0, 0);
		bill.findViewById(R.id.vote).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.y).performClick();
		StartApp.idle();
		// Spinner position 4 of the rater is sent as the rating "4".
		Dialog rating = ShadowDialog.getLatestDialog();
		((Spinner) rating.findViewById(R.id.rater)).setSelection(4);
		rating.findViewById(R.id.rate_button).performClick();
		StartApp.idle();

		assertTrue(StartApp.back() == bills);
		assertEquals(List.of("Open Records Act"), titles(bills, 1));
		// The server keeps each vote as a pair: slot 0 the choice, here "1", and slot 1 the
		// rating.
		String[] vote = StandInServer.vote.accounts.get("voter@example.com").billVotes.get("1001");
		assertEquals("1", vote[0]);
		assertEquals("4", vote[1]);
		// Finishing and reopening the list reloads it from the server, and the answered bill in
		// group 1 reports its rating as "4.0".
		bills.finish();
		bills = (BillListActivity) Screens.open(home, R.string.vote_on_bills);
		assertEquals("4.0", ((VoteBillActivity) Screens.openChild(bills, bills.billListView, 1, 0)).bill.rating);
	}

	@Test
	public void rateABillWithItsStars() throws Exception {
		BillListActivity bills = (BillListActivity) Screens.open(Screens.signIn("stars@example.com", "OH"), R.string.vote_on_bills);
		VoteBillActivity bill = (VoteBillActivity) Screens.openChild(bills, bills.billListView, 0, 1);
		// The rating bar opens a dialog whose content holds a RatingBar as first child; setting 3
		// stars stores "3.0" in the rating slot for bill 1002.
		bill.findViewById(R.id.RatingBar01).performClick();
		Dialog stars = ShadowDialog.getLatestDialog();
		((RatingBar) ((ViewGroup) stars.findViewById(android.R.id.content)).getChildAt(0)).setRating(3);
		StartApp.idle();
		assertEquals("3.0", StandInServer.vote.accounts.get("stars@example.com").billVotes.get("1002")[1]);
	}

	@Test
	public void stateTalliesCountTheVotersStates() throws Exception {
		StandInServer.start();
		// Four voters vote on bill 1002 straight in the server data, two in WY choosing "1" and
		// "0", two in VT choosing "1" and "2", all without a rating.
		for (String[] voter : new String[][] { { "wy1@example.com", "WY", "1" }, { "wy2@example.com", "WY", "0" },
				{ "vt1@example.com", "VT", "1" }, { "vt2@example.com", "VT", "2" } }) {
			VoteServer.Account account = StandInServer.vote.addAccount(voter[0], "pw");
			account.fields.put("state", voter[1]);
			account.billVotes.put("1002", new String[] { voter[2], null });
		}
		BillListActivity bills = (BillListActivity) Screens.open(Screens.signIn("tally@example.com", "OH"), R.string.vote_on_bills);
		VoteBillActivity bill = (VoteBillActivity) Screens.openChild(bills, bills.billListView, 0, 1);
		bill.findViewById(R.id.statetallies).performClick();
		// StartApp.follow turns the intent the bill screen started into the running activity.
		StateTalliesActivity tallies = (StateTalliesActivity) StartApp.follow(shadowOf(bill).getNextStartedActivity());
		assertEquals("Clean Rivers Act", text(tallies, R.id.title_tally));
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < tallies.getListAdapter().getCount(); i++) {
			View row = tallies.getListAdapter().getView(i, null, null);
			rows.add(text(row, R.id.state) + " " + text(row, R.id.yay) + " " + text(row, R.id.nay));
		}
		// Rows read state, yays, nays: WY with "1" and "0" gives 1 1, VT with "1" and "2" gives 1
		// 0, so "2" counts as neither; the row list is the failure message.
		assertTrue(rows.toString(), rows.contains("VT 1 0") && rows.contains("WY 1 1"));
	}

	@Test
	public void addACustomBill() throws Exception {
		BillListActivity bills = (BillListActivity) Screens.open(Screens.signIn("custom@example.com", "OH"), R.string.vote_on_bills);
		bills.findViewById(R.id.customissue).performClick();
		CustomIssueActivity custom = (CustomIssueActivity) StartApp.follow(shadowOf(bills).getNextStartedActivity());
		Screens.fill(custom, R.id.addissuesession, "2011");
		// Number 999 is unknown and 1001 is a bill every user already has; each attempt must end
		// in its own toast.
		for (String[] attempt : new String[][] { { "999", custom.getString(R.string.bill_missing) },
				{ "1001", "Error, this issue is already available to all users to vote on!" } }) {
			Screens.fill(custom, R.id.addissuenum, attempt[0]);
			custom.findViewById(R.id.addcissue).performClick();
			StartApp.idle();
			assertEquals(attempt[1], ShadowToast.getTextOfLatestToast());
		}
		// Number 303 adds the School Lunch Act, returns to the list and shows the bill among the
		// unanswered ones.
		Screens.fill(custom, R.id.addissuenum, "303");
		custom.findViewById(R.id.addcissue).performClick();
		StartApp.idle();
		assertTrue(StartApp.back() == bills);
		assertTrue(titles(bills, 0).contains("School Lunch Act"));

		bills.findViewById(R.id.customissue).performClick();
		custom = (CustomIssueActivity) StartApp.follow(shadowOf(bills).getNextStartedActivity());
		Screens.fill(custom, R.id.addissuesession, "2011");
		Screens.fill(custom, R.id.addissuenum, "303");
		custom.findViewById(R.id.addcissue).performClick();
		StartApp.idle();
		// Adding the same session and number a second time gives the already-added message.
		assertEquals(custom.getString(R.string.bill_added_already), ShadowToast.getTextOfLatestToast());
	}

	/** Adds this many bills to the user's own list on the stand-in, answered (a yes vote) or not. */
	private static void addBills(String email, String idPrefix, int count, boolean answered) {
		VoteServer.Account account = StandInServer.vote.accounts.get(email);
		for (int i = 0; i < count; i++) {
			// Each new bill copies the third seeded bill into its own LinkedHashMap, so setting
			// its id and title leaves the template untouched; prefix "9" with count 26 gives ids
			// "90" to "925".
			Map<String, String> bill = new java.util.LinkedHashMap<String, String>(StandInServer.vote.bills.get(2));
			bill.put("voteissueid", idPrefix + i);
			bill.put("votetitle", "Bill " + idPrefix + i);
			StandInServer.vote.bills.add(bill);
			// Listing the id in customBills puts the bill on this account's list only.
			account.customBills.add(idPrefix + i);
			// An answered bill gets choice "1" with a null rating, which places it in the answered
			// group.
			if (answered)
				account.billVotes.put(idPrefix + i, new String[] { "1", null });
		}
	}

	private static List<String> titles(BillListActivity bills, int group) {
		ExpandableListAdapter adapter = bills.billListView.getExpandableListAdapter();
		List<String> titles = new ArrayList<String>();
		// A null adapter gives an empty list; when the group's load-more flag is on, its last
		// child is the load-more row and is skipped, so 26 children give 25 titles.
		for (int i = 0; adapter != null && i < adapter.getChildrenCount(group); i++)
			if (!(group == 0 ? ((BillExpandableAdapter) adapter).showLoadMoreUnanswered
					: ((BillExpandableAdapter) adapter).showLoadMoreAnswered) || i < adapter.getChildrenCount(group) - 1)
				titles.add(((us.evdafen.android.evdafen.free.data.VoteIssue) adapter.getChild(group, i)).voteTitle);
		return titles;
	}

	/** Clicks the view and returns the address of the page it opens. */
	private static String opened(Activity screen, View view) {
		view.performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		// A click that starts anything other than an ACTION_VIEW intent fails the test here.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
