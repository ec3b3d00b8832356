package com.facebook.android;

import android.view.View;

/** The example's log-out button: signs out through the login button. */
final class j implements View.OnClickListener {
	final Example example;

	j(Example example) {
		this.example = example;
	}

	public void onClick(View view) {
		example.findViewById(us.evdafen.android.evdafen.free.R.id.login).performClick();
	}
}
