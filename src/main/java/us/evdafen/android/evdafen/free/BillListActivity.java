/*
 * Keeps the bill list in step with the shared AppState.issues list. onCreate wires the buttons and
 * starts a ReloadBillsTask. onActivityResult then either marks one bill as answered and rebinds a
 * fresh adapter (request 555, result 1) or reloads everything (request 999, result 12345).
 * onCreateDialog builds the filter dialog for id 999 and the retry/cancel connection dialog for id
 * 109, and defers any other id to the framework.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.data.VoteIssue;

/**
 * Lists bills in an expandable list filled by ReloadBillsTask, with a filter dialog and a
 * connection-error dialog.
 */
public class BillListActivity extends Activity {

	ExpandableListView billListView;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request and result code pairs are ignored, apart from the call to super.
		if(requestCode == 555 && resultCode == 1){
			String billName = data.getStringExtra("bill_name");
			
			int size = AppState.issues.size();
			// The loop does not break, so every issue whose title equals "bill_name" is marked
			// answered, not just the first one.
			for(int i = 0; i < size; i++){
				// The cast means AppState.issues must hold only VoteIssue objects.
				VoteIssue thisIssue = (VoteIssue) AppState.issues.get(i);
				if(thisIssue.voteTitle.equals(billName)){
					thisIssue.status = "answered";
				}
			}
			
			//apply the new adapter to the listview
			BillExpandableAdapter ba = new BillExpandableAdapter(this, AppState.issues, billListView);
			billListView.setAdapter(ba);
			// From here on, child clicks go to the Alt listener instead of the listener set in
			// onCreate.
			billListView.setOnChildClickListener(new BillListChildClickListenerAlt(this));
		} else if (requestCode == 999 && resultCode == 12345) {
			// A new task is built because an AsyncTask instance can run only once.
			new ReloadBillsTask(this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_listview);

		TitleBar.setTitleBar(this, getString(R.string.vote_on_bills),
				R.drawable.vote_bill_nwyc);

		billListView = (ExpandableListView) findViewById(R.id.bill_listview);
		billListView
				.setOnChildClickListener(new BillListChildClickListener(this));

		Button customIssue = (Button) findViewById(R.id.customissue);
		customIssue.setOnClickListener(new OpenCustomIssueListener(this));
		
		Button filterOptionsButton = (Button) findViewById(R.id.filter_options);
		filterOptionsButton.setOnClickListener(new ShowFilterDialogListener(this));

		ReloadBillsTask loadBills = new ReloadBillsTask(this);
		loadBills.execute();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog newDialog;

		if (id == 999) {// show filter options
			newDialog = new Dialog(this);
			newDialog.setContentView(R.layout.filter_votes_options);
			newDialog.setTitle(getString(R.string.filter_options));

			final Spinner sortSpinner = (Spinner) newDialog
					.findViewById(R.id.spinsortby);
			ArrayAdapter<CharSequence> adapt = ArrayAdapter
					.createFromResource(this, R.array.sortby,
							R.layout.spinner_item);

			sortSpinner.setAdapter(adapt);

			sortSpinner.setOnItemSelectedListener(new BillSortBySelectionListener(
					this));

			Spinner categoryFilter = (Spinner) newDialog
					.findViewById(R.id.spincat);
			adapt = ArrayAdapter.createFromResource(this, R.array.categories,
					R.layout.spinner_item);

			categoryFilter.setAdapter(adapt);
			categoryFilter
					.setOnItemSelectedListener(new CategorySelectionListener(
							this));

			final Spinner statusFilter = (Spinner) newDialog
					.findViewById(R.id.spinbprogress);
			adapt = ArrayAdapter.createFromResource(this, R.array.progress,
					R.layout.spinner_item);

			statusFilter.setAdapter(adapt);
			statusFilter
					.setOnItemSelectedListener(new ProgressSelectionListener(
							this));

			Spinner stateFilter = (Spinner) newDialog
					.findViewById(R.id.spinlens);
			// The state spinner is filled on a separate thread, so this method can return the
			// dialog without waiting for those items.
			Thread loadSpinnerItems = new Thread(new LoadSpinnerItemsRunnable(
					this, stateFilter));
			loadSpinnerItems.start();
			
			
			Button apply = (Button) newDialog.findViewById(R.id.applyfilter);

			// Only the category, status and sort spinners are handed to the apply listener.
			apply.setOnClickListener(new ApplyFiltersClickListener(this,
					categoryFilter,
					statusFilter, sortSpinner));
		} else if(id == 109){
			//show error dialog if we can't connect
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Connection Error");
			builder.setMessage("There was a problem connecting to the server, retry connection?");
			builder.setPositiveButton("Retry", new RetryLoadClickListener(this));
			builder.setNegativeButton("Cancel", new FinishBillListListener(this));
			newDialog = builder.create();
		}
		else {// fall back to the default dialog handling
			// For an id it does not recognise, the framework default returns null, so no dialog is
			// shown.
			newDialog = super.onCreateDialog(id);
		}

		return newDialog;

	}
}
