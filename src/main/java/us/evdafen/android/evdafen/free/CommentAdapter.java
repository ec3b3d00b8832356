/*
 * Backs the comment list on BillUserCommentsActivity. Each entry of the comments list becomes a
 * row with the text, author, date, and flag and block controls. While activity.loading is set, one
 * more row reading load more is appended. Drawing that extra row starts the next page: getView
 * raises AppState.pageNum and runs LoadCommentsTask, which adds the page to the activity's list,
 * sets loading again and calls notifyDataSetChanged. Taps on flag and block go to
 * FlagCommentListener and IgnoreCommentListener, bound to the row's comment.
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

final class CommentAdapter extends BaseAdapter {
    final BillUserCommentsActivity activity;
    /** The page load still running, if any; the extra row drawn again meanwhile starts none. */
    private AsyncTask pageTask;
    private Context context;
    /**
     * Raw list of FriendComment entries; getView casts each entry it draws to that type.
     */
    private ArrayList comments;

    public CommentAdapter(BillUserCommentsActivity associatedActivity,
                          Context context, ArrayList comments) {
        super();
        activity = associatedActivity;
        this.context = context;
        this.comments = comments;
    }

    @Override
    public final int getCount() {
        int addOne = 0;
        // Extra row to load more comments.
        if (activity.loading) {
            addOne = 1;
        }
        // Example: 25 comments with loading set gives 26 rows, and position 25 is the load-more
        // row.
        return comments.size() + addOne;
    }

    @Override
    public final Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    // Create a new View for each item referenced by the Adapter
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.comment_row, null);
        }

        // Last row loads the next page of comments, unless it is loading.
        if ((activity.loading && position == getCount() - 1)) {
            if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) {
                // The page number is raised before the task starts, so LoadCommentsTask sees a
                // nonzero page and appends to the list instead of clearing it.
                AppState.pageNum++;
                pageTask = new LoadCommentsTask(activity).execute(new String[]{activity.billId});
            }
            TextView textView = (TextView) view.findViewById(R.id.comment_text);
            textView.setText(activity.getString(R.string.load_more));
            textView = (TextView) view.findViewById(R.id.user_name);
            // Rows are recycled, so every view hidden here is made visible again in the else
            // branch when this view later shows a comment.
            textView.setVisibility(View.GONE);
            textView = (TextView) view.findViewById(R.id.date);
            textView.setVisibility(View.GONE);
            textView = (TextView) view.findViewById(R.id.flag);
            textView.setVisibility(View.GONE);
            textView = (TextView) view.findViewById(R.id.block);
            textView.setVisibility(View.GONE);
        }
        else {
            // Add the text here!
            TextView textView = (TextView) view.findViewById(R.id.comment_text);
            // The cast holds only if every list entry is a FriendComment.
            FriendComment comment = (FriendComment) comments.get(position);

            textView.setText(comment.comment);

            TextView userView = (TextView) view.findViewById(R.id.user_name);
            userView.setVisibility(View.VISIBLE);
            userView.setText(comment.username);

            TextView dateView = (TextView) view.findViewById(R.id.date);
            dateView.setText(comment.date);
            dateView.setVisibility(View.VISIBLE);

            TextView flagView = (TextView) view.findViewById(R.id.flag);
            flagView.setVisibility(View.VISIBLE);
            // Listeners are replaced on every bind, so a recycled row acts on the comment it shows
            // now and not on an earlier one.
            flagView.setOnClickListener(new FlagCommentListener(this, comment));

            TextView thisView = (TextView) view.findViewById(R.id.block);
            thisView.setVisibility(View.VISIBLE);
            thisView.setOnClickListener(new IgnoreCommentListener(this, comment));
        }

        return view;
    }
}
