package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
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

@RunWith(RobolectricTestRunner.class)
public class CustomTabWidgetTest {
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
		// Robolectric's TabHost shadow keeps the tabs without handing their indicators to the
		// widget, so the test hands each on as TabHost.addTab does on a device.
		for (int i = 0; i < 6; i++) {
			ImageView icon = new ImageView(activity);
			icon.setId(android.R.id.icon);
			icon.setImageDrawable(new ColorDrawable(0xff336699 + i));
			host.addTab(host.newTabSpec("tab" + i).setIndicator(icon).setContent(tag -> new TextView(activity)));
			strip.addView(icon);
		}
		View touch = strip.getChildAt(0);

		// A tap inside the second 100-pixel slot selects the second tab.
		touch(touch, MotionEvent.ACTION_DOWN, 150);
		touch(touch, MotionEvent.ACTION_UP, 150);
		assertEquals(1, host.getCurrentTab());

		// A swipe of 200 pixels to the left scrolls two slots; a tap at the left edge then selects the third tab.
		touch(touch, MotionEvent.ACTION_DOWN, 300);
		for (int x = 280; x >= 100; x -= 20)
			touch(touch, MotionEvent.ACTION_MOVE, x);
		touch(touch, MotionEvent.ACTION_UP, 100);
		touch(touch, MotionEvent.ACTION_DOWN, 50);
		touch(touch, MotionEvent.ACTION_UP, 50);
		assertEquals(2, host.getCurrentTab());
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 30, 0));
	}
}
