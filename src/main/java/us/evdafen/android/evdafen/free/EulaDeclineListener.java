package us.evdafen.android.evdafen.free;

import android.view.View;

final class EulaDeclineListener implements View.OnClickListener {
	final EulaActivity activity;

	EulaDeclineListener(EulaActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		this.activity.setResult(0);
		this.activity.finish();
	}
}
