/*
 * Implements a Facebook SDK callback with two empty methods; the screen it holds is never used.
 */
package us.evdafen.android.evdafen.free;

import com.facebook.android.aj;

public final class FacebookSessionListener implements aj {
	final FacebookTest test;

	public FacebookSessionListener(FacebookTest test) {
		this.test = test;
	}

	public final void a_() {
	}

	public final void b() {
	}
}
