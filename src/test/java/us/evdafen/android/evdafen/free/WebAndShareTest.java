/*
 * Tests for the web screens and sharing: the forum WebView keeps its own pages and sends other
 * addresses out, the web page shows its landing address, a bill is shared through the sharing
 * library's screen, and the library's example screen signs in and posts. Screens are reached
 * through Screens.signIn, Screens.open and Screens.openChild. Share results are read from the
 * posts list in w, and sign-in works through the stub LoginButton, which flips w.signedIn.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.android.Example;
import com.facebook.android.w;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class WebAndShareTest {
	@Test
	public void discussionForumKeepsItsOwnPagesAndSendsOthersOut() throws Exception {
		DiscussionActivity forum = (DiscussionActivity) Screens.open(Screens.signIn("forum@example.com", "OH"), R.string.discussions);
		WebView page = (WebView) forum.findViewById(R.id.webview);
		assertEquals("http://app.civicmobile.example/forum/", shadowOf(page).getLastLoadedUrl());

		// An address under the forum's own site loads in the same WebView.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.civicmobile.example/forum/topic/1");
		assertEquals("http://app.civicmobile.example/forum/topic/1", shadowOf(page).getLastLoadedUrl());
		// An address on another host is not loaded; instead a view intent with that address is
		// started.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://civicapp.example/elsewhere");
		assertEquals("http://civicapp.example/elsewhere", shadowOf(forum).getNextStartedActivity().getDataString());

		// Back steps through the pages the WebView visited before leaving the screen.
		shadowOf(page).pushEntryToHistory("http://app.civicmobile.example/forum/");
		// Two history entries mean back can go back once, so the screen calls goBack and stays
		// open.
		shadowOf(page).pushEntryToHistory("http://app.civicmobile.example/forum/topic/1");
		forum.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertTrue(!forum.isFinishing());
	}

	@Test
	public void webPageShowsTheLandingPage() throws Exception {
		WebViewActivity web = (WebViewActivity) Screens.open(Screens.signIn("web@example.com", "OH"), R.string.web_page);
		assertEquals("http://civic-app.example/landing/?mobile=1", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void shareABillOnFacebook() throws Exception {
		BillListActivity bills = (BillListActivity) Screens.open(Screens.signIn("sharer@example.com", "OH"), R.string.vote_on_bills);
		// Group 0, child 0 is list position 1, after the group header.
		VoteBillActivity bill = (VoteBillActivity) Screens.openChild(bills, bills.billListView, 0, 0);
		bill.findViewById(R.id.share).performClick();
		FacebookTest share = (FacebookTest) StartApp.follow(shadowOf(bill).getNextStartedActivity());
		assertEquals("Open Records Act", ((TextView) share.findViewById(R.id.fb_text)).getText().toString());
		assertEquals("http://civicapp.example/share/1001", ((TextView) share.findViewById(R.id.fb_link)).getText().toString());

		// Not signed in: nothing is posted.
		assertEquals(View.INVISIBLE, share.postButton.getVisibility());
		share.postButton.performClick();
		assertEquals("An error occured connecting to facebook, please try again", ShadowToast.getTextOfLatestToast());

		share.findViewById(R.id.login).performClick();
		// Signing in through the login button makes the post button visible.
		assertEquals(View.VISIBLE, share.postButton.getVisibility());
		Screens.fill(share, R.id.fb_user_comment, "Read this bill!");
		share.postButton.performClick();
		// The post must be the typed comment, appended as the last entry of w.posts.
		assertEquals("Read this bill!", w.posts.get(w.posts.size() - 1));
		assertTrue(share.isFinishing());
	}

	@Test
	public void facebookExampleScreenSignsInAndPosts() throws Exception {
		Example example = Robolectric.buildActivity(Example.class).setup().get();
		View post = example.findViewById(R.id.postButton);
		example.findViewById(R.id.login).performClick();
		assertEquals(View.VISIBLE, post.getVisibility());
		post.performClick();
		// The status shows the new post's index: with three posts in the list it reads "Posted 2".
		assertEquals("Posted " + (w.posts.size() - 1), ((TextView) example.findViewById(R.id.statusText)).getText().toString());
		example.findViewById(R.id.logoutButton).performClick();
		// Logging out hides the post button again.
		assertEquals(View.INVISIBLE, post.getVisibility());
	}
}
