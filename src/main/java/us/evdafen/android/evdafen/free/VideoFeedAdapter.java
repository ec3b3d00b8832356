/*
 * Supplies rows for the video feed list from a list of maps. While the activity's loadingVideos
 * flag is set, it also supplies one extra last row that works as a loading indicator and page
 * trigger. Drawing that row increments the activity's filterIndex and starts a LoadVideoFeedTask
 * for the next page, unless the previous page task is still running. Regular rows show title,
 * author, short HTML description, date and a thumbnail loaded through the activity's
 * placeholderDrawable object. Rows are recycled, so each branch resets the visibility, typeface
 * and image that the other branch may have changed.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import us.evdafen.android.evdafen.free.api.AppState;

final class VideoFeedAdapter extends BaseAdapter {
    private Context context;
    private ArrayList listData;
    final VideoFeedActivity activity;
    /** The page load still running, if any; the extra row drawn again meanwhile starts none. */
    private AsyncTask pageTask;

    public VideoFeedAdapter(VideoFeedActivity activity, Context context, ArrayList listData) {
        this.activity = activity;
        this.context = context;
        this.listData = listData;
    }

    // While more videos can be loaded, an extra row is shown at the end
    @Override
    public final int getCount() {
        // With 20 loaded videos and loading on, this gives 21 rows. The extra position 20 has no
        // entry in listData, so getItem must not be called for it.
        return this.activity.loadingVideos?this.listData.size() + 1:this.listData.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.listData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the list rather than a
        // particular video.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.video_feed_row, null);
        }

        if(this.activity.loadingVideos && position == this.getCount() - 1) {
            // Showing the extra last row requests the next page of the feed, unless it is loading
            if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) {
                ++this.activity.filterIndex;
                // The argument is the page index followed by the lens code parameter, so index 3
                // gives "3&lenscode=" plus AppState.filterCode.
                pageTask = (new LoadVideoFeedTask(this.activity)).execute(new String[]{this.activity.filterIndex + "&lenscode=" + AppState.filterCode});
            }
            TextView loadingView = (TextView)convertView.findViewById(R.id.itemtitle);
            // At position 0 the list holds no videos, and the title keeps whatever text the
            // inflated or recycled view already has.
            if(position != 0) {
                loadingView.setText("Loading More Videos");
            }

            loadingView.setTypeface(Typeface.DEFAULT);
            TextView hiddenAuthor = (TextView)convertView.findViewById(R.id.itemauthor);
            TextView hiddenDate = (TextView)convertView.findViewById(R.id.itemdate);
            TextView hiddenDesc = (TextView)convertView.findViewById(R.id.itemdesc);
            ImageView hiddenImage = (ImageView)convertView.findViewById(R.id.itemimage);
            hiddenAuthor.setVisibility(View.GONE);
            hiddenDate.setVisibility(View.GONE);
            hiddenDesc.setVisibility(View.GONE);
            // The image is cleared because a recycled view may still show an earlier video's
            // thumbnail.
            hiddenImage.setImageBitmap(null);
        } else {
            TextView titleView = (TextView)convertView.findViewById(R.id.itemtitle);
            TextView authorView = (TextView)convertView.findViewById(R.id.itemauthor);
            TextView descView = (TextView)convertView.findViewById(R.id.itemdesc);
            TextView dateView = (TextView)convertView.findViewById(R.id.itemdate);
            HashMap row = (HashMap)this.listData.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.itemimage);

            this.activity.placeholderDrawable.loadImage((String)row.get("thumburl"), imageView);
            // Visibility is restored because a recycled view may come from the extra row, where
            // these fields were set to gone.
            authorView.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            titleView.setText((CharSequence)row.get("posttitle"));
            authorView.setText((CharSequence)row.get("postauthor"));
            descView.setText(Html.fromHtml((String)row.get("postshort")));
            dateView.setText((CharSequence)row.get("postdate"));
            // Unread posts are shown in bold
            if(((String)row.get("readstatus")).charAt(0) == 'u') {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleView.setTypeface(Typeface.DEFAULT);
            }
        }

        return convertView;
    }

}
