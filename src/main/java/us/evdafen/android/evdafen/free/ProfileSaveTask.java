/*
 * Sends the profile form to the server through VoteApi.updateUserProfile while ProfileActivity
 * shows dialog 1. An "OK" reply saves the form in the default shared preferences and closes the
 * activity. Any other reply, or null, shows a long error toast and leaves the form open for
 * another try. The saved copy is read from the widgets when the task finishes, not from the
 * arguments that were sent.
 */
package us.evdafen.android.evdafen.free;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class ProfileSaveTask extends AsyncTask<String, Void, String>
{
	final ProfileActivity profile;
	
	ProfileSaveTask(ProfileActivity profile)
	{
		this.profile = profile;
	}

	@Override
	protected final String doInBackground(String... args) 
	{
		// Callers must pass at least seven strings, in the order that updateUserProfile expects.
		return VoteApi.updateUserProfile(profile, args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
	}

	@Override
	protected final void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// The dialog is dismissed before the result is checked, so it closes on both success and
		// failure.
		profile.dismissDialog(1);
		if (result != null)
		{
			if (result.equals("OK"))
			{
				// Set Prefs
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(profile);
				Editor editor = sp.edit();
				// PROFILE records that a profile was saved. Spinners are stored by position index,
				// so reordering their entries changes what the saved numbers mean.
				editor.putBoolean("PROFILE", true);
				editor.putString(ProfileActivity.nameKey, profile.nameEdit.getText().toString());
				editor.putString(ProfileActivity.yearKey, profile.birthYearEdit.getText().toString());
				editor.putInt(ProfileActivity.sexKey, profile.sexSpinner.getSelectedItemPosition());
				editor.putInt(ProfileActivity.raceKey, profile.raceSpinner.getSelectedItemPosition());
				editor.putInt(ProfileActivity.educationKey, profile.educationSpinner.getSelectedItemPosition());
				editor.putInt(ProfileActivity.electionKey, profile.electionSpinner.getSelectedItemPosition());
				editor.putInt(ProfileActivity.partyKey, profile.partySpinner.getSelectedItemPosition());
				editor.commit();
				profile.finish();
			}
			else
			{
				Toast.makeText(profile, result + profile.getString( R.string.there_error ) , Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(profile, result + profile.getString( R.string.there_error ) , Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		profile.showDialog(1);
	}
}
