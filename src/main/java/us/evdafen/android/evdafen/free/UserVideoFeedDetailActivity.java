/*
 * Shows one user-video post built from the launching intent's extras, which BundleMaps.toHashMap
 * copies into postDetails. The extras must hold string values for "donateallowed" and
 * "readstatus", because both are cast and compared. "posttitle", "postshort" and "postauthor" fill
 * the text views. The follow, comments and article buttons always get listeners; contributing gets
 * one only when it is allowed.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.data.BundleMaps;

public class UserVideoFeedDetailActivity extends Activity {
	HashMap postDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_feed_detail);

		TitleBar.bindBackButton(this); 
		
		TextView title = (TextView) findViewById(R.id.title);

		Bundle b = getIntent().getExtras();

		postDetails = BundleMaps.toHashMap(b);

		title.setText((CharSequence) postDetails.get("posttitle"));

		((TextView) findViewById(R.id.summary)).setText((CharSequence) postDetails
				.get("postshort"));

		((TextView) findViewById(R.id.owner)).setText((CharSequence) postDetails
				.get("postauthor"));

		Button follow = (Button) findViewById(R.id.follow);

		// Follow is forced visible here, whatever the news_feed_detail layout sets for it.
		follow.setVisibility(View.VISIBLE); 
		
		follow.setOnClickListener(new FollowUserClickListener (this));

		Button contribute = (Button) findViewById(R.id.donate);

		// Only the exact string "true" enables contributing; any other value hides the button.
		if (((String) postDetails.get("donateallowed")).equals("true")) {
			contribute.setOnClickListener(new UserVideoContributeClickListener(this));
		} else {
			contribute.setVisibility(View.GONE);
		}

		Button comments = (Button) findViewById(R.id.comments);

		comments.setOnClickListener(new OpenCommentsClickListener (this));

		Button viewOriginal = (Button) findViewById(R.id.viewarticle);

		viewOriginal.setOnClickListener(new ViewArticleClickListener (this));
		
		// An "unread" post is marked read by MarkPostReadTask using its "postid", once per
		// onCreate; other statuses send nothing.
		if (((String) postDetails.get("readstatus")).equals("unread")) {
			new MarkPostReadTask(this).execute(new String[] { (String) postDetails.get("postid") });
		}
	}

}
