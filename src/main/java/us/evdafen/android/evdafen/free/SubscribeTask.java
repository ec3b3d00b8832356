/*
 * Changes a lens subscription in the background. It takes two strings, the lens code and an
 * action, which its callers pass as "subscribe" or "unsubscribe". Dialog 2 is shown before the
 * call and dismissed after it, followed by a success or retry toast. Result code 1 is set either
 * way.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class SubscribeTask extends AsyncTask
{
    final LensDetail detail;

    SubscribeTask(LensDetail lensDetail)
    {
        super();
        detail = lensDetail;
    }

    protected final Object doInBackground(Object params[])
    {
        String args[] = (String[])params;
        return VoteApi.changeLensSubscription(detail, args[0], args[1]);
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean success = (Boolean)obj;
        super.onPostExecute(success);
        detail.dismissDialog(2);
        if (success.booleanValue())
        {
            Toast.makeText(detail, detail.getString(R.string.viewpoint_updated), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(detail, detail.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
        detail.setResult(1);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        detail.showDialog(2);
    }
}
