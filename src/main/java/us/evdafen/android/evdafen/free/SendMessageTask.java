/*
 * Sends a message to legislators off the UI thread and reacts on the UI thread to whether the
 * server accepted it. The parameters arrive in order as comma-separated recipient ids, sender
 * email, subject and body, as WriteCongressClickListener builds them. On success the subject and
 * body fields are cleared, a confirmation toast appears and the activity finishes. On failure an
 * error toast appears and the activity stays open.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class SendMessageTask extends AsyncTask {
    final WriteCongressActivity activity;

    SendMessageTask(WriteCongressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String[] args = (String[])params;
        String recipientIds = args[0];
        String email = args[1];
        String subject = args[2];
        String body = args[3];
        return VoteApi.sendLegislatorMessage(recipientIds, email, subject, body);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // a message the server did not take stays on screen to be sent again
        if (!((Boolean) result).booleanValue()) {
            Toast.makeText(this.activity, this.activity.getString(R.string.error_try_again), Toast.LENGTH_LONG).show();
            return;
        }
        EditText subjectText = (EditText)this.activity.findViewById(R.id.subject);
        EditText bodyText = (EditText)this.activity.findViewById(R.id.body);
        subjectText.setText("");
        bodyText.setText("");
        Toast.makeText(this.activity, "Message sent successfully", Toast.LENGTH_LONG).show();
        this.activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
