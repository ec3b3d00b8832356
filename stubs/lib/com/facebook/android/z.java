/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

/** An error answered by the service. */
public class z extends Exception {
	public z(String message) {
		super(message);
	}
}
