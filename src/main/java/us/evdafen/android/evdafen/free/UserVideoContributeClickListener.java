/*
 * Opens a contribution page in the browser for the post shown. The query is built from
 * Session.devicePin, the stored password and the post's lenscode.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.Session;

final class UserVideoContributeClickListener implements View.OnClickListener {

    final UserVideoFeedDetailActivity activity;

    UserVideoContributeClickListener(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // loadDeviceId runs before the URL below reads Session.devicePin.
        VoteApi.loadDeviceId(this.activity);
        VoteApi.loadDeviceId(this.activity);
        intent.setData(Uri.parse("https://www.civicapp.example/mobiledevicesv16/contributetoorg.php?brand=gg&devicepin=" + Session.devicePin
                + "&password=" + VoteApi.getPassword(this.activity) + "&lensownerid="
                + (String) this.activity.postDetails.get("lenscode")));
        this.activity.startActivity(intent);
    }
}
