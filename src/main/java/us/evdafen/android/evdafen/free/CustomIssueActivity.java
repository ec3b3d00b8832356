/*
 * Collects a custom issue as a section type, a session and a number, then hands the form to
 * CustomIssueSubmitListener. The section spinner is filled from R.array.section and starts on its
 * first entry. The type spinner and number field are kept as fields, while the session field is
 * passed straight to the listener.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class CustomIssueActivity extends Activity {

	Spinner issueTypeSpinner;
	EditText issueNumField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_custom_issue_dialog);

		issueTypeSpinner = (Spinner) findViewById(R.id.issuetype);

		EditText textSession = (EditText) findViewById(R.id.addissuesession);

		ArrayAdapter spinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.section,
				R.layout.spinner_item);

		issueTypeSpinner.setAdapter(spinnerArrayAdapter);
		issueTypeSpinner.setSelection(0);

		issueNumField = (EditText) findViewById(R.id.addissuenum);

		Button loadIssue = (Button) findViewById(R.id.addcissue);
		loadIssue.setOnClickListener(new CustomIssueSubmitListener(this, textSession));
	}
}
