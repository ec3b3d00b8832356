/*
 * Opens an email chooser addressed to the support address, with a fixed subject and a body footer
 * holding the app version, device model and Android release. If no app can take the message, a
 * toast says so instead of the activity failing.
 */
package us.evdafen.android.evdafen.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;
import android.widget.Toast;

final class ContactSupportClickListener implements Preference.OnPreferenceClickListener{

	final Preferences preferences;
	
	ContactSupportClickListener(Preferences preferences){
		this.preferences = preferences;
	}

	public boolean onPreferenceClick(Preference preference) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		final String phoneModel = Build.MODEL;
		final String androidVersion = Build.VERSION.RELEASE;
		intent.putExtra(Intent.EXTRA_SUBJECT, "Vote Desk Mobile - Android");
		final String[] email = { "help@votedesk.example" };
		intent.putExtra(Intent.EXTRA_EMAIL, email);
		intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n---\n"
				+ "Vote Desk Version: 2.1"
				+ "\nPhone Model: " + phoneModel + "\nAndroid Version: "
				+ androidVersion + "\n\n\n");
		// The message/rfc822 type limits the chooser to apps that handle email messages.
		intent.setType("message/rfc822");
		try {
			preferences.startActivity(Intent.createChooser(intent,
					"Vote Desk Support"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(preferences, "Error: No E-mail client found",
					Toast.LENGTH_SHORT).show();
		}
		// Returning true marks the click as handled, whether or not a chooser opened.
		return true;
	}
}
