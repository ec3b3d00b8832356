package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.URLEncoder;

/** Opens the vote server's password reset page for the e-mail typed in the log-in form. */
final class ForgotPasswordClickListener implements View.OnClickListener {
	final LoginActivity activity;

	ForgotPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.root_url)
				+ "forgotpassword.php?email=" + URLEncoder.encode(activity.userField.getText().toString())));
		activity.startActivity(intent);
	}
}
