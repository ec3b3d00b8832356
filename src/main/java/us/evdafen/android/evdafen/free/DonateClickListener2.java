package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.LensInfo;
import us.evdafen.android.evdafen.free.data.Session;

final class DonateClickListener2 implements android.view.View.OnClickListener
{
    final LensDetail detail;
    private final LensInfo lens;

    DonateClickListener2(LensDetail lensDetail, LensInfo lens2)
    {
        super();
        detail = lensDetail;
        lens = lens2;
    }

    public final void onClick(View view)
    {
        if (lens.donateAllowed)
        {
            Intent localIntent = new Intent("android.intent.action.VIEW");
            VoteApi.loadDeviceId(detail);
            localIntent.setData(Uri
                    .parse((new StringBuilder("https://www.civicapp.example/mobiledevicesv16/contributetoorg.php?brand=gg&devicepin="))
                            .append(Session.value).append("&password=").append(VoteApi.getPassword(detail)).append("&lensownerid=").append(lens.ownerId).toString()));
            detail.startActivity(localIntent);
        } else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(detail);
            builder.setTitle(detail.getString(R.string.donate));
            builder.setMessage((new StringBuilder(String.valueOf(lens.ownerName))).append(detail.getString(R.string.donate_detail)).toString());
            builder.setPositiveButton(detail.getString(R.string.ok), new DonateDialogOkListener2(this));
            builder.create().show();
        }
    }
}
