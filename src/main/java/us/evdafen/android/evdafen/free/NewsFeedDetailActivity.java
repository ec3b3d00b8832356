/*
 * Story screen. The Intent extras become postDetails, whose title, summary and author fill the
 * text views. Listeners are set for comments, a contribution and the article, and
 * PostReadStatusTask is started with the postid.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.data.BundleMaps;

/** One story: its text, marked read, with its comments, a contribution and the original page. */
public class NewsFeedDetailActivity extends Activity {
	HashMap postDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_feed_detail);
		TitleBar.bindBackButton(this);
		// The values read below are cast to CharSequence and String, so a non-text value under
		// those keys makes the cast throw.
		postDetails = BundleMaps.toHashMap(getIntent().getExtras());
		((TextView) findViewById(R.id.title)).setText((CharSequence) postDetails.get("posttitle"));
		((TextView) findViewById(R.id.summary)).setText((CharSequence) postDetails.get("postshort"));
		((TextView) findViewById(R.id.owner)).setText((CharSequence) postDetails.get("postauthor"));
		findViewById(R.id.follow).setVisibility(View.GONE);
		findViewById(R.id.comments).setOnClickListener(new UserCommentsClickListener(this));
		// Only the exact string "true" shows the donate button; a missing key or any other value
		// hides it.
		if ("true".equals(postDetails.get("donateallowed")))
			findViewById(R.id.donate).setOnClickListener(new ContributeClickListener(this));
		else
			findViewById(R.id.donate).setVisibility(View.GONE);
		findViewById(R.id.viewarticle).setOnClickListener(new ViewArticleClickListener(this));
		new PostReadStatusTask(this).execute(new String[] { (String) postDetails.get("postid") });
	}
}
