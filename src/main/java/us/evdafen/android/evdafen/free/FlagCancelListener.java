/*
 * Negative-button handler of the flag confirmation dialog; it only dismisses the dialog, so
 * nothing is sent.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class FlagCancelListener implements DialogInterface.OnClickListener {
    final FlagCommentListener parent;


    FlagCancelListener(FlagCommentListener fp) {
        parent = fp;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
