/*
 * Shows the legislator list and keeps it loaded across pauses. onCreate starts NewItemsCheckTask
 * once, wires the list click listener and finds the progress views. Each onResume reads the user
 * name from VoteApi and, when one exists, starts a DownloadTask kept in loadTask, which onPause
 * cancels. onCreateDialog builds the profile prompt (id 99) and the connection-error retry prompt
 * (id 109).
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import us.evdafen.android.evdafen.free.api.VoteApi;

public class LegislatorListActivity extends Activity {
    ListView listView;
    View progressScreen;
    ProgressBar progressBar;
    TextView progressTag;

    /**
     * Last download started by onResume, kept only so onPause can cancel it.
     */
    private AsyncTask loadTask;

    /**
     * Read again on every resume, so a user name saved while this screen was paused is picked up.
     */
    private String cachedKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview);
        TitleBar.setTitleBar(this, this.getString(R.string.vote_summary), R.drawable.vote_summary_nwyc);
        listView = (ListView) findViewById(R.id.listview);

        // Runs once per creation, unlike the download, which repeats on each resume.
        NewItemsCheckTask task = new NewItemsCheckTask(this);
        task.execute();

        progressScreen = findViewById(R.id.progressScreen);

        listView.setOnItemClickListener(new LegislatorItemClickListener(this));

        cachedKey = VoteApi.getUserName(this);

        progressBar = (ProgressBar) progressScreen.findViewById(R.id.progress);
        progressTag = (TextView) findViewById(R.id.progresstag);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d;
        // Id 99 offers to complete the profile or skip; id 109 offers to retry the download or
        // cancel.
        if (id == 99) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.profile));
            builder.setMessage(this.getString(R.string.profile_desc));
            builder.setPositiveButton(this.getString(R.string.complete_profile), new ProfileDialogClickListener(this));

            builder.setNegativeButton(this.getString(R.string.skip), new DismissClickListener(this));
            d = builder.create();
        } else if (id == 109) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Connection Error");
            builder.setMessage("There was a problem connecting to the server, retry connection?");
            builder.setPositiveButton("Retry", new StartDownloadClickListener(this));

            builder.setNegativeButton("Cancel", new DialogFinishListener(this));
            d = builder.create();
        } else {
            d = super.onCreateDialog(id);
        }

        return d;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // cancel(false) does not interrupt a running background step, but once it has been
        // requested onPostExecute is no longer called.
        if (loadTask != null)
            loadTask.cancel(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        cachedKey = VoteApi.getUserName(this);
        // Without a user name no download starts and loadTask keeps its previous task.
        if (cachedKey != null) {
            DownloadTask task = new DownloadTask(this);
            loadTask = task.execute();
        }
    }
}
