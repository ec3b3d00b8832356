/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

/** Receives the response of a request. */
public abstract class f {
	public abstract void a(String response);
}
