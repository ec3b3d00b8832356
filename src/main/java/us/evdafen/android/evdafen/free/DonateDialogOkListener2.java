package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class DonateDialogOkListener2 implements android.content.DialogInterface.OnClickListener
{
    final DonateClickListener2 parent;

    DonateDialogOkListener2(DonateClickListener2 donateclicklistener2)
    {
        super();
        parent = donateclicklistener2;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
