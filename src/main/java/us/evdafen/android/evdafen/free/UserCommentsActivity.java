/*
 * Lists the comments for the item whose id arrives in the "id" extra. Paging state lives in the
 * static AppState fields, which are reset to page 0 with an empty cache when the screen opens.
 * Each load runs through a new LoadUserCommentsTask, because an AsyncTask can execute only once.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;

public class UserCommentsActivity extends ListActivity {
	ArrayList comments;
	View emptyView;
	boolean refreshing = false;
	String itemId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity, whatever its result, resets paging to page 0 and reloads the
		// comments for the same item.
		AppState.pageNum = 0;

		LoadUserCommentsTask lct = new LoadUserCommentsTask(this);
		lct.execute(new String[] { itemId });

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_comments);

		
		TitleBar.bindBackButton(this);
		
		emptyView = findViewById(R.id.empty);

		itemId = getIntent().getStringExtra("id");

		Button leaveComment = (Button) findViewById(R.id.leavecomment);

		// The static cache and page number outlive this activity, so they are reset here before
		// the first load.
		AppState.commentCache.clear();
		AppState.pageNum = 0;

		leaveComment.setOnClickListener(new PostCommentListener(this));

		// The adapter holds this same list instance, so changes made to comments are what the list
		// shows.
		comments = new ArrayList();

		CommentsAdapter adapter = new CommentsAdapter(this, this, comments);

		setListAdapter(adapter);

		LoadUserCommentsTask lct = new LoadUserCommentsTask(this);
		lct.execute(new String[] { itemId });

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gives the same loading dialog.
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Loading");
		return pd;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		comments.size();
	}
}
