/*
 * Spinner listener for the events screen. Each choice resets the activity's selectedIndex and
 * clears its events, records the lens code in AppState and starts LoadEventsTask for page "0".
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;

final class EventLensSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    final SpinnerAdapterRunnable updater;
    private final ArrayList items;

    EventLensSelectionListener(SpinnerAdapterRunnable updater, ArrayList items) {
        super();
        this.items=items;
        this.updater=updater;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Position 0 means no lens filter: the code is cleared and page "0" is requested without a
        // lenscode parameter.
        if(position==0) {
            AppState.selectedLensCode=null;
            updater.loader.activity.selectedIndex =0;
            updater.loader.activity.events.clear();
            (new LoadEventsTask(updater.loader.activity)).execute(new String[] {
                    "0"
            });
        }else {
            // items.get(1) holds the codes in the same order as the spinner positions. For
            // example, position 3 requests "0&lenscode=" followed by the fourth code in that list.
            AppState.selectedLensCode=(String)((ArrayList)items.get(1)).get(position);
            updater.loader.activity.selectedIndex =0;
            updater.loader.activity.events.clear();
            (new LoadEventsTask(updater.loader.activity)).execute(new String[] {
                    "0&lenscode=" + AppState.selectedLensCode
            });

        }
    }

    public final void onNothingSelected(AdapterView parent) {}
}
