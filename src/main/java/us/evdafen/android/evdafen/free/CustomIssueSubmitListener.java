/*
 * Passes the typed issue text, the selected issue type and the issue number, in that order, to a
 * new CustomIssueTask on each click; the task reads them back by those positions.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.EditText;

final class CustomIssueSubmitListener implements View.OnClickListener {
	final CustomIssueActivity activity;
	private final EditText text;

	CustomIssueSubmitListener(CustomIssueActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	public final void onClick(View view) {
		new CustomIssueTask(this.activity).execute(new String[] { text.getText()
				.toString(), activity.issueTypeSpinner.getSelectedItem().toString(),
				this.activity.issueNumField.getText().toString() });
	}
}
