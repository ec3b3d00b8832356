/*
 * OK button of the donate dialog shown by LensDonateClickListener; pressing it just dismisses that
 * dialog.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class LensDonateDialogOkListener implements android.content.DialogInterface.OnClickListener
{
    final LensDonateClickListener parent;

    LensDonateDialogOkListener(LensDonateClickListener listener)
    {
        super();
        parent = listener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
