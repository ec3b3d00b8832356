/*
 * Runs on the UI thread, posted by LoadSpinnerRunnable. It fills the lens filter spinner with the
 * fetched labels and attaches a selection listener that receives the whole two-part result. When
 * the fetch returned null, the spinner is left as it was.
 */
package us.evdafen.android.evdafen.free;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

final class SpinnerAdapterRunnable implements Runnable {
    final LoadSpinnerRunnable loader;
    private final ArrayList items;
    private final Spinner spinner;
    SpinnerAdapterRunnable(LoadSpinnerRunnable loader, ArrayList items, Spinner spinner) {
        super();
        this.loader=loader;
        this.items=items;
        this.spinner=spinner;
    }

    public final void run() {
        if(items!=null) {
            // Index 0 holds the display labels, index 1 the matching lens codes
            ArrayAdapter adapter=new ArrayAdapter(loader.activity,R.layout.spinner_item,android.R.id.text1,(List)items.get(0));
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new EventLensSelectionListener(this,items));
        }
    }
}
