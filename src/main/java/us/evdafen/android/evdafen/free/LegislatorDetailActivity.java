/*
 * Shows one legislator or candidate from a StringMap filled with every extra of the launching
 * intent. onCreate fills the name, title, district and approval figures, loads a portrait from an
 * app-private file, and attaches click listeners that each receive this activity. It then sets the
 * thumbs icons from the user's earlier vote, hides voting for out-of-district entries and
 * candidates, and starts IssueLoadTask with the agreed and disagreed issue lists. onCreateDialog
 * supplies the progress dialog with id 1.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import us.evdafen.android.evdafen.free.data.StringMap;

public class LegislatorDetailActivity extends Activity {
    /**
     * Holds every intent extra by key; the listeners created below get this activity and can reach
     * it.
     */
    StringMap legislatorData;
    ImageButton thumbsUpButton;
    ImageButton thumbsDownButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.legislator_detail);
        
        TitleBar.setTitleBar(this, this.getString(R.string.legislator_detail), R.drawable.vote_summary_nwyc);
        
        legislatorData = new StringMap();
        Bundle incoming = getIntent().getExtras();
        // Each extra is copied with getString; getExtras is used without a null check, so the
        // intent must carry extras.
        Set<String> keys = incoming.keySet();
        for (String k : keys)
            legislatorData.map.put(k, incoming.getString(k));
        
        TextView districttext = (TextView) findViewById(R.id.district);
        // The district part is dropped when districtnum is exactly 4 characters: state "OH" with
        // districtnum "12" gives "State:OH District 12" (labels come from resources), while a
        // 4-character value gives just "State:OH".
        districttext.setText(getString(R.string.state) + ":" + legislatorData.get("state") + (legislatorData.get("districtnum").length() == 4 ? "" : " " + getString(R.string.district) + " " + legislatorData.get("districtnum")));
        
        try {
            ImageView image = (ImageView) findViewById(R.id.legimg);
            // The portrait is the app-private file named by govtrackid plus ".png"; a missing file
            // throws FileNotFoundException, an IOException, so the catch shows the unknown
            // drawable instead.
            InputStream portrait = this.openFileInput(legislatorData.get("govtrackid") + ".png");
            image.setImageBitmap(BitmapFactory.decodeStream(portrait));
            portrait.close();
        } catch (IOException e) {
            ImageView image = (ImageView) findViewById(R.id.legimg);
            image.setImageDrawable(getResources().getDrawable(R.drawable.unknown));
        }
        
        TextView nametext = (TextView) findViewById(R.id.name);
        nametext.setText(legislatorData.get("senatorname"));
        
        TextView titletext = (TextView) findViewById(R.id.title);
        titletext.setText(legislatorData.get("title"));
        
        TextView b = (TextView) findViewById(R.id.facebook);
        b.setOnClickListener(new LegislatorCommentsClickListener(this));
        // The comments view gets its listener but is then hidden, so it cannot be tapped.
        b.setVisibility(View.GONE);
        
        b = (TextView) findViewById(R.id.twitter);
        b.setOnClickListener(new TwitterClickListener(this));
        
        b = (TextView) findViewById(R.id.donate);
        // Boolean.parseBoolean is true only for "true" in any case, so a missing or other value
        // hides the donate view; the listener is attached either way.
        if (!Boolean.parseBoolean(legislatorData.get("donate")))
            b.setVisibility(View.GONE);
        b.setOnClickListener(new DonateClickListener(this));
        
        b = (TextView) findViewById(R.id.call);
        // reptype must be present here; "can" switches the call label and hides the details block,
        // any other value shows it.
        if (legislatorData.get("reptype").equals("can")) {
            b.setText(getString(R.string.callcand));
            LinearLayout l = (LinearLayout) findViewById(R.id.details);
            l.setVisibility(View.GONE);
        } else {
            b.setText(getString(R.string.calleg));
            LinearLayout l = (LinearLayout) findViewById(R.id.details);
            l.setVisibility(View.VISIBLE);
        }
        b.setOnClickListener(new CallClickListener(this));
        TextView txt = (TextView) findViewById(R.id.rta);
        // Approval is shown as given plus a percent sign, so "72" becomes "72%".
        txt.setText(legislatorData.get("percent") + "%");
        txt = (TextView) findViewById(R.id.total);
        txt.setText(legislatorData.get("approvecount"));
        
        txt = (TextView) findViewById(R.id.voting_record);
        txt.setOnClickListener(new VotingRecordClickListener(this));
        
        thumbsDownButton = (ImageButton) findViewById(R.id.thumbsdown);
        thumbsDownButton.setOnClickListener(new ThumbDownClickListener(this));
        
        thumbsUpButton = (ImageButton) findViewById(R.id.thumbsup);
        thumbsUpButton.setOnClickListener(new ThumbUpClickListener(this));
        
        // "1" checks the thumbs-up icon and "0" the thumbs-down one; a missing or other value
        // keeps the layout's icons.
        String uservotenum = legislatorData.get("uservote");
        if (uservotenum != null) {
            if (uservotenum.equals("1")) {
                // user approves
                thumbsUpButton.setImageResource(R.drawable.thumbupcheck);
                thumbsDownButton.setImageResource(R.drawable.thumbdownnocheck);
            } else if (uservotenum.equals("0")) {
                // user disapproves
                thumbsUpButton.setImageResource(R.drawable.thumbupnocheck);
                thumbsDownButton.setImageResource(R.drawable.thumbdowncheck);
            }
        } 
        // The out-of-district check is tested first, so it also wins for candidates and replaces
        // the approval label; in-district candidates only lose the thumbs buttons.
        if (!legislatorData.get("indistrict").equals("true")) {
            thumbsUpButton.setVisibility(View.GONE);
            thumbsDownButton.setVisibility(View.GONE);
            TextView t = (TextView) findViewById(R.id.your_approval_vote);
            t.setText(getString(R.string.out_of_district));
        } else if (legislatorData.get("reptype").equals("can")) {
            thumbsUpButton.setVisibility(View.GONE);
            thumbsDownButton.setVisibility(View.GONE);
        }
        
        IssueLoadTask iload = new IssueLoadTask(this);
        // The task receives the agreed issues first and the disagreed issues second.
        iload.execute(new String[] { legislatorData.get("agreedissues"), legislatorData.get("disagreedissues") });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d;
        // Id 1 is the "posting" progress dialog; other ids go to the default handling.
        if (id == 1) {
            ProgressDialog pd = new ProgressDialog(this);
            d = pd;
            pd.setMessage(this.getString(R.string.posting));
        } else {
            d = super.onCreateDialog(id);
        }
        return d;
    }
}
