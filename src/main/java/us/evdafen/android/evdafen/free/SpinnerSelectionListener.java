package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;

final class SpinnerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
    final SpinnerAdapterRunnable updater;
    private final ArrayList list;

    SpinnerSelectionListener(SpinnerAdapterRunnable u, ArrayList arraylist) {
        super();
        list=arraylist;
        updater=u;
    }

    public final void onItemSelected(AdapterView adapterview, View spinner, int i, long l) {
        if(i==0) {
            AppState.selectedLensCode=null;
            updater.loader.activity.selectedIndex =0;
            updater.loader.activity.events.clear();
            (new LoadEventsTask(updater.loader.activity)).execute(new String[] {
                    "0"
            });
        }else {
            AppState.selectedLensCode=(String)((ArrayList)list.get(1)).get(i);
            updater.loader.activity.selectedIndex =0;
            updater.loader.activity.events.clear();
            (new LoadEventsTask(updater.loader.activity)).execute(new String[] {
                    "0&lenscode=" + AppState.selectedLensCode
            });

        }
    }

    public final void onNothingSelected(AdapterView adapterview) {}
}
