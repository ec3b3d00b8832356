/* Stand-in for the C2DM client library (Google's retired push service can't be had here): called members only, written from the app's callers. */
package com.google.android.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push service's REGISTRATION and RECEIVE broadcasts and hands each on to the app's
 * C2DMReceiver service (a C2DMBaseReceiver in the app's package), which sorts them.
 */
public class C2DMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		context.startService(new Intent(intent).setClassName(context, context.getPackageName() + ".C2DMReceiver"));
	}
}
