/*
 * Negative-button handler of the ignore confirmation dialog; it only dismisses the dialog, so no
 * request is made.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class IgnoreCancelListener implements DialogInterface.OnClickListener {
    final IgnoreCommentListener parent;


    IgnoreCancelListener(IgnoreCommentListener fp) {
        parent = fp;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
