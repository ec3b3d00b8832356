/*
 * First-start tests: the EULA, account creation in one form or two, login with field and password
 * checks, and the forgotten-password page. Each test launches with StartApp, clicks through the
 * screens, and idles so that requests to StandInServer complete, then reads toasts and server
 * accounts. fetch reads a page's whole body, which checks that the pages the app points at are
 * actually served.
 */
package us.evdafen.android.evdafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
	@Test
	public void firstStartShowsEulaThenCreatesAccountThenHome() throws Exception {
		Activity eula = StartApp.launch();
		assertTrue(eula instanceof EulaActivity);
		// The EULA is shown as a URL in a WebView, so its text is fetched from the last URL
		// loaded.
		String page = shadowOf((WebView) eula.findViewById(R.id.wv)).getLastLoadedUrl();
		assertTrue(fetch(page).contains("licence"));

		eula.findViewById(R.id.agree).performClick();
		Activity form = StartApp.back();
		assertTrue(form instanceof CreateAccountActivity);
		// A rep id is entered, so this sign-up finishes on the first form.
		fill(form, R.id.rep_id, "VD100");
		fill(form, R.id.addr, "first@example.com");
		// The password contains '+', '&' and a space, and it must reach the server exactly as
		// typed.
		fill(form, R.id.pass, "Ro+se&Th0rn x");
		fill(form, R.id.confirm_pass, "Ro+se&Th0rn x");
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		// After the account is made, the push step comes before the home screen and is declined
		// here.
		assertTrue(Screens.optOut(StartApp.back()) instanceof MainGrid);
		assertEquals("VD100", StandInServer.vote.accounts.get("first@example.com").fields.get("rep_id"));
		assertEquals("Ro+se&Th0rn x", StandInServer.vote.accounts.get("first@example.com").password);

		// A later start goes straight to the home screen.
		assertTrue(StartApp.launch() instanceof MainGrid);

		// On a fresh device the typed password signs in.
		PreferenceManager.getDefaultSharedPreferences(form).edit().clear().commit();
		// Clearing preferences removes the stored user, so the launcher goes through the EULA and
		// the login again.
		assertTrue(Screens.logIn("first@example.com", "Ro+se&Th0rn x") instanceof MainGrid);
	}

	@Test
	public void decliningTheEulaLeaves() throws Exception {
		Activity eula = StartApp.launch();
		eula.findViewById(R.id.decline).performClick();
		Activity start = StartApp.back();
		assertTrue(start instanceof StartActivity);
		// Declining returns to the start screen, which must already be finishing.
		assertTrue(start.isFinishing());
	}

	@Test
	public void logInChecksFieldsAndPassword() throws Exception {
		StandInServer.start();
		StandInServer.vote.addAccount("login@example.com", "right&pass");
		Activity login = accountScreen();
		login.findViewById(R.id.login_existing).performClick();
		login = StartApp.back();
		assertTrue(login instanceof LoginActivity);

		login.findViewById(R.id.login).performClick();
		// No idle is needed here, because empty fields are reported at once, before any request is
		// sent.
		assertEquals("Please enter your username and password.", ShadowToast.getTextOfLatestToast());

		fill(login, R.id.addr, "login@example.com");
		fill(login, R.id.pass, "wrong");
		login.findViewById(R.id.login).performClick();
		StartApp.idle();
		// The wrong password is reported only after the server answers, hence the idle.
		assertEquals(login.getString(R.string.pass_wrong), ShadowToast.getTextOfLatestToast());

		fill(login, R.id.pass, "right&pass");
		login.findViewById(R.id.login).performClick();
		StartApp.idle();
		assertTrue(Screens.optOut(StartApp.back()) instanceof MainGrid);
		// A successful login stores the address under "user" in the default preferences.
		assertEquals("login@example.com",
				PreferenceManager.getDefaultSharedPreferences(login).getString("user", null));
	}

	@Test
	public void forgottenPasswordOpensTheResetPage() throws Exception {
		StandInServer.start();
		StandInServer.vote.addAccount("forgot@example.com", "pw");
		Activity login = accountScreen();
		login.findViewById(R.id.login_existing).performClick();
		login = StartApp.back();
		fill(login, R.id.addr, "forgot@example.com");
		login.findViewById(R.id.forgotten).performClick();

		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The page opened in the browser is fetched, and it must say that the reset was sent to
		// the typed address.
		assertTrue(fetch(browser.getDataString()).contains("sent to forgot@example.com"));
	}

	@Test
	public void secondFormAsksForLocationAndShowsEachError() throws Exception {
		StandInServer.start();
		StandInServer.vote.addAccount("taken@example.com", "pw");
		Activity form = accountScreen();
		fill(form, R.id.addr, "taken@example.com");
		fill(form, R.id.pass, "pw1");
		fill(form, R.id.confirm_pass, "pw2");
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		// Mismatched confirmation is reported first; once it matches, the existing address is
		// refused.
		assertEquals(form.getString(R.string.error_password_mismatch), ShadowToast.getTextOfLatestToast());
		fill(form, R.id.confirm_pass, "pw1");
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		assertEquals(form.getString(R.string.error_user_exists), ShadowToast.getTextOfLatestToast());

		// No sponsoring rep id: the server asks for the second form.
		fill(form, R.id.addr, "second@example.com");
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		fill(form, R.id.firstname, "Ada Mary");
		fill(form, R.id.lastname, "Lovelace");
		// A zip of only three digits must be refused with the invalid-zip message.
		fill(form, R.id.zip, "123");
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		assertEquals(form.getString(R.string.error_invalid_zip), ShadowToast.getTextOfLatestToast());

		fill(form, R.id.zip, "12345");
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		assertTrue(Screens.optOut(StartApp.back()) instanceof MainGrid);
		assertEquals("12345", StandInServer.vote.accounts.get("second@example.com").fields.get("zipcode"));
		// The server also records state "AL" for this account, along with the entered zip and
		// first name.
		assertEquals("AL", StandInServer.vote.accounts.get("second@example.com").fields.get("state"));
		assertEquals("Ada Mary", StandInServer.vote.accounts.get("second@example.com").fields.get("firstname"));
	}

	@Test
	public void secondFormRejectsABadEmail() throws Exception {
		Activity form = accountScreen();
		fill(form, R.id.addr, "no-at-sign");
		fill(form, R.id.pass, "pw");
		fill(form, R.id.confirm_pass, "pw");
		// The address with no '@' gets through the first submit and is reported only when the
		// second form is sent with a valid zip.
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		fill(form, R.id.zip, "12345");
		form.findViewById(R.id.login).performClick();
		StartApp.idle();
		assertEquals(form.getString(R.string.error_email_format), ShadowToast.getTextOfLatestToast());
	}

	/** Launches the app and accepts the EULA: the create-account screen. */
	private static Activity accountScreen() throws Exception {
		StartApp.launch().findViewById(R.id.agree).performClick();
		return StartApp.back();
	}

	private static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The "\A" delimiter makes the whole stream a single token, and try-with-resources
			// closes the stream; an empty body makes next() throw.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}
}
