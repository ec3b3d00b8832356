/*
 * Saves the address typed on the settings screen by starting a new UpdateAccountTask, kept in the
 * activity's updateTask field.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class SaveAddressListener implements View.OnClickListener {
    final ChangeSettingsActivity activity;

    SaveAddressListener(ChangeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) { 
            activity.updateTask = new UpdateAccountTask(activity);
            // Five slots: only slot 2, the address, and slot 3, the selected state, are filled;
            // the rest stay null.
            activity.updateTask.execute(new String[]{
                    null, null, activity.addressEdit.getText().toString(),
                    (String) activity.stateSpinner.getSelectedItem(),
                    null});
    }
}
