package us.evdafen.android.evdafen.free;

import android.view.View;

final class SaveEmailListener implements View.OnClickListener {
    final ChangeSettingsActivity activity;

    SaveEmailListener(ChangeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) { 
        activity.updateTask = new UpdateAccountTask(activity);
        // Only the first slot, the email, is filled. The slot order must match what
        // UpdateAccountTask reads.
        activity.updateTask.execute(new String[]{activity.emailEdit.getText().toString(),
                null, null, null, null});
    }
}
