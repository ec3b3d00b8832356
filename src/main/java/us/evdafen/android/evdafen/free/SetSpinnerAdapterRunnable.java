/*
 * UI-thread step that fills the filter spinner from the fetched lists. The list at index 0
 * supplies the display labels, and VideoFilterSelectedListener gets both lists to look up a code
 * by the same position.
 */
package us.evdafen.android.evdafen.free;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

final class SetSpinnerAdapterRunnable implements Runnable {

    final LoadFilterSpinnerRunnable owner;
    private final ArrayList list;
    private final Spinner spinner;

    SetSpinnerAdapterRunnable(LoadFilterSpinnerRunnable owner, ArrayList lists, Spinner spinner) {
        this.owner = owner;
        this.list = lists;
        this.spinner = spinner;
    }

    public final void run() {
        // A null fetch result leaves the spinner without an adapter or listener.
        if (this.list != null) {
            ArrayAdapter adapter = new ArrayAdapter(this.owner.activity, R.layout.spinner_item, android.R.id.text1, (List) list.get(0));
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new VideoFilterSelectedListener(this, list));
        }
    }
}
