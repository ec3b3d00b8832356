/*
 * Robolectric tests of the Pelleren crash-reporting SDK and its feedback form, checked against
 * what StandInServer.crashReports records as requests and reports. Before each test, newProcess
 * starts that server, drains pending work with StartApp.idle and clears PellerenSdk's private
 * static instance field by reflection. The next getInstance call therefore has no cached SDK and
 * sets one up again, as after a process restart. Files and preferences written earlier in the same
 * test stay in place. Each test calls getInstance, idles again so background sends finish, and
 * then reads what the server received and what was left on the device.
 */
package com.pelleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pelleren.util.CrashHandler;
import com.pelleren.util.SdkUtils;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.StartApp;

@RunWith(RobolectricTestRunner.class)
public class PellerenSdkTest {
	/**
	 * Files and preferences written through this application context outlive the calls to
	 * newProcess inside one test, which the second start in the first test depends on.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() throws Exception {
		StandInServer.start();
		StartApp.idle();
		// Nulling the static singleton field means getInstance cannot return the SDK built by an
		// earlier test or an earlier start in this test, so each start goes through set-up again.
		Field instance = PellerenSdk.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void setUpSendsInitThenAnEarlierCrashAndOnlyOnce() throws Exception {
		// A trace file is written before the SDK starts; the assertions below expect its text to
		// be sent as a report at start-up and the file to be deleted.
		FileOutputStream trace = app.openFileOutput("pelleren.trace", Context.MODE_PRIVATE);
		trace.write("old crash".getBytes());
		trace.close();
		// The test finds its own init request by counting the requests already recorded, so
		// requests left by earlier tests do not matter.
		int requests = StandInServer.crashReports.requests.size();
		PellerenSdk.getInstance(app, "key-1");
		StartApp.idle();

		// The first request after the count must be the init, carrying the secret key and
		// new_install set to true.
		JSONObject init = StandInServer.crashReports.requests.get(requests);
		assertEquals("init", init.getString("request_type"));
		assertEquals("key-1", init.getString("secret_key"));
		assertTrue(init.getBoolean("new_install"));
		// After init the key and the app's version code are stored as preferences; the second
		// start below sends no init when both match.
		assertEquals("key-1", SdkUtils.getPreference(app, "secret_key"));
		assertEquals(SdkUtils.getVersionCode(app), SdkUtils.getPreference(app, "version_code"));
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		// The old trace arrives as the newest report, trimmed so surrounding whitespace does not
		// matter, and the file is gone so it is not sent twice.
		assertEquals("old crash", StandInServer.crashReports.reports.get(StandInServer.crashReports.reports.size() - 1).trim());
		assertFalse(app.getFileStreamPath("pelleren.trace").exists());

		// The same version and key on the next start: no second init.
		newProcess();
		PellerenSdk.getInstance(app, "key-1");
		StartApp.idle();
		// Exactly one request more than the starting count: the init of the first start, and none
		// from the second.
		assertEquals(requests + 1, StandInServer.crashReports.requests.size());
	}

	@Test
	public void crashIsReportedThenHandedToThePreviousHandler() throws Exception {
		// A one-element array lets the lambda store the throwable, since a lambda may only capture
		// effectively final locals.
		Throwable[] handedOn = new Throwable[1];
		// The runner's handler is saved here and put back in finally, so later tests keep their
		// normal handler.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// This recording handler is installed before getInstance, so it is the previous handler
		// that the CrashHandler receives and must forward to.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
		try {
			PellerenSdk.getInstance(app, "key-2");
			StartApp.idle();
			IllegalStateException crash = new IllegalStateException("boom");
			// Calling the installed default handler directly reports a crash on this thread
			// without ending the thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			StartApp.idle();

			JSONObject report = new JSONObject(StandInServer.crashReports.reports.get(StandInServer.crashReports.reports.size() - 1));
			assertEquals("crash", report.getString("request_type"));
			assertTrue(report.getJSONObject("crash").getString("full_exception").contains("boom"));
			// The reported class is the one whose code created the throwable, here this test
			// class.
			assertEquals(getClass().getName(), report.getJSONObject("crash").getString("class"));
			// assertSame demands the very same throwable object reaches the previous handler after
			// the report is sent.
			assertSame(crash, handedOn[0]);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void feedbackFormHasItsTaggedFields() {
		// The two-argument and three-argument constructors must each build the same tagged form,
		// so both are checked in turn.
		for (PellerenView form : new PellerenView[] { new PellerenView(app, null), new PellerenView(app, null, 0) }) {
			assertTrue(form.findViewWithTag("pellerenFeedbackEmail") instanceof EditText);
			assertTrue(form.findViewWithTag("pellerenFeedback") instanceof EditText);
			assertTrue(form.findViewWithTag("pellerenSystemcheckbox") instanceof CheckBox);
			assertEquals(3, ((RadioGroup) form.findViewWithTag("pellerenOptionsGroup")).getChildCount());
			// the e-mail field takes text; the debugging note sits left of its box
			EditText email = (EditText) form.findViewWithTag("pellerenFeedbackEmail");
			// Masking with TYPE_MASK_CLASS keeps only the input class bits, so variation flags set
			// on the field do not affect the comparison.
			assertEquals(InputType.TYPE_CLASS_TEXT, email.getInputType() & InputType.TYPE_MASK_CLASS);
			// Views have no positions until measured and laid out; an exact width of 480 pixels
			// with unbounded height gives real bounds to compare.
			form.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			form.layout(0, 0, 480, form.getMeasuredHeight());
			View note = form.findViewWithTag("pellerenSystemDetailsDesc");
			// The note must have a nonzero width and its right edge must sit at or before the
			// checkbox's left edge.
			assertTrue(note.getWidth() > 0 && note.getRight() <= form.findViewWithTag("pellerenSystemcheckbox").getLeft());
		}
	}
}
