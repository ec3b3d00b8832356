/*
 * Shows the president's approval figures, which arrive as intent extras, marks the user's earlier
 * vote on the thumb buttons, and wires the vote and comment listeners. The buttons are fields so
 * that listeners and tasks holding this activity can change their images after a vote.
 * onCreateDialog supplies the progress dialog that those tasks show.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import us.evdafen.android.evdafen.free.data.StringMap;

/** The president: approval, the user's approve or disapprove vote, and the comments. */
public class PresidentDetailActivity extends Activity {
	StringMap presidentData;
	ImageButton thumbsUpButton;
	ImageButton thumbsDownButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.president_detail);
		TitleBar.setTitleBar(this, getString(R.string.president), R.drawable.vote_summary_nwyc);

		presidentData = new StringMap();
		Bundle extras = getIntent().getExtras();
		// Copies every extra into presidentData as a string, and an extra that is not a String is
		// stored as null. getExtras returns null when the intent has no extras, and keySet would
		// then throw.
		for (String key : extras.keySet())
			presidentData.map.put(key, extras.getString(key));

		((TextView) findViewById(R.id.rta)).setText(presidentData.get("approvepercent") + "%");
		((TextView) findViewById(R.id.total)).setText(presidentData.get("totalapprovevotes"));
		thumbsUpButton = (ImageButton) findViewById(R.id.thumbsup);
		thumbsUpButton.setOnClickListener(new VoteUpClickListener(this));
		thumbsDownButton = (ImageButton) findViewById(R.id.thumbsdown);
		thumbsDownButton.setOnClickListener(new VoteDownClickListener(this));
		// A uservote of "1" checks thumbs-up and "0" checks thumbs-down. Any other value, or none,
		// leaves the layout's default images.
		if ("1".equals(presidentData.get("uservote")))
			thumbsUpButton.setImageResource(R.drawable.thumbupcheck);
		else if ("0".equals(presidentData.get("uservote")))
			thumbsDownButton.setImageResource(R.drawable.thumbdowncheck);
		findViewById(R.id.comments).setOnClickListener(new ViewCommentsClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets the same "posting" progress dialog.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.posting));
		return dialog;
	}
}
