/*
 * Reschedules background polling through PollingService.schedulePolling on every broadcast it
 * receives, whatever the intent's action.
 */
package us.evdafen.android.evdafen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PollingService.schedulePolling(context);
	}

}
