/*
 * Lets PostCommentActivity post only when the chosen audience item equals the "everyone" string.
 * Any other choice clears allowPost, and an empty selection leaves it as it was.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

final class AudienceSelectedListener implements AdapterView.OnItemSelectedListener{
	
	final PostCommentActivity activity;
	
	AudienceSelectedListener(PostCommentActivity a){
		this.activity = a;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// The cast needs the spinner's items to be strings.
		final String selected = (String) parent.getItemAtPosition(pos);
		if (selected.equals(activity.getString(R.string.everyone))) {
			activity.allowPost = true;
		} else {
			activity.allowPost = false;
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
