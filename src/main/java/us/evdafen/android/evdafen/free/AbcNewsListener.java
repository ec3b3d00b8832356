package us.evdafen.android.evdafen.free;

/** Opens the bill's ABC News story in the browser. */
final class AbcNewsListener extends LensInfoListener {
	AbcNewsListener(VoteBillActivity activity) {
		super(activity, activity.bill.abcNewsUrl);
	}
}
