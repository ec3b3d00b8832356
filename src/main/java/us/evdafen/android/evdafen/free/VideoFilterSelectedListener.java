/*
 * Spinner listener for the main video feed filters. Any pick resets the activity's page index,
 * clears its videos and reloads page "0" through LoadVideoFeedTask, with or without a lens code.
 * It reaches the activity through its owner's owner, the LoadFilterSpinnerRunnable.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;

final class VideoFilterSelectedListener implements AdapterView.OnItemSelectedListener {

    final SetSpinnerAdapterRunnable owner;
    /**
     * Index 0 holds the labels shown in the spinner and index 1 the codes, matched by position.
     */
    private final ArrayList lists;

    VideoFilterSelectedListener(SetSpinnerAdapterRunnable owner, ArrayList lists) {
        this.owner = owner;
        this.lists = lists;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            AppState.filterCode = null;
            this.owner.owner.activity.filterIndex = 0;
            this.owner.owner.activity.videos.clear();
            new LoadVideoFeedTask(this.owner.owner.activity).execute(new String[]{"0"});
        } else {
            // E.g. position 2 sets filterCode to the third code in the list at index 1, and the
            // query becomes "0&lenscode=" followed by that code.
            AppState.filterCode = (String) ((ArrayList) this.lists.get(1)).get(position);
            this.owner.owner.activity.filterIndex = 0;
            this.owner.owner.activity.videos.clear();
            new LoadVideoFeedTask(this.owner.owner.activity).execute(new String[]{"0&lenscode=" + AppState.filterCode});
        }

    }

    public void onNothingSelected(AdapterView<?> adapterView){
    }
}
