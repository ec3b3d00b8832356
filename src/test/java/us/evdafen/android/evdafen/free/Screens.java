package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import standin.StandInServer;
import standin.StartApp;
import standin.VoteServer;

/** Ways into the app for the tests: signing in through the start screens and opening sections. */
final class Screens {
	/** Adds an account of this state to the stand-in and signs in with it from the launcher. */
	static MainGrid signIn(String email, String state) throws Exception {
		StandInServer.start();
		VoteServer.Account account = StandInServer.vote.addAccount(email, "pw");
		account.fields.put("state", state);
		return logIn(email, "pw");
	}

	/** Logs in from the launcher on a device with no account yet, through "I have an account". */
	static MainGrid logIn(String email, String password) throws Exception {
		StartApp.launch().findViewById(R.id.agree).performClick();
		StartApp.back().findViewById(R.id.login_existing).performClick();
		Activity login = StartApp.back();
		fill(login, R.id.addr, email);
		fill(login, R.id.pass, password);
		login.findViewById(R.id.login).performClick();
		StartApp.idle();
		return (MainGrid) optOut(StartApp.back());
	}

	/** Declines push messages on the push registration step of the start; returns the next screen. */
	static Activity optOut(Activity push) throws Exception {
		push.findViewById(R.id.optout).performClick();
		return StartApp.back();
	}

	/** Taps the home screen's entry with this label and returns the screen it opens. */
	static Activity open(MainGrid home, int label) throws Exception {
		for (int i = 0; i < MainGrid.SECTIONS.length; i++)
			if (MainGrid.SECTIONS[i][0].equals(label)) {
				GridView grid = (GridView) home.findViewById(R.id.grid);
				grid.performItemClick(null, i, i);
			}
		return StartApp.follow(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
	}

	/** Taps a child of a two-group list (both groups expanded) and returns the screen it opens. */
	static Activity openChild(Activity screen, android.widget.ExpandableListView list, int group, int child) throws Exception {
		list.expandGroup(0);
		list.expandGroup(group);
		list.performItemClick(null, group == 0 ? 1 + child : 2 + list.getExpandableListAdapter().getChildrenCount(0) + child, 0);
		return StartApp.follow(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
	}

	/** Waits (up to 10 s) for what the app's own threads do, such as filling a spinner. */
	static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			StartApp.idle();
			Thread.sleep(20);
		}
	}

	static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
