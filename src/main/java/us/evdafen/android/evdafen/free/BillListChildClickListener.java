/*
 * Handles taps on bills in the expandable list. A tap on a group's last child either loads the
 * next page, when that group shows a load-more row, or opens VoteBillActivity for the bill. All
 * other taps open the vote screen, with the bill packed into the intent extras through fillBundle.
 * The activity receives the outcome under request code 555.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import us.evdafen.android.evdafen.free.data.VoteIssue;

final class BillListChildClickListener implements ExpandableListView.OnChildClickListener {
	BillListChildClickListener(BillListActivity billListActivity) {
		this.activity = billListActivity;
	}

	/**
	 * Group 0 holds unanswered bills and 1 holds answered bills. Always
	 * returns true so the click counts as handled.
	 */
	public final boolean onChildClick(ExpandableListView exlist, View view, int groupPosition, int childPosition, long id) {
		BillExpandableAdapter adapter = ((BillExpandableAdapter)exlist.getExpandableListAdapter());
		// getChildrenCount includes the load-more row. For example, 26 bills with the flag set
		// give 27 children, so child 26 triggers loading. With the flag clear there are 26
		// children, and child 25 is an ordinary bill.
		if (childPosition == (adapter.getChildrenCount(groupPosition)) - 1) {
			if (adapter.showLoadMoreUnanswered && groupPosition==0) {
				adapter.loadMoreUnanswered();	
			}
			else if (adapter.showLoadMoreAnswered && groupPosition==1) {
				adapter.loadMoreAnswered();
			}
			else {
				Intent i = new Intent(activity, VoteBillActivity.class);
				Bundle extras = new Bundle();
				VoteIssue v = (VoteIssue)exlist.getExpandableListAdapter().getChild(groupPosition, childPosition);
				v.fillBundle(extras);
				i.putExtras(extras);
				activity.startActivityForResult(i, 555); // request id for vote issue
			}
		}
		else {
			// Any child before the last is always a real bill, so the cast from getChild holds.
			Intent i = new Intent(activity, VoteBillActivity.class);
			Bundle extras = new Bundle();
			VoteIssue votes = ((VoteIssue)(exlist.getExpandableListAdapter().getChild(groupPosition,childPosition)));
			votes.fillBundle(extras);
			i.putExtras(extras);
			activity.startActivityForResult(i, 555); // request id for vote issue
		}
		return true;
	}
	final BillListActivity activity;

}
