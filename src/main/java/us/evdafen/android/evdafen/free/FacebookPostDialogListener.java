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

	public final void a(Bundle paramBundle) {
		String str = paramBundle.getString("post_id");
		if (str != null) {
			Log.d("Facebook-Example", "Dialog Success! post_id=" + str);
			this.test.facebookAdapter.a(str,
					new FacebookWallPostListener(this.test));
			this.test.finish();
		} else {
			Toast.makeText(this.test, "An error occured connecting to facebook, please try again", 1).show();
		}
	}
}
