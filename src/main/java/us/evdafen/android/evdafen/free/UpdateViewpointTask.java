/*
 * Changes a lens subscription from the lens list screen in the background, showing dialog 2 while
 * it runs. Afterwards it toasts the outcome and, whatever the result, reloads the list with
 * LensLoadTask for the activity's lensType, then sets result code 333.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class UpdateViewpointTask extends AsyncTask
{
    final LensActivity activity;

    UpdateViewpointTask(LensActivity lensactivity)
    {
        super();
        activity = lensactivity;
    }

    protected final Object doInBackground(Object params[])
    {
        // args[0] and args[1] are passed on as the lens code and the action, in the same order
        // SubscribeTask uses.
        String args[] = (String[])params;
        return VoteApi.changeLensSubscription(activity, args[0], args[1]);
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean success = (Boolean)obj;
        super.onPostExecute(success);
        activity.dismissDialog(2);
        if (success.booleanValue())
        {
            Toast.makeText(activity, activity.getString(R.string.viewpoint_updated), Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity, activity.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
        }
        (new LensLoadTask(activity)).execute(new String[] {
            activity.lensType
        });
        activity.setResult(333);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        activity.showDialog(2);
    }
}
