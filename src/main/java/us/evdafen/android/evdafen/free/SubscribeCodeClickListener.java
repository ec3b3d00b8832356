/*
 * Sends the code typed into the text field as a subscribe request through SubscribeTask. The text
 * is read at click time, and the task shows progress and then a result toast.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.EditText;

final class SubscribeCodeClickListener implements android.view.View.OnClickListener
{
    final LensDetail detail;
    private final EditText codeInput;

    SubscribeCodeClickListener(LensDetail lensDetail, EditText edittext)
    {
        super();
        detail = lensDetail;
        codeInput = edittext;
    }

    public final void onClick(View view)
    {
            (new SubscribeTask(detail)).execute(new String[] {
                codeInput.getText().toString(), "subscribe"
            });
    }
}
