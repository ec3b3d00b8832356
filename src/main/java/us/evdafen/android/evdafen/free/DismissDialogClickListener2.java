package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {

    final FlagCommentClickListener owner;

    DismissDialogClickListener2(FlagCommentClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
