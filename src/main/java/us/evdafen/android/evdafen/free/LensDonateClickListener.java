/*
 * Donate button on the lens detail screen. If the lens allows donations, it opens the contribution
 * page for the lens owner in the browser. Otherwise it shows a dialog with the owner's name
 * followed by the donate_detail text, plus an OK button.
 */
package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.LensInfo;
import us.evdafen.android.evdafen.free.data.Session;

final class LensDonateClickListener implements android.view.View.OnClickListener
{
    final LensDetail detail;
    private final LensInfo lens;

    LensDonateClickListener(LensDetail lensDetail, LensInfo lens)
    {
        super();
        detail = lensDetail;
        this.lens = lens;
    }

    public final void onClick(View view)
    {
        if (lens.donateAllowed)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The device id is loaded before the URL is built, because the URL reads
            // Session.devicePin; the query also carries the password and the lens ownerId.
            VoteApi.loadDeviceId(detail);
            intent.setData(Uri
                    .parse("https://www.civicapp.example/mobiledevicesv16/contributetoorg.php?brand=gg&devicepin="
                            + Session.devicePin + "&password=" + VoteApi.getPassword(detail) + "&lensownerid=" + lens.ownerId));
            detail.startActivity(intent);
        } else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(detail);
            builder.setTitle(detail.getString(R.string.donate));
            // The message begins with the owner's name with no separator added, so donate_detail
            // must read on directly from it.
            builder.setMessage(lens.ownerName + detail.getString(R.string.donate_detail));
            builder.setPositiveButton(detail.getString(R.string.ok), new LensDonateDialogOkListener(this));
            builder.create().show();
        }
    }
}
