/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

/** A dialog failure. */
public class g extends Throwable {
	public g(String message) {
		super(message);
	}
}
