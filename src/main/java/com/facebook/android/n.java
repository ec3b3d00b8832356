/*
 * Callback for the example's sign-out. Its a_ method does nothing, and b hides the post, invite
 * and log-out buttons again.
 */
package com.facebook.android;

import android.view.View;

/** Hides the example's buttons once signed out. */
final class n implements aj {
	final Example example;

	n(Example example) {
		this.example = example;
	}

	public void a_() {
	}

	public void b() {
		example.postButton.setVisibility(View.INVISIBLE);
		example.inviteButton.setVisibility(View.INVISIBLE);
		example.logoutButton.setVisibility(View.INVISIBLE);
	}
}
