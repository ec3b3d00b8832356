/*
 * Tests for the settings reached from the home grid: preference changes sent to the account, the
 * change-settings form, the profile prompt shown until a profile is saved, and the background
 * check scheduled at boot. Each test signs in with Screens.signIn, opens a section by its label,
 * acts on views or preference listeners directly, and reads results from StandInServer.vote
 * accounts, shared preferences and Robolectric shadows. change and click call a preference's
 * listener the way the framework would on user input, so no preference dialog is ever shown.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartApp;
import standin.VoteServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void preferencesChangeAccountAndOpenScreens() throws Exception {
		MainGrid home = Screens.signIn("prefs@example.com", "OH");
		// A second account already holds the nickname "Taken1", so that choosing it can be
		// refused.
		StandInServer.vote.addAccount("taken@prefs.example", "pw").fields.put("nickname", "Taken1");
		Preferences prefs = (Preferences) Screens.open(home, R.string.settings);
		SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(prefs);
		VoteServer.Account account = StandInServer.vote.accounts.get("prefs@example.com");

		change(prefs, "nickname", "Nick1");
		assertEquals("Account Updated", ShadowToast.getTextOfLatestToast());
		// An accepted change must reach both the server account and the local preferences.
		assertEquals("Nick1", account.fields.get("nickname"));
		assertEquals("Nick1", stored.getString("nickname", null));
		change(prefs, "nickname", "Taken1");
		assertEquals(prefs.getString(R.string.error_nickname), ShadowToast.getTextOfLatestToast());
		// After a refused nickname, no nickname is left in local preferences, even though "Nick1"
		// was stored before.
		assertNull(stored.getString("nickname", null));
		// The '!' makes this change fail the format check, which gives a different message from
		// the taken-name error.
		change(prefs, "nickname", "bad!nick");
		assertEquals(prefs.getString(R.string.error_nickname_format), ShadowToast.getTextOfLatestToast());
		change(prefs, "zip", "12345");
		// The preference key "zip" is saved on the server under the field "zipcode".
		assertEquals("12345", account.fields.get("zipcode"));

		click(prefs, "profile");
		// A click only starts an activity, so the test reads the queued intent and does not follow
		// it.
		assertEquals(ProfileActivity.class.getName(), shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
		click(prefs, "parties");
		Intent lenses = shadowOf(prefs).getNextStartedActivity();
		assertEquals(LensActivity.class.getName(), lenses.getComponent().getClassName());
		assertEquals("parties", lenses.getStringExtra("type"));
		click(prefs, "support");
		// The started intent wraps the mail intent in EXTRA_INTENT, so the address is read from
		// the inner intent.
		Intent mail = shadowOf(prefs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("help@votedesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void changeSettingsSavesAndResets() throws Exception {
		MainGrid home = Screens.signIn("change@example.com", "OH");
		VoteServer.Account account = StandInServer.vote.accounts.get("change@example.com");
		// An ignored user is added first so the reset below has something to clear.
		account.ignored.add("Somebody");
		ChangeSettingsActivity settings = (ChangeSettingsActivity) Screens.open(home, R.string.account_settings);

		Screens.fill(settings, R.id.addressEdit, "54321");
		((Spinner) settings.findViewById(R.id.stateSpinner)).setSelection(45);
		settings.findViewById(R.id.saveaddress).performClick();
		// Idling lets the save request reach the server before the fields are checked.
		StartApp.idle();
		assertEquals("54321", account.fields.get("zipcode"));
		assertEquals("VT", account.fields.get("state"));

		Screens.fill(settings, R.id.emailEdit, "changed@example.com");
		settings.findViewById(R.id.saveemail).performClick();
		StartApp.idle();
		assertEquals("changed@example.com", account.email);
		// Changing the email must leave the nickname field unset.
		assertNull(account.fields.get("nickname"));

		settings.findViewById(R.id.resetignores).performClick();
		StartApp.idle();
		assertTrue(account.ignored.isEmpty());
		assertEquals("Your ignored users have been reset succesfully!", ShadowToast.getTextOfLatestToast());

		AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
		((CheckBox) settings.findViewById(R.id.poll)).setChecked(true);
		// Checking "poll" schedules exactly one alarm, and unchecking it must cancel that alarm so
		// none remain.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		((CheckBox) settings.findViewById(R.id.poll)).setChecked(false);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void homeScreenAsksForTheProfileUntilSaved() throws Exception {
		MainGrid home = Screens.signIn("profile@example.com", "OH");
		// An account with no saved profile makes the home screen show this prompt right after
		// sign-in.
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartApp.idle();
		// The positive button starts the profile screen, and the test follows that intent to get
		// it.
		ProfileActivity profile = (ProfileActivity) StartApp.follow(shadowOf(home).getNextStartedActivity());
		Screens.fill(profile, R.id.nameEdit, "Ada");
		Screens.fill(profile, R.id.birthYearEdit, "1980");
		profile.sexSpinner.setSelection(1);
		profile.partySpinner.setSelection(7);
		// The listener is called directly so that position 7 shows the other-party field at once,
		// without waiting for the spinner's own callback.
		profile.partySpinner.getOnItemSelectedListener().onItemSelected(profile.partySpinner, null, 7, 7);
		assertEquals(View.VISIBLE, profile.otherPartyEdit.getVisibility());
		Screens.fill(profile, R.id.otherPartyEdit, "Pirate");
		profile.raceSpinner.setSelection(3);
		profile.findViewById(R.id.save).performClick();
		StartApp.idle();

		assertTrue(profile.isFinishing());
		VoteServer.Account account = StandInServer.vote.accounts.get("profile@example.com");
		assertEquals("Female", account.fields.get("sex"));
		// The typed other party is what the server stores as politicalparty, not the spinner
		// entry.
		assertEquals("Pirate", account.fields.get("politicalparty"));
		// Race position 3 must save "asian", and sex position 1 must save "Female".
		assertEquals("asian", account.fields.get("race"));
		assertEquals("1980", account.fields.get("birthyear"));
		// Clearing the latest dialog first means a null after the relaunch shows that no prompt
		// appeared.
		ShadowDialog.reset();
		StartApp.launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void backgroundCheckNotifiesOfNewItems() throws Exception {
		Screens.signIn("poller@example.com", "OH");
		Context app = RuntimeEnvironment.getApplication();
		// Background data is turned on so the check goes ahead.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot receiver schedules an alarm; its PendingIntent's saved intent is the one the
		// alarm would deliver.
		Intent check = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().operation).getSavedIntent();
		PollingService service = Robolectric.buildService(PollingService.class, check).create().get();
		// onStartCommand is called by hand with the alarm's intent, because Robolectric does not
		// run a scheduled alarm.
		service.onStartCommand(check, 0, 1);
		StartApp.idle();

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getNotification(R.layout.main);
		// The notification text must have the form "New polls:N bills:N news:N", with digits for
		// each count.
		assertTrue(shadowOf(notification).getContentText().toString().matches("New polls:\\d+ bills:\\d+ news:\\d+"));
		assertEquals(MainGrid.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// The service must stop itself once the check is done.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	private static void change(Preferences prefs, String key, String value) throws Exception {
		Preference preference = prefs.findPreference(key);
		preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
		// Idling after the listener lets any request it started reach the server before the caller
		// asserts.
		StartApp.idle();
	}

	private static void click(Preferences prefs, String key) {
		Preference preference = prefs.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}
}
