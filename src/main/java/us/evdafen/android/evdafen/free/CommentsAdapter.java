/*
 * Supplies rows for the comment list of UserCommentsActivity, adding one extra loading row at the
 * end while activity.refreshing is set. Binding that row moves the shared AppState.pageNum forward
 * and starts a LoadUserCommentsTask for activity.itemId, so reaching the bottom pulls in the next
 * page. Each normal row gets flag and block links, which act on that row's comment. The adapter
 * holds the activity's own comments list rather than a copy, so loads that add to that list show
 * up here.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.data.FriendComment;

final class CommentsAdapter extends BaseAdapter 
{
	private Context context;
    private ArrayList comments;
    final UserCommentsActivity activity;
    /** The page load still running, if any; the extra row drawn again meanwhile starts none. */
    private AsyncTask pageTask;

    public CommentsAdapter(UserCommentsActivity activity, Context context, ArrayList comments) 
    {
    	this.activity = activity;
        this.context = context;
        this.comments = comments;
        // A first page of 25 or more comments turns on refreshing, which adds the loading row.
        // Fewer leaves the activity's flag as it was.
        if (comments.size() >= 25)
        {
        	activity.refreshing = true;
        }
    }

	@Override
	public final int getCount() 
	{
		// While refreshing, the last position has no comment behind it, so getItem is valid only
		// below comments.size().
		if (activity.refreshing)
			return (comments.size() + 1);
		else
			return comments.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return comments.get(position);
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		final View view;

		// Rows are recycled between the loading form and the comment form, so each branch below
		// sets every view's visibility again.
		if (convertView == null) 
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.comment_row, null);
		} 
		else 
		{
			view = convertView;
		}
		// Binding the last row advances AppState.pageNum and starts a load. With 25 comments,
		// getCount is 26 and position 25 triggers it. A rebind while that page loads starts none.
		if ((activity.refreshing) && (position == (getCount() - 1)))
		{
			if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED)
			{
				AppState.pageNum ++;
				pageTask = new LoadUserCommentsTask(activity).execute(new String[]{activity.itemId});
			}
			TextView title = (TextView)view.findViewById(R.id.comment_text);
			title.setText("Loading More Comments");
			TextView userName = (TextView)view.findViewById(R.id.user_name);
			userName.setVisibility(View.GONE);
			TextView date = (TextView)view.findViewById(R.id.date);
			date.setVisibility(View.GONE);
			TextView flag = (TextView)view.findViewById(R.id.flag);
			flag.setVisibility(View.GONE);
			TextView block = (TextView)view.findViewById(R.id.block);
			block.setVisibility(View.GONE);
		}
		else
		{
			TextView title = (TextView)view.findViewById(R.id.comment_text);
			// New listeners are made on each bind so that a recycled row acts on the comment it
			// now shows, not on the one it held before.
			FriendComment comment = (FriendComment)comments.get(position);
			title.setText(comment.comment);
			TextView userName = (TextView)view.findViewById(R.id.user_name);
			userName.setVisibility(View.VISIBLE);
			userName.setText(comment.username);
			TextView date = (TextView)view.findViewById(R.id.date);
			date.setVisibility(View.VISIBLE);
			date.setText(comment.date);
			TextView flag = (TextView)view.findViewById(R.id.flag);
			flag.setVisibility(View.VISIBLE);
			flag.setOnClickListener(new FlagClickListener(this, comment));
			TextView block = (TextView)view.findViewById(R.id.block);
			block.setVisibility(View.VISIBLE);
			block.setOnClickListener(new UserCommentIgnoreClickListener(this, comment));
		}
		return view;
	}
}
