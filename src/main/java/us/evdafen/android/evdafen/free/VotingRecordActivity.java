/*
 * Shows a legislator's voting record. onCreate binds the title bar's back control, reads the
 * "govtrackid" extra and starts VotingRecordLoadTask with that id. The task gets the activity, so
 * it can reach emptyView and the wait dialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

public class VotingRecordActivity extends ListActivity {
    /**
     * Placeholder view looked up in onCreate and kept package-visible so other classes can reach
     * it.
     */
    View emptyView;
    /**
     * Only this id is handled here; other ids fall through to the default Activity behaviour.
     */
    private static final int DIALOG_WAIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legislator_voting_record);
        TitleBar.bindBackButton(this);

        // Legislator whose voting record is shown.
        String govtrackId = getIntent().getStringExtra("govtrackid");
        emptyView = findViewById(R.id.empty);

        // Load voting record.
        new VotingRecordLoadTask(this).execute(new String[]{govtrackId});

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == DIALOG_WAIT) {
            // The dialog shows the loading message until it is dismissed.
            dialog = new ProgressDialog(this);
            ((ProgressDialog)dialog).setMessage(getString(R.string.loading));
        }
        else {
            dialog = super.onCreateDialog(id);
        }

        return dialog;

    }

}
