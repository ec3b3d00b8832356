/*
 * Screen for writing to legislators. onCreate sets up the title bar and the send button, keeps the
 * keyboard hidden and fills the email field with VoteApi.getUserName. Each onResume starts a new
 * LegislatorLoadTask, so the legislator data is loaded again every time the screen returns to the
 * foreground.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

public class WriteCongressActivity extends Activity {
    ArrayList recipients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_legislator_screen);
        // The keyboard stays hidden when the screen opens, even though the form has text fields.
        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        TitleBar.setTitleBar(this, getString(R.string.write_congress), R.drawable.write_congress_nwyc);

        // Setup send button.
        Button sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(new WriteCongressClickListener(this));

        // Add email.
        EditText email = (EditText) findViewById(R.id.email);
        // Prefills the sender's email with the stored user name; the user can still change it
        // before sending.
        email.setText(VoteApi.getUserName(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is made on each resume, because an AsyncTask instance can run only once.
        LegislatorLoadTask loader = new LegislatorLoadTask(this);
        loader.execute(new Void[0]);
    }


}
