/*
 * Robolectric tests of the comment screens: reading and paging a comment list, the bill's own
 * comment list, posting once a nickname is set, flagging, and ignoring an author. Comments are
 * seeded in StandInServer.vote under keys such as "rep:R30" or "bill:1002", and a list screen is
 * opened by an intent carrying the id as its "id" extra. Rows are read by asking the list adapter
 * for a fresh view, which is also how a load-more row gets drawn and starts the next page.
 * AppState.pageNum is static, and one test checks that paging one list does not make another start
 * past its first page.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartApp;
import us.evdafen.android.evdafen.free.api.AppState;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
	@Test
	public void readCommentsAndLoadMore() throws Exception {
		MainGrid home = Screens.signIn("reader@example.com", "OH");
		// Thirty comments exceed one page; the newest is shown first, so row 0 holds "Comment 29".
		for (int i = 0; i < 30; i++)
			StandInServer.vote.addComment("rep:R30", "Author", "OH", "Comment " + i);
		UserCommentsActivity comments = open(home, "R30");
		// 26 rows: a first page of 25 comments plus the load-more row at position 25.
		assertEquals(26, comments.getListAdapter().getCount());
		View first = row(comments, 0);
		assertEquals("Author", text(first, R.id.user_name));
		assertEquals("Comment 29", text(first, R.id.comment_text));

		// drawn twice, the load-more row loads the next page once
		row(comments, 25);
		row(comments, 25);
		// Two draws and one idle fetch the next page once: pageNum ends at 1 and all 30 comments
		// are held, the oldest last at row 29.
		StartApp.idle();
		assertEquals(1, AppState.pageNum);
		assertEquals(30, comments.comments.size());
		assertEquals("Comment 0", text(row(comments, 29), R.id.comment_text));
	}

	@Test
	public void readBillCommentsFromTheBillScreen() throws Exception {
		MainGrid home = Screens.signIn("billreader@example.com", "OH");
		// Another comment list is paged first; the bill's 30 comments still start from their first page.
		for (int i = 0; i < 30; i++)
			StandInServer.vote.addComment("rep:RB30", "Author", "OH", "Comment " + i);
		// Drawing row 25 of another list pages it first, advancing the shared page state before
		// the bill's list opens.
		row(open(home, "RB30"), 25);
		StartApp.idle();
		// 29 River comments followed by "Clean it up" make 30, with the last added at row 0 as the
		// newest.
		for (int i = 0; i < 29; i++)
			StandInServer.vote.addComment("bill:1002", "RiverFan", "OH", "River " + i);
		StandInServer.vote.addComment("bill:1002", "RiverFan", "OH", "Clean it up");
		BillListActivity bills = (BillListActivity) Screens.open(home, R.string.vote_on_bills);
		VoteBillActivity bill = (VoteBillActivity) Screens.openChild(bills, bills.billListView, 0, 1);
		bill.findViewById(R.id.comments).performClick();
		BillUserCommentsActivity comments = (BillUserCommentsActivity) StartApp.follow(shadowOf(bill).getNextStartedActivity());
		// The bill's list still starts at its first page: 26 rows with the newest on top.
		assertEquals(26, comments.getListAdapter().getCount());
		assertEquals("Clean it up", text(row(comments, 0), R.id.comment_text));
		row(comments, 25);
		row(comments, 25);
		StartApp.idle();
		assertEquals(30, comments.comments.size());
		assertEquals("River 0", text(row(comments, 29), R.id.comment_text));
	}

	@Test
	public void postACommentOnceANicknameIsSet() throws Exception {
		MainGrid home = Screens.signIn("poster@example.com", "OH");
		UserCommentsActivity comments = open(home, "RPOST");
		comments.findViewById(R.id.leavecomment).performClick();
		PostCommentActivity post = (PostCommentActivity) StartApp.follow(shadowOf(comments).getNextStartedActivity());
		Screens.fill(post, R.id.commentEdit, "Hello Congress");
		post.findViewById(R.id.post).performClick();
		StartApp.idle();
		// Without a nickname the post is refused with a toast and the test backs out to the list.
		assertEquals(post.getString(R.string.please_set_nick), ShadowToast.getTextOfLatestToast());
		post.finish();
		StartApp.back();

		// The nickname is set both on the server account and in the default shared preferences
		// before the second try.
		StandInServer.vote.accounts.get("poster@example.com").fields.put("nickname", "Poster1");
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("nickname", "Poster1").commit();
		comments.findViewById(R.id.leavecomment).performClick();
		post = (PostCommentActivity) StartApp.follow(shadowOf(comments).getNextStartedActivity());
		Screens.fill(post, R.id.commentEdit, "Hello Congress");
		post.findViewById(R.id.post).performClick();
		StartApp.idle();
		// After posting, back leads to the list, whose top row is the new comment under the
		// nickname.
		assertTrue(StartApp.back() == comments);
		View top = row(comments, 0);
		assertEquals("Poster1", text(top, R.id.user_name));
		assertEquals("Hello Congress", text(top, R.id.comment_text));
	}

	@Test
	public void flagACommentOnce() throws Exception {
		MainGrid home = Screens.signIn("flagger@example.com", "OH");
		StandInServer.vote.addComment("rep:RFLAG", "Rude", "OH", "Rude words");
		UserCommentsActivity comments = open(home, "RFLAG");
		// The same comment is flagged twice: the first time gives the flagged message, the second
		// the already-flagged one.
		for (int expected : new int[] { R.string.comment_flagged, R.string.comment_already_flagged }) {
			row(comments, 0).findViewById(R.id.flag).performClick();
			confirm();
			assertEquals(comments.getString(expected), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void ignoreAnAuthor() throws Exception {
		MainGrid home = Screens.signIn("ignorer@example.com", "OH");
		StandInServer.vote.addComment("rep:RIGN", "Friendly", "OH", "Nice point");
		StandInServer.vote.addComment("rep:RIGN", "Troll", "OH", "Bad point");
		UserCommentsActivity comments = open(home, "RIGN");
		// Newest first, so the Troll's comment is row 0.
		assertEquals(List.of("Bad point", "Nice point"), texts(comments.getListAdapter(), comments));
		// Blocking row 0's author removes that author's comments from the list and records the
		// name in the account's ignored set.
		row(comments, 0).findViewById(R.id.block).performClick();
		confirm();
		assertEquals(List.of("Nice point"), texts(comments.getListAdapter(), comments));
		assertTrue(StandInServer.vote.accounts.get("ignorer@example.com").ignored.contains("Troll"));
	}

	/** Opens the comments on this legislator, president or post id as the app does. */
	private static UserCommentsActivity open(MainGrid home, String id) throws Exception {
		return (UserCommentsActivity) StartApp.follow(new Intent(home, UserCommentsActivity.class).putExtra("id", id));
	}

	private static void confirm() throws Exception {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartApp.idle();
	}

	private static View row(android.app.ListActivity screen, int position) {
		// A fresh view, with no view to reuse and the list as parent, is built for each call, so
		// drawing a load-more row twice calls getView twice.
		return screen.getListAdapter().getView(position, null, screen.getListView());
	}

	private static List<String> texts(ListAdapter adapter, android.app.ListActivity screen) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			texts.add(text(row(screen, i), R.id.comment_text));
		return texts;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
