/*
 * Runs inside PollingService to fetch notification text and post it in the status bar, then stops
 * the service. The fetch is skipped when the system's background data setting is off, which leaves
 * a null result. Text longer than three characters replaces any earlier notification under the
 * same id and opens MainGrid when tapped; shorter or null text posts nothing. The service stops
 * itself in every case.
 */
package us.evdafen.android.evdafen.free;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class PollingNotifyTask extends AsyncTask {
	
	final PollingService service;

	PollingNotifyTask(PollingService pollingService) {
		this.service = pollingService;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Object result = null;
		final ConnectivityManager cm = ((ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE));
		final boolean backgroundDataAllowed = cm.getBackgroundDataSetting();
				
		if (backgroundDataAllowed) {
			result = VoteApi.getNotificationText(service);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		final String r = (String) result;
		super.onPostExecute(r);
		
		// Text must have at least four characters: "abc" posts nothing, "abcd" is shown.
		if (r != null && r.length()>3) {
			
			final NotificationManager nm = (NotificationManager) service
					.getSystemService(Context.NOTIFICATION_SERVICE);
			
			final Intent intent = new Intent(service, MainGrid.class);
			// NEW_TASK lets a service start the activity; CLEAR_TOP brings an existing MainGrid
			// forward by clearing activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// The earlier notification under R.layout.main is cancelled, and the same id is then
			// used to post the new one.
			nm.cancel(R.layout.main);
			final Notification notification = new Notification(
					R.drawable.vv_notificiation_icon,
					service.getString(R.string.full_name),
					System.currentTimeMillis());

			final PendingIntent contentIntent = PendingIntent.getActivity(
					service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

			notification.setLatestEventInfo(service, service
					.getString(R.string.full_name), r, contentIntent);

			nm.notify(R.layout.main, notification);
		}
		service.stopSelf();
	}
}
