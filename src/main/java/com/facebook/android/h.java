package com.facebook.android;

import android.os.Bundle;
import android.view.View;

import java.net.URLEncoder;

/** The example's post button: publishes a greeting and shows its post id. */
final class h implements View.OnClickListener {
	final Example example;

	h(Example example) {
		this.example = example;
	}

	public void onClick(View view) {
		Bundle params = new Bundle();
		params.putString("message", URLEncoder.encode("Hello from the example"));
		example.session.a(example, "stream.publish", params, new e() {
			public void a(Bundle values) {
				example.statusText.setText("Posted " + values.getString("post_id"));
			}
		});
	}
}
