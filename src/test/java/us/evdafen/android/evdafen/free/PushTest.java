/*
 * Robolectric tests for push messaging. They cover registering with the device's push service,
 * either on the first start or from the separate registration screen, and they cover delivered
 * messages that become notifications whose screens open a live stream or a calendar entry. Each
 * test walks the app through StartApp and Screens and then plays the push service itself:
 * answerRegistration finds the app's REGISTER service request and replies through deliver, which
 * broadcasts the reply and runs the C2DMReceiver service that the broadcast starts. open builds on
 * deliver to post a message and follow its notification, and assertions read what StandInServer
 * recorded.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * JUnit makes a new instance for each test, so this is read again for every test.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void registerForPushMessagesOnTheFirstStart() throws Exception {
		// The device account is separate from the app login below, and the registration is later
		// expected to be stored under this device address, not under the app account.
		shadowOf(AccountManager.get(app)).addAccount(new Account("pusher@gmail.example", "com.google"));
		// The server must run before launch, because the login below sends its request to it.
		StandInServer.start();
		StandInServer.vote.addAccount("pusher@example.com", "pw");
		StartApp.launch().findViewById(R.id.agree).performClick();
		StartApp.back().findViewById(R.id.login_existing).performClick();
		Activity login = StartApp.back();
		Screens.fill(login, R.id.addr, "pusher@example.com");
		Screens.fill(login, R.id.pass, "pw");
		login.findViewById(R.id.login).performClick();
		// Idling lets the login request finish, so the next screen on the back stack is the push
		// registration step and not the home grid.
		StartApp.idle();
		PushRegister push = (PushRegister) StartApp.back();

		// Accepting makes the app start a REGISTER service request, which answerRegistration then
		// drains and answers.
		push.findViewById(R.id.accept).performClick();
		String registrationId = answerRegistration();
		// Registration completes on the app's own threads, so the test polls (up to 10 s) until
		// the screen finishes instead of asserting at once.
		Screens.waitFor(push::isFinishing);
		assertEquals("pusher@gmail.example", StandInServer.push.registrations.get(registrationId));
		// The id must also be kept locally, in the "CTP_PREFS" file under deviceRegistrationID.
		assertEquals(registrationId, app.getSharedPreferences("CTP_PREFS", 0).getString("deviceRegistrationID", null));
		assertTrue(StartApp.back() instanceof MainGrid);
		// Accepting turns on the livepush preference, which is off by default.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("livepush", false));
	}

	@Test
	public void secondRegistrationScreenRegistersTheTypedAccount() throws Exception {
		StandInServer.start();
		// The registration screen is built directly, with no sign-in, and it sends its first
		// REGISTER request during setup.
		us.evdafen.android.evdafen.free.push.MainActivity screen = Robolectric.buildActivity(
				us.evdafen.android.evdafen.free.push.MainActivity.class).setup().get();
		Button register = (Button) screen.findViewById(R.id.register);
		answerRegistration();
		// The register button stays disabled until that first request is answered.
		Screens.waitFor(register::isEnabled);
		assertTrue(register.isEnabled());

		Screens.fill(screen, R.id.email, "typed@example.com");
		register.performClick();
		StartApp.idle();
		// Each answer gets a new id from nanoTime, so this id differs from the first, and the
		// lookup below finds only the registration made for the typed address.
		String registrationId = answerRegistration();
		Screens.waitFor(() -> "typed@example.com".equals(StandInServer.push.registrations.get(registrationId)));
		assertEquals("typed@example.com", StandInServer.push.registrations.get(registrationId));
	}

	@Test
	public void livePushOpensTheEventAndItsStream() throws Exception {
		MainGrid home = Screens.signIn("watcher@example.com", "OH");
		// Type "le" selects the live-event layout, with a "Watch Now" button.
		PushMessageProcessor message = open(home, "5001", "Town hall is live", "le");
		assertEquals("Live Event", ((TextView) message.findViewById(R.id.title)).getText().toString());
		assertEquals("Town hall is live", ((TextView) message.findViewById(R.id.details)).getText().toString());
		Button watch = (Button) message.findViewById(R.id.Button01);
		assertEquals("Watch Now", watch.getText().toString());
		watch.performClick();
		Intent pending = shadowOf(message).getNextStartedActivity();
		// The started intent must carry ispid set to true, and following it must open the video
		// screen.
		assertTrue(pending.getBooleanExtra("ispid", false));
		assertTrue(StartApp.follow(pending) instanceof VideoActivity);
		// The watched list on the server fills in asynchronously, after the video screen reports
		// the event id.
		Screens.waitFor(() -> StandInServer.vote.accounts.get("watcher@example.com").watched.contains("5001"));
		assertTrue(StandInServer.vote.accounts.get("watcher@example.com").watched.contains("5001"));
	}

	@Test
	public void calendarPushOffersToAddTheEntry() throws Exception {
		MainGrid home = Screens.signIn("planner@example.com", "OH");
		// Type "cal" selects the calendar layout; the title asserted next is not the pushed text.
		PushMessageProcessor message = open(home, "5002", "Vote next week", "cal");
		assertEquals("Vote on the river bill", ((TextView) message.findViewById(R.id.title)).getText().toString());
		Button add = (Button) message.findViewById(R.id.Button01);
		assertEquals("Add", add.getText().toString());
		add.performClick();
		Intent edit = shadowOf(message).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		// The edit intent must carry exactly this beginTime in milliseconds.
		assertEquals(1924992000000L, edit.getLongExtra("beginTime", 0));
	}

	/** The device's push service: answers the app's last registration request with a new id. */
	private String answerRegistration() throws Exception {
		// Drains the started-service queue, skipping everything that is not a REGISTER request,
		// and stops at the first REGISTER or when the queue is empty; if it is empty, request is
		// null and the next line fails the test.
		Intent request;
		while ((request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
				&& !"com.google.android.c2dm.intent.REGISTER".equals(request.getAction()))
			;
		// The id joins the sender's hashCode with nanoTime, so successive calls within a test
		// produce different ids.
		String registrationId = "reg-" + request.getStringExtra("sender").hashCode() + "-" + System.nanoTime();
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", registrationId));
		return registrationId;
	}

	/** The push service broadcasts to the app; the system runs the service that its receiver started. */
	private static void deliver(Intent intent) throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The app's package name is added as the category, the way the push service addresses an
		// app's broadcasts.
		app.sendBroadcast(intent.addCategory(app.getPackageName()));
		StartApp.idle();
		// Robolectric only queues a service start, so the test builds C2DMReceiver from the queued
		// intent and runs startCommand with flags 0 and startId 1.
		Robolectric.buildService(C2DMReceiver.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// A second idle runs whatever the service posted, such as building the notification.
		StartApp.idle();
	}

	/** The push service delivers a message; the user taps its notification. */
	private static PushMessageProcessor open(MainGrid home, String id, String text, String type) throws Exception {
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id", id).putExtra("message", text).putExtra("type", type));
		NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification, posted under the id R.layout.main, appears only after the app's own
		// threads handle the message.
		Screens.waitFor(() -> shadowOf(notifications).getNotification(R.layout.main) != null);
		Notification notification = shadowOf(notifications).getNotification(R.layout.main);
		// The pending intent is followed as if the user had tapped it, and the cast requires it to
		// open PushMessageProcessor.
		return (PushMessageProcessor) StartApp.follow(shadowOf(notification.contentIntent).getSavedIntent());
	}
}
