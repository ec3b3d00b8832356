/*
 * Builds the parameters for a stream.publish dialog from the user's comment and an attachment made
 * from the screen's text and link, then opens the dialog with a FacebookPostDialogListener to
 * receive its result.
 */
package us.evdafen.android.evdafen.free;

import android.os.Bundle;
import android.view.View;

import java.net.URLEncoder;

final class FacebookShareListener implements View.OnClickListener {
	final FacebookTest test;

	FacebookShareListener(FacebookTest test) {
		this.test = test;
	}

	public final void onClick(View view) {
		Bundle parameters = new Bundle();
		// Both message and attachment go through the one-argument URLEncoder.encode, which uses
		// the platform default charset.
		parameters.putString("message", URLEncoder
				.encode(this.test.userComment.getText().toString()));
		parameters
				.putString(
						"attachment",
						URLEncoder
								.encode(FacebookTest
										.buildAttachment(
												this.test.text,
												this.test.link,
												"CivicLink is a non-partisan and unbiased service that brings accountability, transparency and real time communication between citizens and Congress!")));
		parameters.putString("auto_publish", "true");
		this.test.facebook.a(this.test, "stream.publish", parameters, new FacebookPostDialogListener(this.test));
	}
}
