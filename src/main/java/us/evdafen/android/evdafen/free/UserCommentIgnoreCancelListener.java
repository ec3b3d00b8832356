/*
 * Negative button of the ignore dialog: it dismisses the dialog and starts no request.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class UserCommentIgnoreCancelListener implements DialogInterface.OnClickListener {

    final UserCommentIgnoreClickListener owner;

    UserCommentIgnoreCancelListener(UserCommentIgnoreClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
