/*
 * Click handler for the poll filter dialog. It closes dialog 66, maps each of five spinners'
 * selected positions to a value from the matching resource array, and runs AnswerPollTask with the
 * five values.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.Spinner;

final class PollFilterClickListener implements View.OnClickListener {

    final AnswerPollActivity activity;
    private final Spinner ageSpinner;
    private final Spinner partySpinner;
    private final Spinner raceSpinner;
    private final Spinner schoolSpinner;
    private final Spinner sexSpinner;

    /**
     * Spinners arrive in the order age, party, race, school, sex.
     */
    PollFilterClickListener(AnswerPollActivity activity, Spinner spinner, Spinner spinner1, Spinner spinner2,
            Spinner spinner3, Spinner spinner4) {
        this.activity = activity;
        this.ageSpinner = spinner;
        this.partySpinner = spinner1;
        this.raceSpinner = spinner2;
        this.schoolSpinner = spinner3;
        this.sexSpinner = spinner4;
    }

    public final void onClick(View view) {
        this.activity.dismissDialog(66);
        // Each spinner position indexes the value array of its own category, so each array needs
        // at least as many entries as its spinner shows; e.g. age position 2 gives
        // agefiltervalues[2].
        String str1 = this.activity.getResources().getStringArray(R.array.agefiltervalues)[this.ageSpinner.getSelectedItemPosition()];
        String str2 = this.activity.getResources().getStringArray(R.array.partyfiltervalues)[this.partySpinner.getSelectedItemPosition()];
        String str3 = this.activity.getResources().getStringArray(R.array.racefiltervalues)[this.raceSpinner.getSelectedItemPosition()];
        String str4 = this.activity.getResources().getStringArray(R.array.schoolfiltervalues)[this.schoolSpinner.getSelectedItemPosition()];
        String str5 = this.activity.getResources().getStringArray(R.array.sexfiltervalues)[this.sexSpinner.getSelectedItemPosition()];
        // The task receives the values in the order age, sex, school, party, race, which differs
        // from the constructor order.
        String[] arrayOfString = new String[5];
        arrayOfString[0] = str1;
        arrayOfString[1] = str5;
        arrayOfString[2] = str4;
        arrayOfString[3] = str2;
        arrayOfString[4] = str3;
        new AnswerPollTask(this.activity).execute(arrayOfString);
    }
}
