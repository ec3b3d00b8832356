/*
 * Robolectric tests that drive the vote summary, legislator detail, voting record, approval,
 * contact links and write-to-Congress screens, and check views, started intents, the latest toast
 * and the account data kept in StandInServer.vote. Most tests begin with summary(), which signs a
 * voter in, seeds a zip code and one bill vote on that account and opens the summary list.
 * detail() then clicks a row and follows the started intent to the detail screen. Each test signs
 * in under its own email, so the account it seeds and checks is keyed apart from the other tests'
 * accounts.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartApp;
import us.evdafen.android.evdafen.free.data.StringMap;

@RunWith(RobolectricTestRunner.class)
public class LegislatorsTest {
	@Test
	public void voteSummaryListsThePresidentAndTheUsersLegislators() throws Exception {
		LegislatorListActivity list = summary("summary@example.com");
		// Only the shape of the toast is fixed: any digit counts of new polls and new bills match.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("\\d+ new polls \\d+ new bills"));
		// Row 2 is the senator that the other tests open through detail(list, 2).
		assertEquals(5, list.listView.getAdapter().getCount());
		View senator = list.listView.getAdapter().getView(2, null, list.listView);
		assertEquals("Sen. Jane Buckeye", text(senator, R.id.name));
		// The voter has only the one bill vote that summary() seeds, and the senator's record
		// shows Yes on that bill in the next test, which gives the 100% figure.
		assertEquals("Agrees with you: 100%", text(senator, R.id.pagree));
		// These file names use the same ids that the approvals map is keyed by in
		// approveALegislatorAndThePresident, one for the senator and one for the president.
		assertTrue(list.getFileStreamPath("412002.png").exists());
		assertTrue(list.getFileStreamPath("400001.png").exists());
	}

	@Test
	public void legislatorDetailAndVotingRecord() throws Exception {
		LegislatorDetailActivity senator = detail(summary("detail@example.com"), 2);
		assertEquals("Sen. Jane Buckeye", text(senator, R.id.name));
		assertEquals("State:OH", text(senator, R.id.district));
		assertEquals("Open Records Act", ((TextView) ((LinearLayout) senator.findViewById(R.id.agreedissues)).getChildAt(0)).getText().toString());
		// No issue is listed as disagreed because the voter cast no bill vote that differs from
		// the senator's.
		assertEquals(0, ((LinearLayout) senator.findViewById(R.id.disagreedissues)).getChildCount());

		senator.findViewById(R.id.voting_record).performClick();
		// StartApp.follow turns the intent recorded by the shadow into the screen it starts, so
		// the test can go on from there.
		VotingRecordActivity record = (VotingRecordActivity) StartApp.follow(shadowOf(senator).getNextStartedActivity());
		List<String> rows = new ArrayList<String>();
		// Each row is reduced to its map's values as a string, so the checks below depend only on
		// the values and not on the key names.
		for (int i = 0; i < record.getListAdapter().getCount(); i++)
			rows.add(((Map<?, ?>) record.getListAdapter().getItem(i)).values().toString());
		assertEquals(2, rows.size());
		// rows.toString() is the failure message, so a failing check prints every row.
		assertTrue(rows.toString(), rows.get(0).contains("Open Records Act") && rows.get(0).contains("Yes"));
		assertTrue(rows.toString(), rows.get(1).contains("Clean Rivers Act") && rows.get(1).contains("No"));
	}

	@Test
	public void approveALegislatorAndThePresident() throws Exception {
		LegislatorListActivity list = summary("approver@example.com");
		LegislatorDetailActivity senator = detail(list, 2);
		senator.findViewById(R.id.thumbsup).performClick();
		// The account's approval is read only after StartApp.idle, so the click's effect is
		// checked as it stands after that call.
		StartApp.idle();
		assertEquals("1", StandInServer.vote.accounts.get("approver@example.com").approvals.get("412002"));
		// The button's drawable is checked by the resource it was created from, which shows the
		// thumbs-up switched to its checked image.
		assertEquals(R.drawable.thumbupcheck, shadowOf(((ImageButton) senator.findViewById(R.id.thumbsup)).getDrawable()).getCreatedFromResId());
		senator.finish();
		StartApp.back();
		// getView is called again after returning to the list, so the row shows the rating as it
		// stands after the approval.
		View row = list.listView.getAdapter().getView(2, null, list.listView);
		assertTrue(text(row, R.id.rta).endsWith("%"));
		assertEquals(((StringMap) list.listView.getAdapter().getItem(2)).get("uservote"), "1");

		// Position 0 of the same list starts PresidentDetailActivity instead of the legislator
		// detail screen.
		list.listView.performItemClick(null, 0, 0);
		PresidentDetailActivity president = (PresidentDetailActivity) StartApp.follow(shadowOf(list).getNextStartedActivity());
		president.findViewById(R.id.thumbsdown).performClick();
		StartApp.idle();
		// A thumbs-down is stored as "0" under the president's id, while the thumbs-up above
		// stored "1".
		assertEquals("0", StandInServer.vote.accounts.get("approver@example.com").approvals.get("400001"));
		president.findViewById(R.id.comments).performClick();
		Intent comments = shadowOf(president).getNextStartedActivity();
		assertEquals(UserCommentsActivity.class.getName(), comments.getComponent().getClassName());
		// The comments screen gets the president's id as its "id" extra.
		assertEquals("400001", comments.getStringExtra("id"));
	}

	@Test
	public void callTwitterAndDonate() throws Exception {
		LegislatorDetailActivity senator = detail(summary("caller@example.com"), 2);
		senator.findViewById(R.id.call).performClick();
		Intent call = shadowOf(senator).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The dial intent only fills in the number; it does not place the call.
		assertEquals("tel:2025550102", call.getDataString());
		senator.findViewById(R.id.twitter).performClick();
		assertEquals("http://twitter.com/senbuckeye", shadowOf(senator).getNextStartedActivity().getDataString());
		senator.findViewById(R.id.donate).performClick();
		// The donate URL must carry the device pin, the account password, the brand and the
		// senator's id as query parameters.
		assertTrue(shadowOf(senator).getNextStartedActivity().getDataString().contains("contributetorep.php?devicepin="
				+ StartApp.DEVICE_PIN + "&password=pw&brand=gg&repid=412002"));
	}

	@Test
	public void writeToTheUsersLegislators() throws Exception {
		MainGrid home = Screens.signIn("writer@example.com", "OH");
		// The zip code is put on the server account after sign-in and before the write screen
		// opens.
		StandInServer.vote.accounts.get("writer@example.com").fields.put("zipcode", "43001");
		WriteCongressActivity write = (WriteCongressActivity) Screens.open(home, R.string.write_congress);
		LinearLayout boxes = (LinearLayout) write.findViewById(R.id.checkboxes);
		assertEquals(3, boxes.getChildCount());
		assertEquals("Sen. Jane Buckeye", ((CheckBox) boxes.getChildAt(0)).getText().toString());
		((CheckBox) boxes.getChildAt(2)).setChecked(false);
		assertEquals("writer@example.com", text(write, R.id.email));
		Screens.fill(write, R.id.subject, "Rivers");
		Screens.fill(write, R.id.body, "Please vote yes.");
		// A message the server refuses (the password was changed elsewhere) stays to be sent again.
		StandInServer.vote.accounts.get("writer@example.com").password = "changed";
		// This first send is refused because the password was changed on the server. The test then
		// checks that the subject field still holds the draft.
		write.findViewById(R.id.send).performClick();
		StartApp.idle();
		assertEquals(write.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
		assertEquals("Rivers", text(write, R.id.subject));
		// The test restores the password the app signed in with, so the second send goes through.
		StandInServer.vote.accounts.get("writer@example.com").password = "pw";
		write.findViewById(R.id.send).performClick();
		StartApp.idle();

		assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(write.isFinishing());
		List<String> to = new ArrayList<String>();
		// Messages are filtered by email and subject, so messages from other tests don't count.
		// The order they arrive in is kept for the list comparison.
		for (Map<String, String> message : StandInServer.vote.messages)
			if (message.get("email").equals("writer@example.com") && message.get("subject").equals("Rivers"))
				to.add(message.get("govtrackid"));
		assertEquals(List.of("412002", "412003"), to);
	}

	/** Signs in an Ohio voter of zip 43001 who voted yes on the Open Records Act; opens the vote summary. */
	private static LegislatorListActivity summary(String email) throws Exception {
		MainGrid home = Screens.signIn(email, "OH");
		StandInServer.vote.accounts.get(email).fields.put("zipcode", "43001");
		// The first element "1" is the voter's answer on bill 1001. The second element is left
		// null.
		StandInServer.vote.accounts.get(email).billVotes.put("1001", new String[] { "1", null });
		return (LegislatorListActivity) Screens.open(home, R.string.vote_summary);
	}

	private static LegislatorDetailActivity detail(LegislatorListActivity list, int row) throws Exception {
		// The view argument is null; the row index is passed both as the position and as the id.
		list.listView.performItemClick(null, row, row);
		return (LegislatorDetailActivity) StartApp.follow(shadowOf(list).getNextStartedActivity());
	}

	/**
	 * Both text helpers cast the view found by id to TextView. This one searches a whole screen,
	 * and the overload below searches a single list row.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
