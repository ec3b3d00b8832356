/*
 * Tests for the news feed, the video feed, the user-video feed, uploading a captured video and
 * picking a video stored on the device. Feed contents are read through titles() and row(). The
 * paging checks draw the load-more row twice and then assert that exactly one more page arrived.
 * Those tests add copied items to the server lists and remove them in finally, so later tests see
 * the original data. DeviceVideos answers media queries with a single row, and opened() clicks a
 * view and returns the intent it started.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class NewsVideosTest {
	@Test
	public void newsFeedFiltersPagesAndHidesTheDisclaimer() throws Exception {
		NewsFeedActivity news = (NewsFeedActivity) Screens.open(Screens.signIn("news@example.com", "OH"), R.string.news_feed);
		assertEquals(List.of("Records bill moves ahead", "Rivers need help"), titles(news.listView));
		assertTrue(((TextView) row(news.listView, 0).findViewById(R.id.itemtitle)).getTypeface() == android.graphics.Typeface.DEFAULT_BOLD);
		news.findViewById(R.id.disclaimer).performClick();
		assertEquals(View.GONE, news.findViewById(R.id.disclaimer).getVisibility());

		Spinner lens = (Spinner) news.findViewById(R.id.spinlens);
		// The selection is fired only once the spinner has an adapter. Position 2 is the viewpoint
		// whose single story the next assertion expects.
		Screens.waitFor(() -> lens.getAdapter() != null);
		lens.getOnItemSelectedListener().onItemSelected(lens, null, 2, 2);
		StartApp.idle();
		assertEquals(List.of("Rivers need help"), titles(news.listView));

		// 12 stories of one viewpoint: the load-more row fetches the second page, not the first again.
		List<Map<String, String>> added = new ArrayList<Map<String, String>>();
		// Eleven copies of story 1 plus the original make 12 stories of that viewpoint.
		for (int i = 0; i < 11; i++) {
			Map<String, String> story = new LinkedHashMap<String, String>(StandInServer.vote.stories.get(1));
			story.put("postid", "79" + i);
			story.put("posttitle", "More rivers " + i);
			added.add(story);
		}
		StandInServer.vote.stories.addAll(added);
		try {
			lens.getOnItemSelectedListener().onItemSelected(lens, null, 2, 2);
			StartApp.idle();
			// The 11 rows are 10 stories plus the load-more row that titles() drops.
			assertEquals(11, news.listView.getAdapter().getCount());
			// The load-more row is drawn twice, yet position moves only to 1 and the list grows
			// from 10 to 12, not 22.
			row(news.listView, 10);
			row(news.listView, 10);
			StartApp.idle();
			assertEquals(1, news.position);
			assertEquals(12, news.newsItems.size());
			// The last item is the final copy, which matches the order the copies were added in:
			// the original, then "More rivers 0" to "More rivers 10".
			assertEquals("More rivers 10", ((Map<?, ?>) news.newsItems.get(11)).get("posttitle"));

			// Back to no viewpoint: the second page is that of all 13 stories.
			lens.getOnItemSelectedListener().onItemSelected(lens, null, 0, 0);
			StartApp.idle();
			// With no filter there are 2 original plus 11 added stories, so the second page brings
			// the total to 13.
			row(news.listView, 10);
			StartApp.idle();
			assertEquals(13, news.newsItems.size());
		} finally {
			StandInServer.vote.stories.removeAll(added);
		}
	}

	@Test
	public void storyIsMarkedReadAndLinksOut() throws Exception {
		MainGrid home = Screens.signIn("story@example.com", "OH");
		NewsFeedActivity news = (NewsFeedActivity) Screens.open(home, R.string.news_feed);
		news.listView.performItemClick(null, 0, 0);
		NewsFeedDetailActivity story = (NewsFeedDetailActivity) StartApp.follow(shadowOf(news).getNextStartedActivity());
		assertEquals("Records bill moves ahead", ((TextView) story.findViewById(R.id.title)).getText().toString());
		// Opening a story records its id in the account's read posts.
		assertTrue(StandInServer.vote.accounts.get("story@example.com").readPosts.contains("7001"));
		assertEquals("7001", opened(story, R.id.comments).getStringExtra("id"));
		assertTrue(opened(story, R.id.donate).getDataString().endsWith("&lensownerid=LEAGUE"));
		assertEquals("http://civicapp.example/posts/7001", opened(story, R.id.viewarticle).getDataString());

		// The feed is opened again to get freshly drawn rows that reflect the read mark.
		news = (NewsFeedActivity) Screens.open(home, R.string.news_feed);
		assertTrue(((TextView) row(news.listView, 0).findViewById(R.id.itemtitle)).getTypeface() == android.graphics.Typeface.DEFAULT);
	}

	@Test
	public void videoFeedShowsThumbnailsAndOpensAVideo() throws Exception {
		VideoFeedActivity videos = (VideoFeedActivity) Screens.open(Screens.signIn("videos@example.com", "OH"), R.string.videos);
		assertEquals(List.of("Open records explained", "River cleanup day"), titles(videos.listView));
		ImageView thumbnail = (ImageView) row(videos.listView, 0).findViewById(R.id.itemimage);
		// The width of the first image is recorded so the wait can end once a different bitmap,
		// the 64-pixel thumbnail, replaces it.
		int placeholder = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth();
		Screens.waitFor(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() != placeholder);
		assertEquals(64, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

		videos.listView.performItemClick(null, 1, 1);
		NewsFeedDetailActivity video = (NewsFeedDetailActivity) StartApp.follow(shadowOf(videos).getNextStartedActivity());
		assertEquals("River cleanup day", ((TextView) video.findViewById(R.id.title)).getText().toString());
		assertTrue(StandInServer.vote.accounts.get("videos@example.com").readPosts.contains("7102"));

		// 12 videos of one viewpoint among 18: its second page holds only its own.
		List<Map<String, String>> added = copies(StandInServer.vote.videos, "7102", 11, "78");
		added.addAll(copies(StandInServer.vote.videos, "7101", 5, "77"));
		try {
			Spinner lens = (Spinner) videos.findViewById(R.id.spinlens);
			Screens.waitFor(() -> lens.getAdapter() != null);
			lens.getOnItemSelectedListener().onItemSelected(lens, null, 2, 2);
			StartApp.idle();
			// drawn twice, the loading row asks for the second page once
			row(videos.listView, 10);
			row(videos.listView, 10);
			StartApp.idle();
			assertEquals(1, videos.filterIndex);
			assertEquals(12, videos.videos.size());
			// The second page holds only GREEN videos, so the filter was kept when paging.
			assertEquals(java.util.Set.of("GREEN"), lenses(videos.videos));
		} finally {
			StandInServer.vote.videos.removeAll(added);
		}
	}

	@Test
	public void userVideosFollowAndFilter() throws Exception {
		UserVideoFeedActivity feed = (UserVideoFeedActivity) Screens.open(Screens.signIn("follower@example.com", "OH"), R.string.user_videos);
		Spinner filter = (Spinner) feed.findViewById(R.id.spinlens);
		// Filter position 1, the "Following" filter, is empty until the user follows a poster.
		filter.getOnItemSelectedListener().onItemSelected(filter, null, 1, 1);
		StartApp.idle();
		assertEquals(List.of(), titles(feed.listView));
		filter.getOnItemSelectedListener().onItemSelected(filter, null, 0, 0);
		StartApp.idle();
		assertTrue(titles(feed.listView).contains("My town hall question"));

		feed.listView.performItemClick(null, titles(feed.listView).indexOf("My town hall question"), 0);
		UserVideoFeedDetailActivity video = (UserVideoFeedDetailActivity) StartApp.follow(shadowOf(feed).getNextStartedActivity());
		video.findViewById(R.id.follow).performClick();
		StartApp.idle();
		// The follow toast text is checked literally.
		assertEquals("OK: Now Following User", ShadowToast.getTextOfLatestToast());
		assertEquals("http://appserver.example/uservideos/7201.3gp", opened(video, R.id.viewarticle).getDataString());
		assertEquals("7201", opened(video, R.id.comments).getStringExtra("id"));

		video.finish();
		StartApp.back();
		filter.getOnItemSelectedListener().onItemSelected(filter, null, 1, 1);
		StartApp.idle();
		// After the follow, the "Following" filter lists the followed poster's video.
		assertEquals(List.of("My town hall question"), titles(feed.listView));

		// 6 videos of the followed poster among 11: the second page of "Following" holds only theirs.
		List<Map<String, String>> added = copies(StandInServer.vote.userVideos, "7201", 5, "76");
		added.addAll(copies(StandInServer.vote.userVideos, "7201", 5, "75"));
		// The last five copies are given another lens code, so they must not appear under
		// "Following".
		for (Map<String, String> stranger : added.subList(5, 10))
			stranger.put("lenscode", "Stranger");
		try {
			filter.getOnItemSelectedListener().onItemSelected(filter, null, 1, 1);
			StartApp.idle();
			row(feed.listView, 5);
			row(feed.listView, 5);
			StartApp.idle();
			assertEquals(1, feed.filterIndex);
			// All 6 of the followed poster's videos are loaded by the second page, and none of the
			// five others.
			assertEquals(6, feed.videos.size());
			assertEquals(java.util.Set.of("CivicAnn"), lenses(feed.videos));
		} finally {
			StandInServer.vote.userVideos.removeAll(added);
		}
	}

	@Test
	public void uploadAVideoOnceANicknameIsSet() throws Exception {
		MainGrid home = Screens.signIn("uploader@example.com", "OH");
		UserVideoFeedActivity feed = (UserVideoFeedActivity) Screens.open(home, R.string.user_videos);
		feed.findViewById(R.id.upload_video).performClick();
		// Without a nickname, the upload button only shows a toast and starts nothing.
		assertEquals("Please set nickname in Settings", ShadowToast.getTextOfLatestToast());

		StandInServer.vote.accounts.get("uploader@example.com").fields.put("nickname", "Uploader1");
		// The nickname is set both on the server account and in the default shared preferences
		// before the upload button is tried again.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("nickname", "Uploader1").commit();
		feed.findViewById(R.id.upload_video).performClick();
		UploadVideoActivity upload = (UploadVideoActivity) StartApp.follow(shadowOf(feed).getNextStartedActivity());
		// Only the title is set on the RoboMenuItem, so the activity must pick the action from
		// that text.
		RoboMenuItem captureItem = new RoboMenuItem(upload);
		captureItem.setTitle("Capture A New Video");
		upload.onContextItemSelected(captureItem);
		Intent capture = shadowOf(upload).getNextStartedActivity();
		Uri clip = Uri.parse("content://media/external/video/media/5");
		shadowOf(upload.getContentResolver()).registerInputStream(clip, new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 }));
		// The capture result is delivered as if the camera app had returned this URI.
		shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(clip));
		Screens.fill(upload, R.id.video_title, "My first video");
		Screens.fill(upload, R.id.video_caption, "Hello");
		upload.findViewById(R.id.upload_video).performClick();
		StartApp.idle();

		assertTrue(StartApp.back() == feed);
		// The new video is listed first after returning to the feed.
		assertEquals("My first video", titles(feed.listView).get(0));
		assertEquals("5", StandInServer.vote.userVideos.get(0).get("size"));
	}

	@Test
	public void pickAVideoFromTheDevice() throws Exception {
		Robolectric.buildContentProvider(DeviceVideos.class).create("media");
		MainGrid home = Screens.signIn("picker@example.com", "OH");
		PreferenceManager.getDefaultSharedPreferences(home).edit().putString("nickname", "Picker1").commit();
		UserVideoFeedActivity feed = (UserVideoFeedActivity) Screens.open(home, R.string.user_videos);
		feed.findViewById(R.id.upload_video).performClick();
		UploadVideoActivity upload = (UploadVideoActivity) StartApp.follow(shadowOf(feed).getNextStartedActivity());
		RoboMenuItem select = new RoboMenuItem(upload);
		select.setTitle("Select Existing Video");
		upload.onContextItemSelected(select);
		VideoPickerActivity picker = (VideoPickerActivity) StartApp.follow(shadowOf(upload).getNextStartedActivity());
		ListView list = (ListView) picker.findViewById(R.id.ListView01);
		assertEquals(1, list.getAdapter().getCount());
		// The item id 42 passed to the click ends up at the end of the chosen video URI.
		list.performItemClick(null, 0, 42);
		assertTrue(StartApp.back() == upload);
		assertEquals("content://media/external/video/media/42", upload.videoUri.toString());
		// The upload button is enabled once a video has been chosen.
		assertTrue(upload.findViewById(R.id.upload_video).isEnabled());
	}

	/** The device's media store, holding one video. */
	public static final class DeviceVideos extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection as its columns, and addRow needs exactly as
			// many values as there are columns. A projection without five columns makes
			// MatrixCursor throw IllegalArgumentException.
			MatrixCursor videos = new MatrixCursor(projection);
			videos.addRow(new Object[] { 42, "Town hall", "/sdcard/town.3gp", "video/3gpp", "Me" });
			return videos;
		}

		public String getType(Uri uri) {
			return "video/3gpp";
		}

		/**
		 * The picker test only queries, so insert, delete and update do nothing and report no
		 * rows.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static Intent opened(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static View row(ListView list, int position) {
		// Passing null as the convertView makes the adapter build a fresh row each time. Drawing
		// the load-more row this way is what the paging tests use to request the next page.
		return list.getAdapter().getView(position, null, list);
	}

	/** Adds copies of the stand-in list's item with this id, with new ids; returns them. */
	static List<Map<String, String>> copies(List<Map<String, String>> items, String id, int count, String idPrefix) {
		// Each copy is taken from the first item whose "postid" or "eventid" equals id, so the
		// helper works for lists keyed either way. If nothing matches, get() throws
		// NoSuchElementException. For example, id "7102", count 11 and prefix "78" give the ids
		// "780" to "7810". The copies are appended to items in place and returned so the caller
		// can remove them.
		List<Map<String, String>> added = new ArrayList<Map<String, String>>();
		for (int i = 0; i < count; i++) {
			Map<String, String> item = new LinkedHashMap<String, String>(items.stream()
					.filter(original -> id.equals(original.get("postid")) || id.equals(original.get("eventid"))).findFirst().get());
			item.put("postid", idPrefix + i);
			item.put("eventid", idPrefix + i);
			added.add(item);
		}
		items.addAll(added);
		return added;
	}

	/** The viewpoints (lens codes) of a list's items. */
	static java.util.Set<Object> lenses(List<?> items) {
		// A HashSet keeps each lens code once; an item without "lenscode" adds null.
		java.util.Set<Object> lenses = new java.util.HashSet<Object>();
		for (Object item : items)
			lenses.add(((Map<?, ?>) item).get("lenscode"));
		return lenses;
	}

	private static List<String> titles(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> titles = new ArrayList<String>();
		// When the adapter holds 10 or more rows, the last row is treated as the load-more row and
		// skipped; 11 rows give 10 titles, while 2 rows give both.
		for (int i = 0; i < adapter.getCount(); i++)
			if (i < adapter.getCount() - 1 || !(adapter.getCount() >= 10))
				titles.add(String.valueOf(((Map<?, ?>) adapter.getItem(i)).get("posttitle")));
		return titles;
	}
}
