/*
 * On click, sends the typed text and the word subscribe to a new UpdateViewpointTask, which
 * receives them as its first and second parameters.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.EditText;

final class SubscribeClickListener implements View.OnClickListener {
	
	final LensActivity activity;
	private final EditText textInput;
	
	SubscribeClickListener(final LensActivity activity, final EditText input) {
		this.activity = activity;
		textInput = input;
	}

	@Override
	public final void onClick(final View v) {
		new UpdateViewpointTask(activity).execute(new String[] { textInput.getText().toString(), "subscribe" });
	}	
}
