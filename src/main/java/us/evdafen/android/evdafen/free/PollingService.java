/*
 * Schedules a repeating hourly alarm that starts this service, and each start runs one
 * PollingNotifyTask in the background. schedulePolling and cancelPolling both get their
 * PendingIntent from pollingIntent, so a cancel matches the alarm that the schedule set.
 */
package us.evdafen.android.evdafen.free;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

/** Checks the server for new polls, bills and news every hour; PollingNotifyTask stops it. */
public class PollingService extends Service {
	static void schedulePolling(Context context) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first run comes one hour after this call. ELAPSED_REALTIME does not wake the device,
		// and the inexact repeat lets the system shift delivery.
		alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
				+ AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, pollingIntent(context));
	}

	static void cancelPolling(Context context) {
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pollingIntent(context));
	}

	/**
	 * Request code 0 and an Intent with no extras make each call return an equivalent
	 * PendingIntent, which is what lets cancel find the scheduled alarm.
	 */
	private static PendingIntent pollingIntent(Context context) {
		return PendingIntent.getService(context, 0, new Intent(context, PollingService.class), 0);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new PollingNotifyTask(this).execute();
		// If the process is killed, the service is not restarted; the next alarm starts it again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
