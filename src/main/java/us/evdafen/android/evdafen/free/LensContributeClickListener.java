/*
 * Click handler on the bill screen that opens a contribution page in the browser for the owner of
 * the target lens.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.LensInfo;
import us.evdafen.android.evdafen.free.data.Session;

final class LensContributeClickListener implements View.OnClickListener {
    final VoteBillActivity activity;
    private final LensInfo target;

    LensContributeClickListener(VoteBillActivity activity, LensInfo target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // loadDeviceId runs before the URL is built. The query then reads Session.devicePin, the
        // password from VoteApi and the target's ownerId, each appended as it stands.
        VoteApi.loadDeviceId(this.activity);
        intent.setData(Uri.parse("https://www.civicvoice.example/mobiledevicesv16/contributetoorg.php?brand=gg" +
                "&devicepin=" + Session.devicePin + "&password=" + VoteApi.getPassword(this.activity) + "&lensownerid=" + this
                .target.ownerId));
        this.activity.startActivity(intent);
    }
}
