/*
 * Backs a two-group expandable list: group 0 holds unanswered polls and group 1 answered polls,
 * split by each poll's status. While a group may have more polls, it gets one extra child after
 * its last poll. Drawing that row starts a LoadPollsTask, which fetches the next page and calls
 * setPolls to append it and recompute that group's flag. The page counters in AppState are shared
 * with LoadPollsTask, and each group's expanded state is written back to AppState as it is drawn.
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
import java.util.Iterator;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.data.Poll;

public final class PollListAdapter extends BaseExpandableListAdapter {

	/**
	 * Polls whose status is anything but "answered", shown in group 0 in arrival order.
	 */
	private ArrayList unansweredPolls;
	/**
	 * When true, group 0 gets one extra loader row after its last poll.
	 */
	boolean hasMoreUnanswered = false;
	/**
	 * Polls with status "answered", shown in group 1 in arrival order.
	 */
	private ArrayList answeredPolls;
	boolean hasMoreAnswered = false;
	final Context context;
	final ExpandableListView expandableList;
	private final ArrayList polls;
	/** The page load still running, if any; a loader row drawn again meanwhile starts none. */
	private AsyncTask pageTask;

	public PollListAdapter(Context context, ArrayList polls, ExpandableListView expandableList) {
		this.context = context;
		this.polls = polls;
		this.expandableList = expandableList;
		
		this.answeredPolls = new ArrayList();
		this.unansweredPolls = new ArrayList();
		
		final Iterator i = polls.iterator();
		while (i.hasNext()) {
			final Poll p = (Poll) i.next();
			// Any status other than "answered" counts as unanswered, so one pass fills both lists.
			if (p.status.equals("answered")) {
				answeredPolls.add(p);
			} else {
				unansweredPolls.add(p);
			}
		}
		
		// A first load of 25 or more, or any page already loaded before, means there may be more:
		// 25 unanswered polls gives a loader row, while 24 with no earlier loads gives none.
		if (unansweredPolls.size() >= 25 || AppState.unansweredLoads > 0) hasMoreUnanswered = true;
		if (answeredPolls.size() >= 25 || AppState.answeredLoads > 0) hasMoreAnswered = true;
		
	}
	
	/**
	 * Appends only the polls of the requested kind and ignores the rest of newPolls. Only that
	 * kind's flag is recomputed from this batch.
	 */
	public final void setPolls(ArrayList newPolls, boolean answered) {
		int answeredCount = 0;
		int unansweredCount = 0;
		final Iterator i = newPolls.iterator();
		while (i.hasNext()) {
			final Poll p = (Poll) i.next();
			if (p.status.equals("answered")) {
				if(answered) {
					answeredPolls.add(p);
					answeredCount++;
				}
			} else {
				if(!answered) {
					unansweredPolls.add(p);
					unansweredCount++;
				}
			}
		}
		
		// A batch under 25 ends paging for that group: 10 new answered polls sets hasMoreAnswered
		// false, so the loader row is gone after notifyDataSetChanged.
		if (answered)
			hasMoreAnswered = answeredCount >= 25;
		else
			hasMoreUnanswered = unansweredCount >= 25;

		//CHECK TO SEE IF HAS MORE ANSWERED/UNANSWERED
		
		notifyDataSetChanged();
	}

	/**
	 * A childPosition equal to the list size is the loader row. It has no poll, so it returns null.
	 */
	public final Object getChild(int groupPosition, int childPosition) {
		// Any group other than 0 is read as the answered group.
		if (groupPosition == 0) {
			if (childPosition == unansweredPolls.size()) {
				return null;
			} else {				
				return unansweredPolls.get(childPosition);
			}
		} else {
			if (childPosition == answeredPolls.size()) {
				return null;
			} else {
				return answeredPolls.get(childPosition);
			}
		}
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		TextView resultView;
		// The loader-row branch runs only while the group has more to load; otherwise every child
		// is drawn as a poll further down.
		if (groupPosition == 0 && hasMoreUnanswered) {
			if (convertView == null || !(convertView instanceof TextView)) {
				final LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				resultView = (TextView) inflater.inflate(
						R.layout.list_item_styled, null);	
			
			} else {
				resultView = (TextView) convertView;
			}
			// This index is the extra row counted in getChildrenCount, so drawing it is what
			// triggers the next page.
			if (childPosition == unansweredPolls.size()) {
				final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				resultView = (TextView) inflater.inflate(
						R.layout.list_item_styled, null);
				resultView.setText("Loading More Polls");
				
				// The counter is raised before the task starts because LoadPollsTask sends both
				// counters to fetchPolls. A redraw while a page loads starts none.
				if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) {
					AppState.unansweredLoads++;
					final LoadPollsTask task = new LoadPollsTask(this);
					task.execute(new String[]{"unanswered"});
					pageTask = task;
				}
				
				return resultView;
			}
			resultView.setText(((Poll) unansweredPolls.get(childPosition)).title);

			return resultView;
		} else if (groupPosition == 1 && hasMoreAnswered) {
			if (convertView == null || !(convertView instanceof TextView)) {
				final LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				resultView = (TextView) inflater.inflate(
						R.layout.list_item_styled, null);			
			} else {			
				resultView = (TextView) convertView;
			}
			if (childPosition == answeredPolls.size()) {
				final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				resultView = (TextView) inflater.inflate(
						R.layout.list_item_styled, null);
				resultView.setText("Loading More Polls");
				
				// pageTask is shared by both groups, so a load still running for either group
				// blocks a new load for the other.
				if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) {
					// Raised before the task runs so that fetchPolls asks for the next answered
					// page.
					AppState.answeredLoads++;
					
					final LoadPollsTask task = new LoadPollsTask(this);
					task.execute(new String[]{"answered"});
					pageTask = task;
				}
				
				return resultView;
			}
			resultView.setText(((Poll) answeredPolls.get(childPosition)).title);

			return resultView;
		}
		
		// Groups without a loader row reach here, where childPosition stays inside the list
		// because getChildrenCount adds no extra row.
		if (convertView == null || !(convertView instanceof TextView)) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			resultView = (TextView) inflater.inflate(
					R.layout.list_item_styled, null);			
		} else {			
			resultView = (TextView) convertView;
		}		
		if (groupPosition == 0) {
			resultView.setText(((Poll) unansweredPolls.get(childPosition)).title);
		} else {
			resultView.setText(((Poll) answeredPolls.get(childPosition)).title);
		}
		return resultView;
	}

	public final int getChildrenCount(int groupPosition) {
		// One more than the list size while the group has more to load; that last index is the
		// loader row.
		if (groupPosition == 0) {
			if (hasMoreUnanswered)
				return unansweredPolls.size() + 1;
			else
				return unansweredPolls.size();
		} else {
			if (hasMoreAnswered)
				return answeredPolls.size() + 1;
			else
				return answeredPolls.size();
		}
	}

	public final Object getGroup(int groupPosition) {
		return null;
	}

	public final int getGroupCount() {
		// Two fixed groups: 0 for unanswered polls, 1 for answered polls.
		return 2;
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		// Drawing a group records its expanded state in AppState, so that state is saved as part
		// of rendering.
		if (groupPosition == 0) {
			AppState.unansweredExpanded = isExpanded;
		} else {
			AppState.answeredExpanded = isExpanded;
		}
		
		TextView resultView;
		if (convertView != null) {
			resultView = (TextView) convertView;
		} else {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			resultView = (TextView) inflater.inflate(R.layout.group_vote_view,
					null);
		}
		
		if (groupPosition == 0) {
			// 25 or more polls add a plus sign: 30 polls shows "(30+)" while 12 shows "(12)".
			if (unansweredPolls.size() >= 25) {
				resultView.setText(context
						.getString(R.string.unanswered_polls)
						+ " (" + unansweredPolls.size() + "+)");
			} else {
				resultView.setText(context
						.getString(R.string.unanswered_polls)
						+ " (" + unansweredPolls.size() + ")");
			}

		} else {
			if (answeredPolls.size() >= 25) {
				resultView.setText(context.getString(R.string.answered_polls)
						+ " (" + answeredPolls.size() + "+)");
			} else {
				resultView.setText(context.getString(R.string.answered_polls)
						+ " (" + answeredPolls.size() + ")");
			}
		}
		
		return resultView;
	}

	public final boolean hasStableIds() {
		return true;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
