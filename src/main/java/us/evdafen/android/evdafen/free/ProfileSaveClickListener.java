/*
 * Gathers the profile form and starts ProfileSaveTask with it. Party, race and education come from
 * value arrays indexed by each spinner's selected position, so each array must line up with its
 * spinner's entries. When the party or race value equals the "other" string, the typed free text
 * is sent instead. Sex and election send the spinner's shown item as text.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class ProfileSaveClickListener implements View.OnClickListener {
	
	final ProfileActivity activity;
	
	ProfileSaveClickListener(ProfileActivity a){
		this.activity = a;
	}

	public final void onClick(View view) {
		String thisParty;
		String party = activity.getResources().getStringArray(
				R.array.ppartyvals)[activity.partySpinner
				.getSelectedItemPosition()];
		if (party.equals(activity.getString(R.string.other)))
			thisParty = activity.otherPartyEdit.getText().toString();
		else
			thisParty = party;

		String thisRace;
		String race = activity.getResources().getStringArray(R.array.racevals)[activity.raceSpinner
				.getSelectedItemPosition()];
		if (race.equals(activity.getString(R.string.other)))
			thisRace = activity.otherRaceEdit.getText().toString();
		else
			thisRace = race;

		final String education = activity.getResources().getStringArray(
				R.array.educationvals)[activity.educationSpinner
				.getSelectedItemPosition()];

		final ProfileSaveTask task = new ProfileSaveTask(activity);
		// ProfileSaveTask reads these by index: name, birth year, sex, party, race, education,
		// election.
		task.execute(new String[]{activity.nameEdit.getText().toString(), activity.birthYearEdit
				.getText().toString(), activity.sexSpinner.getSelectedItem()
				.toString(), thisParty, thisRace, education, activity.electionSpinner.getSelectedItem()
				.toString()});
	}
}
