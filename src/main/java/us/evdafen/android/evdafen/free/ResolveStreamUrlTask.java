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

    private String fetchRedirectUrl() {
        URL url;
        try {
            String url2 = this.activity.loadBalancerUrl;
            url = new URL(url2);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String str;
            while ((str = bufferedReader.readLine()) != null)
                stringBuilder.append(str);
            bufferedReader.close();
            String string = stringBuilder.toString();
            String redirectUrl = string.substring(string.indexOf('=') + 1);
            Log.i("A", "redirect url " + redirectUrl);
            return redirectUrl;
        } catch (MalformedURLException malformedURLException) {
            malformedURLException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object... paramVarArgs) {
        return fetchRedirectUrl();
    }

    protected final void onPostExecute(Object paramObject) {
        String url = (String)paramObject;
        super.onPostExecute(url);
        this.activity.dismissDialog(1);
        if (url != null) {
            String str = this.activity.streamPrefix + url + ":" + this.activity.port + "/" + this.activity.streamPostfix;
            Log.i("A", str);
            this.activity.videoView.setVideoPath(str);
            this.activity.videoView.start();
        } else {
            Toast.makeText(this.activity, "Error loading stream please try again later", Toast.LENGTH_LONG).show();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.showDialog(1);
    }
}
