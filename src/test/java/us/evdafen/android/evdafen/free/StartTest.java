/*
 * Checks that a device with the EULA accepted and saved credentials starts straight on the home
 * grid, with one grid item for each entry of MainGrid.SECTIONS.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherReachesTheHomeScreenOnceSignedIn() throws Exception {
		// Preferences are written directly so the launcher skips the EULA and login with no server
		// running.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("eula", true).putString("user", "home@example.com").putString("password", "pw").commit();
		Activity screen = StartApp.launch();

		assertTrue(screen instanceof MainGrid);
		GridView grid = (GridView) screen.findViewById(R.id.grid);
		assertEquals(MainGrid.SECTIONS.length, grid.getAdapter().getCount());
	}
}
