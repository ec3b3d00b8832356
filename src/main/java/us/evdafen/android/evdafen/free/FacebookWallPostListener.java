/*
 * Receives the reply to a wall post request, pulls its message field out of the parsed JSON, and
 * hands the resulting text to a runnable on the UI thread.
 */
package us.evdafen.android.evdafen.free;

import android.util.Log;

import com.facebook.android.al;
import com.facebook.android.f;
import com.facebook.android.z;

import org.json.JSONException;

public final class FacebookWallPostListener extends f {
	final FacebookTest test;

	public FacebookWallPostListener(FacebookTest test) {
		this.test = test;
	}

	public final void a(String response) {
		Log.d("Facebook-Example", "Got response: " + response);
		// Stays "<empty>" when either parse error is caught, so the runnable always gets some
		// text.
		String message = "<empty>";
		try {
			message = al.b(response).getString("message");
		} catch (JSONException e) {
			Log.w("Facebook-Example", "JSON Error in response");
		} catch (z e) {
			Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
		}
		String wallPostText = "Your Wall Post: " + message;
		this.test.runOnUiThread(new WallPostDisplayRunnable(this, wallPostText));
	}
}
