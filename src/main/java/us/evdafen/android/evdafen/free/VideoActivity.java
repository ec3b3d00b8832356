/*
 * Plays a live stream in a VideoView with standard media controls. The stream's parts come from
 * intent extras: prefix, port, postfix, event id and load balancer address. ResolveStreamUrlTask,
 * started at the end of onCreate with this activity, handles connecting, and its handle is kept in
 * connectTask.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoActivity extends Activity {
	String loadBalancerUrl = "http://videolb.example:1935/loadbalancer";
	String streamPostfix = "liverepeater/";
	String streamPrefix = "rtsp://";
	String port = "1935";
	private String eventId = "1935";
	VideoView videoView;
	private AsyncTask connectTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_chat);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		videoView = (VideoView)findViewById(R.id.VideoView01);
		
		// When an intent is present, all five fields are replaced. getStringExtra gives null for
		// any absent extra, so the field defaults apply only when there is no intent.
		if(getIntent()!=null){
			streamPostfix = getIntent().getStringExtra("streampostfix");
			streamPrefix = getIntent().getStringExtra("streamprefix");
			eventId = getIntent().getStringExtra("eventid");
			port = getIntent().getStringExtra("port");
			loadBalancerUrl = getIntent().getStringExtra("lburl");
		}
		
		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);
		
		connectTask = new ResolveStreamUrlTask(this).execute();
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gives the connecting dialog.
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Connecting To Live Event");
		return pd;
		
	}

	

}
