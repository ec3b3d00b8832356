package us.evdafen.android.evdafen.free;

/** Opens the bill's text in the browser. */
final class BillUrlListener extends LensInfoListener {
	BillUrlListener(VoteBillActivity activity) {
		super(activity, activity.bill.billUrl);
	}
}
