package com.facebook.android;

import android.os.Bundle;
import android.view.View;

/** The example's invite button: opens the friend request dialog. */
final class i implements View.OnClickListener {
	final Example example;

	i(Example example) {
		this.example = example;
	}

	public void onClick(View view) {
		example.session.a(example, "apprequests", new Bundle(), new e() {
			public void a(Bundle values) {
				example.statusText.setText("Invitations sent");
			}
		});
	}
}
