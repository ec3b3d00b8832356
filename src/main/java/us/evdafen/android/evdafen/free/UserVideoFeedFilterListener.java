/*
 * Spinner listener that restarts the user video feed whenever a filter is picked. It stores the
 * filter in AppState.filterCode, resets the activity's page index, clears its videos and loads
 * page "0". Position 0 clears the filter; any other position takes the code at that index in the
 * uservideofilter array and appends it as "&code=".
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import us.evdafen.android.evdafen.free.api.AppState;

final class UserVideoFeedFilterListener implements AdapterView.OnItemSelectedListener {

    final UserVideoFeedActivity activity;

    UserVideoFeedFilterListener(UserVideoFeedActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            AppState.filterCode = null;
            activity.filterIndex = 0;
            activity.videos.clear();
            new LoadUserVideoFeedTask(activity).execute(new String[]{"0"});
        } else {
            // The array is indexed by spinner position, e.g. position 3 gives uservideofilter[3]
            // and the query "0&code=" followed by that value.
            AppState.filterCode = activity.getResources().getStringArray(R.array.uservideofilter)[position];
            activity.filterIndex = 0;
            activity.videos.clear();
            new LoadUserVideoFeedTask(activity).execute(new String[]{"0&code=" + AppState.filterCode});
        }

    }

    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
