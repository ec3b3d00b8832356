/*
 * Background task that resolves a live stream address. It reads the reply from the activity's load
 * balancer URL, keeps the text after the first '=', and builds the stream path for the activity's
 * video view around it. Progress dialog 1 is shown before the fetch and dismissed after it,
 * whatever the outcome.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

final class ResolveStreamUrlTask extends AsyncTask {

    final VideoActivity activity;

    ResolveStreamUrlTask(VideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the URL is malformed or reading fails.
     */
    private String fetchRedirectUrl() {
        URL url;
        try {
            url = new URL(this.activity.loadBalancerUrl);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // Lines are joined without separators, so a multi-line reply becomes one string.
            while ((line = bufferedReader.readLine()) != null)
                stringBuilder.append(line);
            bufferedReader.close();
            String reply = stringBuilder.toString();
            // With no '=', indexOf gives -1, the start index becomes 0 and the whole reply is
            // kept; e.g. "key=value" yields "value".
            String redirectUrl = reply.substring(reply.indexOf('=') + 1);
            Log.i("A", "redirect url " + redirectUrl);
            return redirectUrl;
        } catch (MalformedURLException malformedURLException) {
            malformedURLException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object... params) {
        return fetchRedirectUrl();
    }

    protected final void onPostExecute(Object result) {
        String url = (String)result;
        super.onPostExecute(url);
        this.activity.dismissDialog(1);
        if (url != null) {
            // The host from the reply sits between the prefix and ":" + port, followed by "/" and
            // the postfix.
            String streamUrl = this.activity.streamPrefix + url + ":" + this.activity.port + "/" + this.activity.streamPostfix;
            Log.i("A", streamUrl);
            this.activity.videoView.setVideoPath(streamUrl);
            this.activity.videoView.start();
        } else {
            // A null result, from any fetch failure, only shows a toast, so the video view is left
            // as it was.
            Toast.makeText(this.activity, "Error loading stream please try again later", Toast.LENGTH_LONG).show();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.showDialog(1);
    }
}
