/*
 * Opens the answer screen for a poll tapped in the expandable list, passing the poll's bundle and
 * starting it for a result with request code 555.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import us.evdafen.android.evdafen.free.data.Poll;

final class PollChildClickListener implements ExpandableListView.OnChildClickListener {

	// Variables
	final PollLoadTask task;

	// Constructors
	PollChildClickListener(PollLoadTask task) {
		this.task = task;
	}

	// on click
	@Override
	public final boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(task.activity, AnswerPollActivity.class);
		Poll poll = (Poll) parent.getExpandableListAdapter()
				.getChild(groupPosition, childPosition);
		// the loader row has no poll to open
		if (poll == null)
			return true;
		intent.putExtras(poll.toBundle());
		task.activity.startActivityForResult(intent, 555);
		// Returning true marks the click as handled.
		return true;
	}

}
