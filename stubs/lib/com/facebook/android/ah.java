/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

import java.util.ArrayList;
import java.util.List;

/** Tells the registered listeners about signing in and out. */
public class ah {
	static final List<ai> signIns = new ArrayList<ai>();
	static final List<aj> signOuts = new ArrayList<aj>();

	public static void a(ai listener) {
		signIns.add(listener);
	}

	public static void a(aj listener) {
		signOuts.add(listener);
	}

	/** Signing in succeeded. */
	public static void a() {
		for (ai listener : new ArrayList<ai>(signIns))
			listener.a();
	}

	/** Signing in failed. */
	public static void a(String error) {
		for (ai listener : new ArrayList<ai>(signIns))
			listener.a(error);
	}

	static void signedOut() {
		for (aj listener : new ArrayList<aj>(signOuts)) {
			listener.a_();
			listener.b();
		}
	}
}
