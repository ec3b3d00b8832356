package us.evdafen.android.evdafen.free;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

final class SpinnerAdapterRunnable implements Runnable {
    final LoadSpinnerRunnable loader;
    private final ArrayList list;
    private final Spinner spinner;
    SpinnerAdapterRunnable(LoadSpinnerRunnable loader2, ArrayList arraylist, Spinner spinner2) {
        super();
        loader=loader2;
        list=arraylist;
        spinner=spinner2;
    }

    public final void run() {
        if(list!=null) {
            // Index 0 holds the display labels, index 1 the matching lens codes
            ArrayAdapter arrayadapter=new ArrayAdapter(loader.activity,R.layout.spinner_item,android.R.id.text1,(List)list.get(0));
            spinner.setAdapter(arrayadapter);
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,list));
        }
    }
}
