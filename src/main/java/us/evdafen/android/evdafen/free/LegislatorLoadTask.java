/*
 * Loads the stored preferences and the legislator list in the background, then fills the
 * activity's checkboxes layout with one pre-checked box per in-district legislator. onPreExecute
 * empties the layout first so that running the task again does not duplicate boxes. onPostExecute
 * keeps the full list in the activity's recipients field, including out-of-district entries. Each
 * box carries its legislator map as its tag, which WriteCongressClickListener reads to collect
 * recipient ids.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.StringMap;

final class LegislatorLoadTask extends AsyncTask {
    final WriteCongressActivity activity;

    LegislatorLoadTask(WriteCongressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        VoteApi.loadPreferences(this.activity);
        return VoteApi.getLegislators(this.activity);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList legislators = (ArrayList)result;
        super.onPostExecute(legislators);
        // A null result leaves recipients unchanged and the layout empty, since onPreExecute
        // cleared it.
        if(legislators != null) {
            this.activity.recipients = legislators;
            Iterator iterator = legislators.iterator();
            CheckBox checkBox;
            LinearLayout checkboxes = (LinearLayout)this.activity.findViewById(R.id.checkboxes);

            // Only legislators of the user's district get a checkbox
            while (iterator.hasNext()) {
                StringMap legislator = (StringMap)iterator.next();

                // The flag is compared with the exact string "true", so a value such as "TRUE" or
                // "1" counts as out of district.
                if(legislator.get("indistrict").equals("true")) {
                    checkBox = new CheckBox(this.activity);
                    checkBox.setText(legislator.get("senatorname"));
                    // The tag holds the whole legislator map so the send listener can later read
                    // its "govtrackid" entry.
                    checkBox.setTag(legislator);
                    checkBox.setChecked(true);
                    checkboxes.addView(checkBox);
                }
            }

            checkboxes.invalidate();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        LinearLayout checkboxes = (LinearLayout)this.activity.findViewById(R.id.checkboxes);
        checkboxes.removeAllViews();
    }
}
