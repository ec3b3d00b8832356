package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;

/**
 * Lists the polls in two groups filled by PollLoadTask, with a viewpoint spinner and a sort
 * dialog that reload it.
 */
public class PollActivity extends Activity {
	// the viewpoint (lens code) and the sort order of the list
	String filterSelection = "None";
	String filterValue;
	// the answered and unanswered pages of the first load
	int pageIndex;
	int sortIndex;
	boolean haveBills;
	boolean havePages;
	View emptyView;
	ExpandableListView billList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poll_listview);
		TitleBar.setTitleBar(this, getString(R.string.vote_on_polls), R.drawable.vote_poll_nwyc);

		emptyView = findViewById(R.id.empty);
		billList = (ExpandableListView) findViewById(R.id.poll_listview);
		findViewById(R.id.sort_options).setOnClickListener(new ShowSortDialogClickListener(this));
		new Thread(new PollSpinnerLoader(this, (Spinner) findViewById(R.id.lens))).start();
		new PollLoadTask(this).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// back from a poll: reload, so an answered poll moves to its group
		if (requestCode == 555)
			new PollLoadTask(this).execute();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 109) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Connection Error");
			builder.setMessage("There was a problem connecting to the server, retry connection?");
			builder.setPositiveButton("Retry", new RetryPollClickListener(this));
			builder.setNegativeButton("Cancel", new FinishPollClickListener(this));
			return builder.create();
		} else if (id == 1009) {
			Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.sort_polls);
			dialog.setTitle(getString(R.string.sort));
			Spinner spinner = (Spinner) dialog.findViewById(R.id.sortby);
			spinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.sortby, R.layout.spinner_item));
			spinner.setOnItemSelectedListener(new SortBySelectionListener(this));
			((Button) dialog.findViewById(R.id.applysort)).setOnClickListener(new ApplySortClickListener(this, spinner));
			return dialog;
		}
		return super.onCreateDialog(id);
	}
}
