/*
 * Shows one lens rebuilt by LensInfo.readFromBundle from the "lenscode" extra and all intent
 * extras. onCreate fills the name, description and state/district line, then sets the info, donate
 * and subscribe buttons from the lens fields. The subscribe button gets an unsubscribe or
 * subscribe listener depending on subscribed, and both listeners receive the button as well as the
 * lens. Dialog ids and the one-item options menu match the lens list screen, but the add-by-code
 * dialog uses SubscribeCodeClickListener.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import us.evdafen.android.evdafen.free.data.LensInfo;

public class LensDetail extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lens_detail);
        
        LensInfo lens = new LensInfo();
        lens.readFromBundle(getIntent().getStringExtra("lenscode"), getIntent().getExtras());
        
        TextView tv = (TextView) findViewById(R.id.lensname);
        tv.setText(getString(R.string.name) + ": " + lens.ownerName);
        
        tv = (TextView) findViewById(R.id.lenshighlight);
        tv.setText(lens.ownerDescription);
        
        tv = (TextView) findViewById(R.id.district);
        // A missing state or district leaves the line empty; otherwise state "CA" with district
        // "7" gives "State: CA District:7", and a 4-character district gives "State: CA " with
        // only a trailing space.
        if (lens.state == null || lens.district == null)
            tv.setText("");
        else
            tv.setText(getString(R.string.state) + ": " + lens.state + (lens.district.length() == 4 ? " " : (" " + getString(R.string.district) + ":" + lens.district)));
        
        Button b = (Button) findViewById(R.id.lensinfo);
        // Without a website the info button is disabled rather than given a listener.
        if (lens.ownerWebsite != null)
            b.setOnClickListener(new LensInfoClickListener(this, lens));
        else
            b.setEnabled(false);
        
        b = (Button) this.findViewById(R.id.lensdonate);
        // Donate is hidden unless allowed, but its listener is attached in both cases.
        if (!lens.donateAllowed)
            b.setVisibility(View.GONE);
        b.setOnClickListener(new LensDonateClickListener(this, lens));
        
        b = (Button) this.findViewById(R.id.lenssub);
        // Forced visible here whatever the layout says.
        b.setVisibility(View.VISIBLE);
        // Label and listener are chosen together from subscribed, so the button always shows the
        // action its listener performs.
        if (lens.subscribed) {
            b.setText(this.getString(R.string.unsub));
            b.setOnClickListener(new UnsubscribeClickListener(this, lens, b));
        } else {
            b.setText(this.getString(R.string.sub));
            b.setOnClickListener(new LensSubscribeClickListener(this, lens, b));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d;
        // Id 2 shows "updating", id 1 "loading", and any other id, including 3 from the menu,
        // builds the add-by-code dialog.
        if (id == 2) {
            ProgressDialog p = new ProgressDialog(this);
            d = p;
            p.setMessage(this.getString(R.string.viewpoint_updating));
        } else if (id == 1) {
            ProgressDialog p = new ProgressDialog(this);
            d = p;
            p.setMessage(this.getString(R.string.viewpoint_loading));
        } else {
            d = new Dialog(this);
            d.setTitle(this.getString(R.string.viewpoint_add));
            d.setContentView(R.layout.add_lens_dialog);
            
            Button but = (Button) d.findViewById(R.id.addlens);
            EditText code = (EditText) d.findViewById(R.id.addlenscode);
            
            but.setOnClickListener(new SubscribeCodeClickListener(this, code));
        }
        
        return d;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // the way to the add-by-code dialog
        menu.add(R.string.viewpoint_add);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The single menu item always opens dialog 3.
        showDialog(3);
        return true;
    }
}
