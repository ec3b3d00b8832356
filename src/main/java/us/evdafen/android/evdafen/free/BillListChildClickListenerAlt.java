/*
 * Behaves the same as BillListChildClickListener. The last child of a group loads the next page if
 * that group has a load-more row; otherwise, and for every other child, VoteBillActivity opens for
 * request code 555 with the bill's extras.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import us.evdafen.android.evdafen.free.data.VoteIssue;

final class BillListChildClickListenerAlt implements
		ExpandableListView.OnChildClickListener {

	BillListChildClickListenerAlt(BillListActivity billListActivity) {
		this.activity = billListActivity;
	}

	public final boolean onChildClick(ExpandableListView exlist, View view, int groupPosition, int childPosition, long id) {
		BillExpandableAdapter adapter = ((BillExpandableAdapter)exlist.getExpandableListAdapter());
		// The last position is the load-more row only while that group's flag is set. Otherwise it
		// is the final bill and opens like any other.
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
