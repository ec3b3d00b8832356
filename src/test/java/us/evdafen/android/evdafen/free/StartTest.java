package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherReachesTheHomeScreen() throws Exception {
		Activity screen = StartApp.launch();

		assertTrue(screen instanceof MainGrid);
		GridView grid = (GridView) screen.findViewById(R.id.grid);
		assertEquals(MainGrid.SECTIONS.length, grid.getAdapter().getCount());
	}
}
