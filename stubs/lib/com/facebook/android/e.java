/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

/** A dialog listener that only needs the outcome of success. */
public abstract class e implements y {
	public void a(z error) {
	}

	public void a(g error) {
	}

	public void a() {
	}
}
