/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

/** Told when signing out begins and ends. */
public interface aj {
	void a_();

	void b();
}
