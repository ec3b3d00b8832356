package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the original of the post shown (its posturl extra) in the browser. */
final class ViewArticleClickListener implements View.OnClickListener {
	final Activity activity;

	ViewArticleClickListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getIntent().getStringExtra("posturl"))));
	}
}
