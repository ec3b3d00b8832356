/*
 * Robolectric tests of live events: the feed's rows and status handling, lens filtering and
 * paging, adding an event to a calendar, joining a live event and playing its stream, and the
 * waiting screen for finished or not yet started events. Event data comes from
 * StandInServer.vote.events; one test adds copies through NewsVideosTest.copies and removes them
 * in finally, so later tests see only the seeded events. The waiting screen,
 * LiveEventPendingActivity, keeps its status check in loadTask, and the last test checks that no
 * new check replaces it while the screen is paused.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
	@Test
	public void eventFeedShowsStatusFiltersAndOffersChoices() throws Exception {
		LiveEventFeedActivity feed = open("events@example.com");
		// Each row joins title and status; the four seeded events show the live, scheduled,
		// cancelled and finished states.
		assertEquals(List.of("Title:Town hall on records Status: live", "Title:River walk Status: scheduled",
				"Title:Budget debate Status: cancelled", "Title:Yesterday's hearing Status: finished"), rows(feed));
		// A cancelled event only shows a toast, while the live one opens a choice dialog holding
		// TextView02.
		feed.eventList.performItemClick(null, 2, 2);
		assertEquals("Event has been cancelled", ShadowToast.getTextOfLatestToast());
		feed.eventList.performItemClick(null, 0, 0);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.TextView02) != null);

		Spinner lens = (Spinner) feed.findViewById(R.id.spinlens);
		// The lens adapter is filled in the background, so the test waits for it.
		Screens.waitFor(() -> lens.getAdapter() != null);
		// Lens position 2 leaves the scheduled and the finished event.
		lens.getOnItemSelectedListener().onItemSelected(lens, null, 2, 2);
		StartApp.idle();
		assertEquals(List.of("Title:River walk Status: scheduled", "Title:Yesterday's hearing Status: finished"), rows(feed));

		// 6 events of that viewpoint among 12: its second page holds only its own.
		List<java.util.Map<String, String>> added = NewsVideosTest.copies(StandInServer.vote.events, "9002", 4, "95");
		added.addAll(NewsVideosTest.copies(StandInServer.vote.events, "9001", 4, "96"));
		try {
			// Reselecting the lens reloads; drawing row 5 twice fetches the next page once,
			// leaving selectedIndex at 1 and exactly the 6 GREEN events.
			lens.getOnItemSelectedListener().onItemSelected(lens, null, 2, 2);
			StartApp.idle();
			feed.eventList.getAdapter().getView(5, null, feed.eventList);
			feed.eventList.getAdapter().getView(5, null, feed.eventList);
			StartApp.idle();
			assertEquals(1, feed.selectedIndex);
			assertEquals(6, feed.events.size());
			assertEquals(java.util.Set.of("GREEN"), NewsVideosTest.lenses(feed.events));
		} finally {
			// The copies are removed even when an assertion fails, so other tests see the seeded
			// list.
			StandInServer.vote.events.removeAll(added);
		}
	}

	@Test
	public void addAnEventToTheCalendar() throws Exception {
		LiveEventFeedActivity feed = open("calendar@example.com");
		// Row 1 is the scheduled River walk; TextView01 starts an ACTION_EDIT intent whose begin
		// and end times are 3600 * 1000 ms apart.
		Dialog choice = choose(feed, 1);
		choice.findViewById(R.id.TextView01).performClick();
		Intent edit = shadowOf(feed).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals("River walk", edit.getStringExtra("title"));
		assertEquals("A walk along the river.", edit.getStringExtra("description"));
		assertEquals(3600 * 1000L, edit.getLongExtra("endTime", 0) - edit.getLongExtra("beginTime", 0));

		// checkActivities(true) makes starting an intent that no activity handles fail, so the
		// second click shows the no-calendar toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		choice.findViewById(R.id.TextView01).performClick();
		assertEquals("Error: No Calendar App found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void joinALiveEventAndPlayItsStream() throws Exception {
		LiveEventFeedActivity feed = open("joiner@example.com");
		// Joining the scheduled event only shows a toast.
		choose(feed, 1).findViewById(R.id.TextView02).performClick();
		assertEquals("Event is not live yet.", ShadowToast.getTextOfLatestToast());

		choose(feed, 0).findViewById(R.id.TextView02).performClick();
		// The join is recorded on the server in the background, so the test polls until the
		// account lists 9001 as watched.
		Screens.waitFor(() -> StandInServer.vote.accounts.get("joiner@example.com").watched.contains("9001"));
		assertTrue(StandInServer.vote.accounts.get("joiner@example.com").watched.contains("9001"));
		Intent pending = shadowOf(feed).getNextStartedActivity();
		assertEquals(LiveEventPendingActivity.class.getName(), pending.getComponent().getClassName());

		// The event is live: the waiting screen hands its stream to the player.
		VideoActivity player = (VideoActivity) StartApp.follow(pending);
		// Following the waiting screen's intent lands on the player, because event 9001 is live,
		// with its stream path set.
		assertEquals("rtsp://stream1.videolb.example:1935/live/townhall",
				shadowOf((VideoView) player.findViewById(R.id.VideoView01)).getVideoPath());
	}

	@Test
	public void waitingForAFinishedEventCloses() throws Exception {
		MainGrid home = Screens.signIn("late@example.com", "OH");
		// Event 9004 has finished, so the waiting screen shows a toast and finishes at once.
		LiveEventPendingActivity pending = (LiveEventPendingActivity) StartApp.follow(new Intent(home, LiveEventPendingActivity.class)
				.putExtra("eventid", "9004"));
		assertEquals("Live Event Has Finished", ShadowToast.getTextOfLatestToast());
		assertTrue(pending.isFinishing());
	}

	@Test
	public void aWaitingScreenPausedDuringItsWaitChecksNoMore() throws Exception {
		MainGrid home = Screens.signIn("waiting@example.com", "OH");
		// Building through a controller keeps a handle for pausing; setup runs the screen through
		// create, start and resume.
		ActivityController<LiveEventPendingActivity> waiting = Robolectric.buildActivity(LiveEventPendingActivity.class,
				new Intent(home, LiveEventPendingActivity.class).putExtra("eventid", "9002")).setup();
		StartApp.idle();
		LiveEventStatusTask check = waiting.get().loadTask;
		// the event starts tomorrow: the screen waits 15 s before it checks again, but is paused meanwhile
		waiting.pause();
		// Sleeping past the 15 s wait lets any delayed recheck fall due; loadTask must still be
		// the same task, so the paused screen started no new check.
		Thread.sleep(15500);
		StartApp.idle();
		assertTrue(check == waiting.get().loadTask);
	}

	private static LiveEventFeedActivity open(String email) throws Exception {
		return (LiveEventFeedActivity) Screens.open(Screens.signIn(email, "OH"), R.string.live_events);
	}

	private static Dialog choose(LiveEventFeedActivity feed, int row) {
		feed.eventList.performItemClick(null, row, row);
		return ShadowDialog.getLatestDialog();
	}

	private static List<String> rows(LiveEventFeedActivity feed) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < feed.eventList.getAdapter().getCount(); i++) {
			View row = feed.eventList.getAdapter().getView(i, null, feed.eventList);
			rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.status)).getText());
		}
		return rows;
	}
}
