/*
 * Uploads the selected video with the title and caption text while the activity shows dialog 1. A
 * reply containing "OK" closes the activity. Anything else, including null, shows an error toast
 * and leaves the screen open.
 */
package us.evdafen.android.evdafen.free;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class UploadVideoTask extends AsyncTask<Uri, Void, String>
{
	final UploadVideoActivity activity;
	
	UploadVideoTask(UploadVideoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final String doInBackground(Uri... params) 
	{
		return VoteApi.uploadVideo(activity, params[0], activity.titleField.getText().toString(), activity.captionField.getText().toString());
	}

	@Override
	protected final void onPostExecute(String result)
	{
		super.onPostExecute(result);
		activity.dismissDialog(1);
		// contains is used rather than equals, so any reply that includes OK counts as success.
		if ((result != null) && result.contains("OK"))
		{
			activity.finish();
		}
		else
		{
			Toast.makeText(activity, "There was an error uploading video, please try again", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		activity.showDialog(1);
	}
}
