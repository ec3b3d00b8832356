/*
 * Login form prefilled from the default SharedPreferences keys "user" and "password". The button
 * and forgot-password link get listeners that receive this activity; validateInput is there for
 * those callers and warns with a Toast. A result code of 123 from a child activity is passed up
 * and closes this screen. Every dialog id gets the same indeterminate "logging in" progress
 * dialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class LoginActivity extends Activity {
    EditText userField;
    EditText passwordField;
    LoginTask loginTask;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);

        userField = (EditText) findViewById(R.id.addr);
        passwordField = (EditText) findViewById(R.id.pass);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String user = pref.getString("user", null);
        String pass = pref.getString("password", null);

        // Both fields are filled only when a password is stored; a stored user alone fills
        // nothing.
        if (pass != null) {
            userField.setText(user);
            passwordField.setText(pass);
        }

        Button b = (Button) findViewById(R.id.login);

        b.setOnClickListener(new LoginClickListener(this));

        TextView forgottenPass = (TextView) findViewById(R.id.forgotten);
        forgottenPass.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing 123 on lets the activity that opened the login see the same code; any other
        // result leaves the login screen open.
        if (resultCode == 123) {
            setResult(123);
            finish();
        }
    }

    /**
     * Requires both fields to be non-empty; whitespace counts, so a single space passes.
     */
    protected final boolean validateInput() {
        boolean valid;
        if (userField.getText().length() > 0 && passwordField.getText().length() > 0)
            valid = true;
        else {
            Toast.makeText(this, "Please enter your username and password.", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The id is ignored, so every showDialog call on this activity yields this dialog.
        ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(LoginActivity.this.getString(R.string.logging_in));

        return progressDialog;
    }
}
