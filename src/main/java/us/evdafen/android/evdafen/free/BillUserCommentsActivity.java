/*
 * Shows the user comments for the bill whose id arrives as the "id" intent extra. Before binding,
 * onCreate empties the shared AppState.userComments and resets AppState.pageNum to 0. It then
 * attaches a CommentAdapter over a new empty list and starts a LoadCommentsTask for the bill.
 * Every return from another activity restarts loading from page 0, and every dialog id yields a
 * loading progress dialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;

public class BillUserCommentsActivity extends ListActivity {

	View emptyView;
	String billId;
	ArrayList comments;
	boolean loading = false;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//reload the comments
		AppState.pageNum = 0;
		LoadCommentsTask loadComments = new LoadCommentsTask(this);
		loadComments.execute(new String[] { billId });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.user_comments);
		Intent caller = getIntent();
		billId = caller.getStringExtra("id");
		
		emptyView = findViewById(R.id.empty);
		
		Button leaveComment = (Button)findViewById(R.id.leavecomment);
		leaveComment.setOnClickListener(new OpenPostCommentListener(this));
		
		//get rid of old items
		AppState.userComments.clear();
		AppState.pageNum = 0;
		comments = new ArrayList();
		
		// The adapter receives this activity as both of its first two arguments, plus the freshly
		// created empty list.
		CommentAdapter ca = new CommentAdapter(this, this, comments);
				
		setListAdapter(ca);
		
		LoadCommentsTask loadComments = new LoadCommentsTask(this);
		loadComments.execute(new String[] { billId });
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.loading));
		return pd;
	}
}
