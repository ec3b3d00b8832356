/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

import android.content.Context;

/** Keeps the session between runs. */
public class ak {
	/** Restores the saved session; whether it is signed in. */
	public static boolean a(w session, Context context) {
		w.signedIn = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).getBoolean("signedin", false);
		return w.signedIn;
	}

	static void save(Context context) {
		context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit().putBoolean("signedin", w.signedIn).commit();
	}
}
