/*
 * Starts an unsubscribe request for the lens, then at once turns the button into a subscribe
 * button, without waiting for the request's result.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.Button;

import us.evdafen.android.evdafen.free.data.LensInfo;

final class UnsubscribeClickListener implements android.view.View.OnClickListener
{
    final LensDetail detail;
    private final LensInfo lens;
    private final Button button;

    UnsubscribeClickListener(LensDetail lensDetail, LensInfo lens, Button button)
    {
        super();
        detail = lensDetail;
        this.lens = lens;
        this.button = button;
    }

    public final void onClick(View view)
    {
            (new SubscribeTask(detail)).execute(new String[] {
                lens.lensCode, "unsubscribe"
            });
            // The label and the listener change together, so the next click subscribes the same
            // lens.
            button.setText(detail.getString(R.string.sub));
            button.setOnClickListener(new LensSubscribeClickListener(detail, lens, button));
    }
}
