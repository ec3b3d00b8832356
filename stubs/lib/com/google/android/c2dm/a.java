/* Stand-in for the C2DM client library (Google's retired push service can't be had here): called members only, written from the app's callers. */
package com.google.android.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Asks the push service for a registration id, and keeps the id it gives. */
public class a {
	/** The stored registration id, or null. */
	public static String a(Context context) {
		return context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).getString("dm_registration", null);
	}

	/** Asks the device's push service to register this app for the sender. */
	public static void a(Context context, String sender) {
		Intent register = new Intent("com.google.android.c2dm.intent.REGISTER");
		register.setPackage("com.google.android.gsf");
		register.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		register.putExtra("sender", sender);
		context.startService(register);
	}

	static void store(Context context, String registrationId) {
		context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit()
				.putString("dm_registration", registrationId).commit();
	}
}
