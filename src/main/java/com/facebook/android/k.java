/*
 * Callback for the example's sign-in. Success makes the post, invite and log-out buttons visible,
 * and a failure puts its message in the status text.
 */
package com.facebook.android;

import android.view.View;

/** Shows the example's buttons once signed in. */
final class k implements ai {
	final Example example;

	k(Example example) {
		this.example = example;
	}

	public void a() {
		example.postButton.setVisibility(View.VISIBLE);
		example.inviteButton.setVisibility(View.VISIBLE);
		example.logoutButton.setVisibility(View.VISIBLE);
	}

	public void a(String error) {
		example.statusText.setText(error);
	}
}
