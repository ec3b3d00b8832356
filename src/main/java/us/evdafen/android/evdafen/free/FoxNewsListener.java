package us.evdafen.android.evdafen.free;

/** Opens the bill's Fox News story in the browser. */
final class FoxNewsListener extends LensInfoListener {
	FoxNewsListener(VoteBillActivity activity) {
		super(activity, activity.bill.foxNewsUrl);
	}
}
