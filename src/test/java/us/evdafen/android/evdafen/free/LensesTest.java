/*
 * Tests for the viewpoint list and detail screens: browsing the two expandable groups, opening a
 * detail and its info and donate links, subscribing and unsubscribing, and adding a viewpoint by
 * code from the options menu. open() signs a voter in and starts LensActivity directly with a
 * "type" extra. names() reads the owner names of one group's children from the expandable adapter.
 * Group 0 holds the viewpoints the account has subscribed to, as the end of the first test shows.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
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
import us.evdafen.android.evdafen.free.data.LensInfo;

@RunWith(RobolectricTestRunner.class)
public class LensesTest {
	@Test
	public void browseDetailSubscribeAndUnsubscribe() throws Exception {
		LensActivity list = open("lenses@example.com", "organizations");
		// Before subscribing, group 0 is empty and the league is listed only in group 1.
		assertEquals(List.of(), names(list, 0));
		assertEquals(List.of("League of Voters"), names(list, 1));

		list.lensList.expandGroup(1);
		// With group 0 empty and only group 1 expanded, flat position 0 is group 0's header, 1 is
		// group 1's header and 2 is the league row.
		list.lensList.performItemClick(null, 2, 0);
		LensDetail detail = (LensDetail) StartApp.follow(shadowOf(list).getNextStartedActivity());
		assertEquals("Name: League of Voters", ((TextView) detail.findViewById(R.id.lensname)).getText().toString());
		assertEquals("A nonpartisan voters' league.", ((TextView) detail.findViewById(R.id.lenshighlight)).getText().toString());
		detail.findViewById(R.id.lensinfo).performClick();
		assertEquals("http://civicapp.example/league", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.lensdonate).performClick();
		assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith("&lensownerid=501"));

		Button sub = (Button) detail.findViewById(R.id.lenssub);
		// Three clicks toggle the subscription: on, off, then on again. The account's lens set is
		// checked after each of the first two clicks.
		sub.performClick();
		StartApp.idle();
		assertEquals(detail.getString(R.string.viewpoint_updated), ShadowToast.getTextOfLatestToast());
		assertTrue(StandInServer.vote.accounts.get("lenses@example.com").lenses.contains("LEAGUE"));
		// While subscribed, the button reads as the unsubscribe label.
		assertEquals(detail.getString(R.string.unsub), sub.getText().toString());
		sub.performClick();
		StartApp.idle();
		assertTrue(StandInServer.vote.accounts.get("lenses@example.com").lenses.isEmpty());
		sub.performClick();
		StartApp.idle();

		detail.finish();
		// back() returns the same list instance. After the final subscribe, the league has moved
		// into group 0.
		assertTrue(StartApp.back() == list);
		assertEquals(List.of("League of Voters"), names(list, 0));
	}

	@Test
	public void addAViewpointByCode() throws Exception {
		LensActivity list = open("bycode@example.com", "parties");
		// Menu item 0 opens the add-by-code dialog, and the test reuses it for two tries.
		shadowOf(list).clickMenuItem(0);
		Dialog add = ShadowDialog.getLatestDialog();
		((TextView) add.findViewById(R.id.addlenscode)).setText("NOPE");
		// An unknown code shows the retry toast and leaves the dialog open, so a second code can
		// be entered.
		add.findViewById(R.id.addlens).performClick();
		StartApp.idle();
		assertEquals(list.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());

		((TextView) add.findViewById(R.id.addlenscode)).setText("GREEN");
		add.findViewById(R.id.addlens).performClick();
		StartApp.idle();
		// A valid code subscribes at once, and its owner shows in group 0 of the parties list.
		assertEquals(List.of("Green Party"), names(list, 0));
	}

	/** Opens the viewpoint list of this type as the settings screens do. */
	private static LensActivity open(String email, String type) throws Exception {
		MainGrid home = Screens.signIn(email, "OH");
		return (LensActivity) StartApp.follow(new Intent(home, LensActivity.class).putExtra("type", type));
	}

	private static List<String> names(LensActivity list, int group) {
		ExpandableListAdapter adapter = list.lensList.getExpandableListAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getChildrenCount(group); i++)
			names.add(((LensInfo) adapter.getChild(group, i)).ownerName);
		return names;
	}
}
