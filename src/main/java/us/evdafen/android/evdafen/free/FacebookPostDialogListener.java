/*
 * Handles the result bundle of the publish dialog opened by FacebookShareListener.
 */
package us.evdafen.android.evdafen.free;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.e;

public final class FacebookPostDialogListener extends e {
	final FacebookTest test;

	public FacebookPostDialogListener(FacebookTest test) {
		this.test = test;
	}

	public final void a(Bundle values) {
		String postId = values.getString("post_id");
		// A present post_id counts as a successful post: the id goes to facebookAdapter.a with a
		// FacebookWallPostListener and the screen closes; without it a long error toast is shown
		// instead.
		if (postId != null) {
			Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
			this.test.facebookAdapter.a(postId,
					new FacebookWallPostListener(this.test));
			this.test.finish();
		} else {
			Toast.makeText(this.test, "An error occured connecting to facebook, please try again", Toast.LENGTH_LONG).show();
		}
	}
}
