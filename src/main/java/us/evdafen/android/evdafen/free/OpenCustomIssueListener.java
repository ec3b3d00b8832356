/*
 * Opens CustomIssueActivity for a result under request code 999.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

 final class OpenCustomIssueListener implements View.OnClickListener {
	 OpenCustomIssueListener(BillListActivity billListActivity) {
		 this.activity = billListActivity;
	 }

	 public final void onClick(View arg0) {
		 Intent i = new Intent(activity, CustomIssueActivity.class);
		 activity.startActivityForResult(i, 999); // request id for custom issue
	 }

	 final BillListActivity activity;
}
