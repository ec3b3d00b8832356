/*
 * Lists lenses of the type named by the "type" extra in an expandable list filled by LensLoadTask.
 * Tapping a child copies that LensInfo's fields into a Bundle and opens LensDetail for a result;
 * result code 1 reloads the list for the same type. The options menu has one item, which shows
 * dialog 3, the add-by-code dialog wired to SubscribeClickListener; ids 1 and 2 are progress
 * dialogs for loading and updating.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import us.evdafen.android.evdafen.free.data.LensInfo;

public class LensActivity extends ExpandableListActivity {
    ExpandableListView lensList;
    /**
     * Kept from onCreate so a reload after LensDetail returns uses the same type.
     */
    String lensType;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 reloads, whatever the request code; Activity.RESULT_OK is -1, so a
        // plain OK does not trigger a reload.
        if (resultCode == 1) {
            new LensLoadTask(this).execute(lensType);
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The adapter's children must be LensInfo objects, or this cast fails.
        LensInfo lens = (LensInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        Intent i = new Intent(LensActivity.this, LensDetail.class);
        Bundle b = new Bundle();
        // The bundle goes in as an extra keyed by the lens code, and the code itself is also
        // passed as "lenscode"; LensDetail hands that code and all extras to
        // LensInfo.readFromBundle.
        i.putExtra(lens.lensCode, b);
        i.putExtra("lenscode", lens.lensCode);
        b.putString("id", lens.ownerId);
        b.putString("owner", lens.ownerName);
        b.putString("ownerWebsite", lens.ownerWebsite);
        b.putString("lenscode", lens.lensCode);
        b.putString("lensHighlights", lens.highlights);
        b.putString("lenseMoreInfo", lens.moreInfoLink);
        b.putString("desc", lens.ownerDescription);
        b.putBoolean("donate", lens.donateAllowed);
        b.putBoolean("subscribed", lens.subscribed);
        b.putString("state", lens.state);
        b.putString("district", lens.district);
        LensActivity.this.startActivityForResult(i, 1);
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.lenslist);
        
        lensList = (ExpandableListView) this.findViewById(android.R.id.list);
        
        lensType = getIntent().getStringExtra("type");
        LensLoadTask load = new LensLoadTask(this);
        load.execute(lensType);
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
            
            but.setOnClickListener(new SubscribeClickListener(this, code));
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
        // Only one menu item exists, so any selection opens the add-by-code dialog.
        showDialog(3);
        return true;
    }
}
