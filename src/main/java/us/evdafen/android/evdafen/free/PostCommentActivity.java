/*
 * Sets up the comment form: it reads the target id and the isRep flag from the intent and the
 * nickname from VoteApi, then wires the audience spinner and the post button. Both listeners
 * receive this activity and read its package-visible fields.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import us.evdafen.android.evdafen.free.api.VoteApi;

/** Writes a comment on a legislator, the president or a post (isRep), or on a bill. */
public class PostCommentActivity extends Activity {
	String targetId;
	EditText commentEdit;
	String nickname;
	boolean isReply;
	boolean allowPost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_comment);
		// targetId is null when the intent has no "id" extra, and isReply defaults to false.
		targetId = getIntent().getStringExtra("id");
		isReply = getIntent().getBooleanExtra("isRep", false);
		nickname = VoteApi.getNickname(this);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		Spinner audience = (Spinner) findViewById(R.id.audience);
		// Position 0 is everyone and position 1 the user's state; AudienceSelectedListener
		// receives these positions.
		audience.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item,
				new String[] { getString(R.string.everyone), getString(R.string.my_state) }));
		audience.setOnItemSelectedListener(new AudienceSelectedListener(this));
		findViewById(R.id.post).setOnClickListener(new PostCommentClickListener(this));
	}
}
