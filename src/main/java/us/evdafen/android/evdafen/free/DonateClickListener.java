/*
 * Opens the legislator's donation page in an external viewer when the legislator's "donate" value
 * parses as true, and otherwise shows an alert saying the legislator has not signed up. The page
 * address is built from the device pin, the stored password and the legislator's govtrack id.
 */
package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.Session;

final class DonateClickListener implements View.OnClickListener {
	final LegislatorDetailActivity activity;

	DonateClickListener(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// parseBoolean is true only for "true" ignoring case; a missing key yields null, which
		// parses as false and leads to the alert.
		if (Boolean.parseBoolean(this.activity.legislatorData.get("donate"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Called before the URL is built, which reads Session.devicePin; the values are
			// concatenated without URL encoding.
			VoteApi.loadDeviceId(this.activity);
			intent
					.setData(Uri
							.parse("https://www.civicapp.example/mobiledevicesv16/contributetorep.php?devicepin="
									+ Session.devicePin
									+ "&password="
									+ VoteApi.getPassword(this.activity)
									+ "&brand=gg&repid="
									+ this.activity.legislatorData
											.get("govtrackid")));
			this.activity.startActivity(intent);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.activity);
			builder.setTitle("Donate");
			builder.setMessage(this.activity.legislatorData.get("title")
					+ " "
					+ this.activity.legislatorData.get("senatorname")
					+ " has not yet signed up for campaign donations through CivicLink. We are working with each legislator to give them this ability.");
			builder.setPositiveButton("Ok", new DonateDialogOkListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
