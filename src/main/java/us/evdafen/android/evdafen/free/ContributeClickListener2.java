package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.Session;

final class ContributeClickListener2 implements View.OnClickListener {

    final UserVideoFeedDetailActivity activity;

    ContributeClickListener2(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        {
            VoteApi.loadDeviceId(this.activity);
            VoteApi.loadDeviceId(this.activity);
            localIntent.setData(Uri.parse("https://www.civicapp.example/mobiledevicesv16/contributetoorg.php?brand=gg" + "&" + "devicepin" + "=" + Session.value
                    + "&" + "password" + "=" + VoteApi.getPassword(this.activity) + "&" + "lensownerid" + "="
                    + (String) this.activity.postDetails.get("lenscode")));
            this.activity.startActivity(localIntent);
        }
    }
}
