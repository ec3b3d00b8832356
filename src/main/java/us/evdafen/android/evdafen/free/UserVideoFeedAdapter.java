/*
 * List adapter for the user video feed, holding a list of post HashMaps. While the activity's
 * loadingVideos flag is set it reports one extra row at the end. Drawing that row advances the
 * activity's filterIndex and starts LoadUserVideoFeedTask for the next page; the task appends the
 * results and notifies this adapter. Other rows show the thumbnail, title, author, summary and
 * date, with a bold title for unread posts.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import us.evdafen.android.evdafen.free.api.AppState;

final class UserVideoFeedAdapter extends BaseAdapter {

    private ArrayList videos;
    private Context context;
    final UserVideoFeedActivity activity;
    /** The page load still running, if any; the extra row drawn again meanwhile starts none. */
    private AsyncTask pageTask;

    public UserVideoFeedAdapter(UserVideoFeedActivity activity, Context context, ArrayList videos) {
        this.activity = activity;
        this.context = context;
        this.videos = videos;
    }

    /**
     * E.g. 10 loaded videos with loadingVideos set gives 11 rows, the last one being the loading
     * row.
     */
    public int getCount() {
        if (this.activity.loadingVideos) {
            return this.videos.size() + 1;
        } else {
            return this.videos.size();
        }
    }

    /**
     * Position must be below the video count; the extra loading row has no item.
     */
    public Object getItem(int position) {
        return this.videos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows may come from either branch, so each branch sets the visibility of the
        // author, date and summary views itself.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.video_feed_row, null);
        }
        if (this.activity.loadingVideos && position == getCount() - 1) {
            // Last row: request the next page, unless it is loading, and show a loading placeholder
            if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) {
                // filterIndex is raised before the query is built, so a feed on page 0 asks for
                // page 1, e.g. "1&code=" plus filterCode; concatenating a null filterCode adds the
                // text "null".
                this.activity.filterIndex = this.activity.filterIndex + 1;
                String page = this.activity.filterIndex + "&code=" + AppState.filterCode;
                pageTask = new LoadUserVideoFeedTask(this.activity).execute(new String[]{page});
            }

            TextView itemtitle = (TextView) convertView.findViewById(R.id.itemtitle);
            // At position 0 no videos are loaded yet, so the title text is left as it is.
            if (position != 0)
                itemtitle.setText("Loading More Videos..");
            itemtitle.setTypeface(Typeface.DEFAULT);
            TextView itemauthor = (TextView) convertView.findViewById(R.id.itemauthor);
            TextView itemdate = (TextView) convertView.findViewById(R.id.itemdate);
            TextView itemdesc = (TextView) convertView.findViewById(R.id.itemdesc);
            ImageView itemimage = (ImageView) convertView.findViewById(R.id.itemimage);

            itemauthor.setVisibility(View.GONE);
            itemdate.setVisibility(View.GONE);
            itemdesc.setVisibility(View.GONE);
            itemimage.setImageBitmap(null);
            return convertView;
        }
        TextView itemtitle = (TextView) convertView.findViewById(R.id.itemtitle);
        TextView itemauthor = (TextView) convertView.findViewById(R.id.itemauthor);
        TextView itemdesc = (TextView) convertView.findViewById(R.id.itemdesc);
        TextView itemdate = (TextView) convertView.findViewById(R.id.itemdate);

        itemauthor.setVisibility(View.VISIBLE);
        itemdate.setVisibility(View.VISIBLE);
        itemdesc.setVisibility(View.VISIBLE);
        // Rows below the video count each map to one post whose values are shown as text.
        HashMap video = (HashMap) this.videos.get(position);

        ImageView itemimage = (ImageView) convertView.findViewById(R.id.itemimage);
        this.activity.placeholderDrawable.loadImage((String)video.get("thumburl"), itemimage);
        itemtitle.setText((CharSequence) video.get("posttitle"));
        itemauthor.setText((CharSequence) video.get("postauthor"));
        itemdesc.setText((CharSequence) video.get("postshort"));
        itemdate.setText((CharSequence) video.get("postdate"));
        // The first character of readstatus sets the style: 'u' gives a bold title, and anything
        // else gives a normal one.
        if (((String) video.get("readstatus")).charAt(0) == 'u') {
            itemtitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            itemtitle.setTypeface(Typeface.DEFAULT);
        }
        return convertView;
    }
}
