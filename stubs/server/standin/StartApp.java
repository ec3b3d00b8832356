package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start command (see README): starts the stand-in servers and the app from its launcher
 * activity under Robolectric, follows the screens it starts, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/** The device's pin (ANDROID_ID), which the app sends as devicepin. */
	public static final String DEVICE_PIN = "robolectric-device-1";

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
		for (String text : texts(screen.getWindow().getDecorView()))
			System.out.println("  " + text);
	}

	/** Starts the stand-ins and the launcher activity, then each screen it starts in turn. */
	public static Activity launch() throws Exception {
		StandInServer.start();
		ShadowPausedAsyncTask.overrideExecutor(TASKS);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, DEVICE_PIN);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		screens.clear();
		return follow(launcher);
	}

	/** The screens started so far, the last on top. */
	public static final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

	/** Starts the screen of this intent, and any it starts in turn; returns the last one. */
	public static Activity follow(Intent intent) throws Exception {
		Activity screen = screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
		while (intent != null) {
			if (!screens.isEmpty() && !screen.isFinishing())
				screens.get(screens.size() - 1).pause();
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
			if (!controller.get().isFinishing())
				controller.start().postCreate(null).resume().visible();
			screens.add(controller);
			screen = controller.get();
			idle();
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return screen;
	}

	/**
	 * After the top screen has finished, hands its result to the screen below that is still open,
	 * resumes that one and follows what it starts; returns the screen then shown.
	 */
	public static Activity back() throws Exception {
		ActivityController<? extends Activity> done = screens.remove(screens.size() - 1);
		while (screens.get(screens.size() - 1).get().isFinishing())
			screens.remove(screens.size() - 1);
		ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
		shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
				shadowOf(done.get()).getResultIntent());
		below.resume();
		idle();
		return follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** The app's AsyncTasks, each run on a thread of its own and counted while it runs. */
	private static final AtomicInteger running = new AtomicInteger();
	private static final Executor TASKS = command -> {
		running.incrementAndGet();
		new Thread(() -> {
			try {
				command.run();
			} finally {
				running.decrementAndGet();
			}
		}).start();
	};

	/** Lets the app's background tasks finish and the main thread run what they posted. */
	public static void idle() throws InterruptedException {
		ShadowPausedAsyncTask.overrideExecutor(TASKS);
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle())
				return;
			Thread.sleep(10);
		}
	}

	/** The visible texts under this view, in order. */
	public static java.util.List<String> texts(View view) {
		java.util.List<String> texts = new java.util.ArrayList<String>();
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
