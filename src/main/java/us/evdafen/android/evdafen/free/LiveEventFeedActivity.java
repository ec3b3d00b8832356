/*
 * Lists live events. onCreate sets the header, a placeholder thumbnail source and a "Loading Live
 * Events" empty view, binds EventListAdapter to the events list, and starts LoadEventsTask with
 * "0". A separate thread runs LoadSpinnerRunnable to fill the lens spinner. Dialog 109 offers a
 * retry or exit after a connection error; any other id builds a choice dialog whose two rows join
 * or edit an event.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.PlaceholderDrawable;

public class LiveEventFeedActivity extends Activity {
    /**
     * The same list instance is given to EventListAdapter, so the adapter reads whatever is added
     * to it.
     */
    ArrayList events;
    ListView eventList;
    View emptyView;
    PlaceholderDrawable videoThumbnails;
    int selectedIndex = 0;
    int pendingLoads = 0;
    boolean loaded = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.news_feed_list);
        
        TitleBar.bindBackButton(this);
        TextView tv = (TextView) findViewById(R.id.header);
        tv.setText("Live Events");
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.live_events), null, null, null);
        
        // The "videos" resource must decode to a BitmapDrawable, or this cast fails.
        videoThumbnails = new PlaceholderDrawable(
                ((BitmapDrawable) getResources().getDrawable(R.drawable.videos)).getBitmap()
        );
        
        emptyView = findViewById(R.id.empty);
        // The filter control and, below, the disclaimer are hidden because this layout is shared.
        findViewById(R.id.filter).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.emptyt)).setText("Loading Live Events");

        eventList = (ListView) findViewById(R.id.ListView01);
        events = new ArrayList();
        EventListAdapter adapter = new EventListAdapter(this, this, events);
        eventList.setAdapter(adapter);
        eventList.setOnItemClickListener(new EventItemClickListener(this));
        
        LoadEventsTask task = new LoadEventsTask(this);
        // The task receives "0" as its only argument.
        task.execute(new String[] { "0" });

        ((TextView) findViewById(R.id.disclaimer)).setVisibility(View.GONE);
        Spinner s = (Spinner) findViewById(R.id.spinlens);
        
        // The spinner is filled on a plain thread, not an AsyncTask, so that work runs off the UI
        // thread.
        Thread t = new Thread(new LoadSpinnerRunnable(this, s));
        t.start();
    }
    
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Delegates so dialogs requested with a Bundle get the same dialogs; args is ignored.
        return onCreateDialog(id);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d;
        if (id == 109) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Connection Error");
            builder.setMessage("There was a problem connecting to the server, retry connection?");
            builder.setPositiveButton("Retry", new RetryEventsDialogListener(this));

            builder.setNegativeButton("Cancel", new ExitDialogListener(this));
            d = builder.create();
        } else {
            d = new Dialog(this);
            d.setCanceledOnTouchOutside(true);
            d.getWindow().setBackgroundDrawableResource(android.R.drawable.alert_light_frame);
            d.setTitle("Live Event");
            ((TextView)d.findViewById(android.R.id.title)).setVisibility(View.GONE);
            // The title view is looked up and hidden before setContentView replaces the content,
            // so the "Live Event" title is not shown.
            d.setContentView(R.layout.choice_dialog);
            
            ((TextView) d.findViewById(R.id.TextView02)).setOnClickListener(new JoinEventClickListener(this, d));
            ((TextView) d.findViewById(R.id.TextView01)).setOnClickListener(new EditEventClickListener(this));
        }
        
        return d;
    }
}
