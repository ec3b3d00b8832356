/*
 * Shows vote tallies for one bill: the screen title comes from the "title" extra, and the "billid"
 * extra is handed to a StateTalliesLoadTask that is started once per onCreate.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

public class StateTalliesActivity extends ListActivity {
	ArrayList tallies;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		
		
		setContentView(R.layout.state_vote_tally);

		TitleBar.bindBackButton(this);

		String billid = getIntent().getStringExtra("billid");
		String title = getIntent().getStringExtra("title");
		
		TextView titletv = (TextView)findViewById(R.id.title_tally);
		
		titletv.setText(title);
		
		StateTalliesLoadTask stl = new StateTalliesLoadTask(this);

		stl.execute(billid);

		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 1 is the loading dialog; every other id goes to the default handling.
		if(id == 1){
			ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage(getString(R.string.loading));
			return pd;
		}else{
		return super.onCreateDialog(id);
		}
	}
}
