package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.Button;

import us.evdafen.android.evdafen.free.data.LensInfo;

final class UnsubscribeClickListener implements android.view.View.OnClickListener
{
    final LensDetail detail;
    private final LensInfo lens;
    private final Button button;

    UnsubscribeClickListener(LensDetail lensDetail, LensInfo lens2, Button button2)
    {
        super();
        detail = lensDetail;
        lens = lens2;
        button = button2;
    }

    public final void onClick(View view)
    {
            (new SubscribeTask(detail)).execute(new String[] {
                lens.lensCode, "unsubscribe"
            });
            button.setText(detail.getString(R.string.sub));
            button.setOnClickListener(new SubscribeClickListener2(detail, lens, button));
    }
}
