package us.evdafen.android.evdafen.free;

/** Opens the bill's CNN story in the browser. */
final class CnnNewsListener extends LensInfoListener {
	CnnNewsListener(VoteBillActivity activity) {
		super(activity, activity.bill.cnnNewsUrl);
	}
}
