package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { CustomTabWidgetTest.PassThroughTabHost.class, CustomTabWidgetTest.PassThroughTabSpec.class })
public class CustomTabWidgetTest {
	/** Replaces Robolectric's TabHost shadow, so that Android's own TabHost hands each indicator to the widget. */
	@Implements(TabHost.class)
	public static class PassThroughTabHost extends ShadowViewGroup {
	}

	/** Replaces Robolectric's TabSpec shadow, so that Android's own TabSpec makes the indicator. */
	@Implements(TabHost.TabSpec.class)
	public static class PassThroughTabSpec {
	}

	@Test
	public void tapAndSwipeSelectTabs() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TabHost host = new TabHost(activity, null);
		host.setId(android.R.id.tabhost);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		CustomTabWidget strip = new CustomTabWidget(activity, null);
		strip.setId(android.R.id.tabs);
		column.addView(strip);
		FrameLayout pages = new FrameLayout(activity);
		pages.setId(android.R.id.tabcontent);
		column.addView(pages);
		host.addView(column);
		activity.setContentView(host);
		host.setup();
		strip.tabHost = host;
		for (int icon : new int[] { R.drawable.thingtwo, R.drawable.tab_back }) {
			ImageView indicator = new ImageView(activity);
			indicator.setId(android.R.id.icon);
			indicator.setImageResource(icon);
			host.addTab(host.newTabSpec("tab" + icon).setIndicator(indicator)
					.setContent(tag -> new TextView(activity)));
		}
		View touch = strip.getChildAt(0);

		// A tap inside the second 100-pixel slot selects the second tab.
		touch(touch, MotionEvent.ACTION_DOWN, 150);
		touch(touch, MotionEvent.ACTION_UP, 150);
		assertEquals(1, host.getCurrentTab());

		// A tap in the first slot selects the first tab; after a swipe to the left it selects the second.
		touch(touch, MotionEvent.ACTION_DOWN, 50);
		touch(touch, MotionEvent.ACTION_UP, 50);
		assertEquals(0, host.getCurrentTab());
		touch(touch, MotionEvent.ACTION_DOWN, 300);
		for (int x = 280; x >= 100; x -= 20)
			touch(touch, MotionEvent.ACTION_MOVE, x);
		touch(touch, MotionEvent.ACTION_UP, 100);
		touch(touch, MotionEvent.ACTION_DOWN, 50);
		touch(touch, MotionEvent.ACTION_UP, 50);
		assertEquals(1, host.getCurrentTab());
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 30, 0));
	}
}
