package us.evdafen.android.evdafen.free;

import android.os.Bundle;
import android.view.View;

import java.net.URLEncoder;

final class FacebookShareListener implements View.OnClickListener {
	final FacebookTest test;

	FacebookShareListener(FacebookTest test) {
		this.test = test;
	}

	public final void onClick(View paramView) {
		Bundle localBundle = new Bundle();
		localBundle.putString("message", URLEncoder
				.encode(this.test.userComment.getText().toString()));
		FacebookTest localFacebookTest = this.test;
		String str1 = this.test.text;
		String str2 = this.test.link;
		this.test.userComment.getText().toString();
		localBundle
				.putString(
						"attachment",
						URLEncoder
								.encode(FacebookTest
										.buildAttachment(
												str1,
												str2,
												"CivicLink is a non-partisan and unbiased service that brings accountability, transparency and real time communication between citizens and Congress!")));
		localBundle.putString("auto_publish", "true");
		this.test.facebook.a(this.test, "stream.publish", localBundle, new FacebookPostDialogListener(this.test));
	}
}
