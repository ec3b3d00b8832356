/*
 * Splits loaded bills into two expandable groups: group 0 holds every bill whose status is not
 * "answered", and group 1 holds those that are. A group whose flag is set gets one extra child
 * after its bills, a load-more row. Drawing or clicking that row calls loadMoreAnswered or
 * loadMoreUnanswered, which advance the AppState page and start a LoadBillsTask. That task hands
 * the new batch back through addBills, which appends it, recomputes the flag and refreshes the
 * list. A batch of 25 or more bills is taken to mean more may follow.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.data.VoteIssue;

public final class BillExpandableAdapter extends BaseExpandableListAdapter {
	boolean showLoadMoreUnanswered = false;
	boolean showLoadMoreAnswered = false;

	/**
	 * Bills go to the answered group only when status equals "answered" exactly; any other status,
	 * including an unknown one, counts as unanswered.
	 */
	public BillExpandableAdapter(Context context, ArrayList<VoteIssue> bills, ExpandableListView lv) {
		this.context = context;
		this.listView = lv;
		this.answeredBills = new ArrayList<VoteIssue>();
		this.unansweredBills = new ArrayList<VoteIssue>();
		for (VoteIssue vi : bills) {
			if (vi.status.equals("answered")) {
				answeredBills.add(vi);
			}
			else {
				unansweredBills.add(vi);
			}
		}
		// For example, 30 unanswered bills set the flag, so the group shows 31 children. The flag
		// is also set when a later page has already been requested, even if this list is shorter.
		if (unansweredBills.size() >= 25 || AppState.unansweredPage > 0) showLoadMoreUnanswered = true;
		if (answeredBills.size() >= 25 || AppState.answeredPage > 0) showLoadMoreAnswered = true;
		
	}
	/** The page load still running, if any; a load-more row drawn again meanwhile starts none. */
	private AsyncTask pageTask;

	/**
	 * The page is advanced before the task starts, so the task fetches the next page for this
	 * adapter. Nothing starts while an earlier page is still loading.
	 */
	public void loadMoreAnswered() {
		if (pageTask != null && pageTask.getStatus() != AsyncTask.Status.FINISHED) return;
		AppState.answeredPage++;
		pageTask = new LoadBillsTask(this).execute(new String[]{"answered"});
	}

	/**
	 * Only bills whose status matches the paged group are appended, and only that group's flag is
	 * recomputed from this batch: for example, 12 new answered bills clears showLoadMoreAnswered.
	 */
	public void addBills(ArrayList<VoteIssue> bills, boolean wasAnswered) {
		int added = 0;
		int aadded = 0;
		for (VoteIssue vi : bills) {
			if (vi.status.equals("answered")) {
				if (wasAnswered) {
					answeredBills.add(vi);
					aadded++;
				}
			}
			else {
				if (!wasAnswered) {
					unansweredBills.add(vi);
					added++;
				}
			}
		}
		if (wasAnswered) showLoadMoreAnswered = aadded >= 25;
		else showLoadMoreUnanswered = added >= 25;
		// AppState.issues holds every bill loaded so far, so a vote's return rebuilds the whole list.
		AppState.issues = new ArrayList<VoteIssue>(unansweredBills);
		AppState.issues.addAll(answeredBills);
		notifyDataSetChanged();

	}
	/**
	 * Mirrors loadMoreAnswered for group 0, and shares the same pageTask, so a running answered
	 * load also blocks this one.
	 */
	public void loadMoreUnanswered() {
		if (pageTask != null && pageTask.getStatus() != AsyncTask.Status.FINISHED) return;
		AppState.unansweredPage++;
		pageTask = new LoadBillsTask(this).execute(new String[]{"unanswered"});
	}

	private ArrayList<VoteIssue> answeredBills;
	private ArrayList<VoteIssue> unansweredBills;
	final Context context;
	final ExpandableListView listView;
	@Override
	public Object getChild(int group, int child) {
		// The load-more position (child == size) maps to the last bill, so a caller asking for the
		// extra row still gets a VoteIssue and never an index error. For example, with 26 bills,
		// children 25 and 26 both return bill 25.
		if (group == 0) {
			if (child == unansweredBills.size()) {
				return unansweredBills.get(child-1);	
			}
			else return unansweredBills.get(child);
		}
		else {
			if (child == answeredBills.size()) {
				return answeredBills.get(child-1);
			}
			else return answeredBills.get(child);
		}
	}

	@Override
	public long getChildId(int group, int child) {
		// The id is the child position. hasStableIds still reports true, so ids shift whenever
		// bills are inserted ahead of a row.
		return child;
	}

	@Override
	public View getChildView(int group, int child, boolean isLastChild,
			View convertView, ViewGroup parent) {
		TextView textView;
		// When a group's flag is set, its branch returns before the shared code below. When the
		// flag is clear, control falls through to the plain title path.
		if(group == 0 ) {
			if(showLoadMoreUnanswered){
				if(convertView != null && convertView instanceof TextView){
					textView = (TextView) convertView;
				}
				else {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					textView = (TextView) inflater.inflate(R.layout.list_item_styled, null);    	
				}
				// Drawing the load-more row also starts the next page load, so paging happens when
				// the row is shown, not only when it is clicked; a redraw while it loads starts none.
				if (child == unansweredBills.size()) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					textView = (TextView) inflater.inflate(R.layout.list_item_styled, null);
					textView.setText(context.getString(R.string.load_more_bills));
					loadMoreUnanswered();
				}
				else
					textView.setText(unansweredBills.get(child).voteTitle);
				return textView;
			}
		}
		else {
			if(showLoadMoreAnswered) {
			    if(convertView != null && convertView instanceof TextView){
				    textView = (TextView) convertView;
			    }
			    else {
			    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				    textView = (TextView) inflater.inflate(R.layout.list_item_styled, null);    	
			    }
				// Answered load-more rows use the more_bills text, while unanswered ones use
				// load_more_bills.
				if (child == answeredBills.size()) {
					loadMoreAnswered();
					textView = new TextView(context);
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					textView = (TextView) inflater.inflate(R.layout.list_item_styled, null);
					textView.setText(context.getString(R.string.more_bills));
				}
				else {
					textView.setText(answeredBills.get(child).voteTitle);
				}
				return textView;
			}
		}
	    // Reached only for groups without a load-more row, so child is always below the bill count
	    // and indexes a real bill.
	    if(convertView != null && convertView instanceof TextView){
			    textView = (TextView) convertView;
		 }
	    else {
	    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    textView = (TextView) inflater.inflate(R.layout.list_item_styled, null);    	
	    }
		if (group == 0) {
			textView.setText(unansweredBills.get(child).voteTitle);
		}
		else {
			textView.setText(answeredBills.get(child).voteTitle);
		}
		return textView;

	}

	@Override
	public int getChildrenCount(int group) {
		// The +1 is the load-more row that getChildView draws at index size.
		if (group == 0) return showLoadMoreUnanswered ? unansweredBills.size() + 1 : unansweredBills.size();
		else return showLoadMoreAnswered ? answeredBills.size() + 1 : answeredBills.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Groups carry no data object; headers are built only from the bill counts in
		// getGroupView.
		return null;
	}

	@Override
	public int getGroupCount() {
		// The count is fixed at 2: unanswered first, answered second. Other classes rely on these
		// positions.
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int group, boolean isExpanded,	View convertView, ViewGroup parent) {
		// Expanded state is saved when headers are drawn, and ReloadBillsTask reads it to expand
		// the groups again after a reload.
		if (group == 0) AppState.unansweredExpanded = isExpanded;
		else AppState.answeredExpanded = isExpanded;
		TextView textView;
        if (convertView != null) {
                textView = (TextView)convertView;
        } else {
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	textView = (TextView) inflater.inflate(R.layout.group_vote_view, null);
        }
        if (group == 0) {
        	// A "+" follows the count once a group holds 25 or more bills, for example "(25+)"
        	// rather than "(24)".
        	if (unansweredBills.size() >= 25) textView.setText(context.getString(R.string.unanswered_bills) + " (" + unansweredBills.size() + "+)");
        	else textView.setText(context.getString(R.string.unanswered_bills) + " (" + unansweredBills.size() + ")");
        }
        else {
        	if (answeredBills.size() >= 25) textView.setText(context.getString(R.string.answered_bills) + " (" + answeredBills.size() + "+)");
        	else textView.setText(context.getString(R.string.answered_bills) + " (" + answeredBills.size() + ")");
        }
        return textView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
}
