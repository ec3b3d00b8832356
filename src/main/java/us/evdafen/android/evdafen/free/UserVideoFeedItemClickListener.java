package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.data.BundleMaps;

final class UserVideoFeedItemClickListener implements AdapterView.OnItemClickListener {

    final UserVideoFeedActivity activity;

    UserVideoFeedItemClickListener(UserVideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int index, long paramLong) {
        if (index != this.activity.videos.size()){
            HashMap localHashMap = (HashMap)this.activity.listView.getAdapter().getItem(index);
            String str1 = (String)localHashMap.get("posturl");
            localHashMap.get("postid");
            if (str1 != null) {
                Intent localIntent = new Intent(this.activity, UserVideoFeedDetailActivity.class);
                localIntent.putExtras(BundleMaps.toBundle(localHashMap));
                this.activity.startActivity(localIntent);
                return;
            }
        }
    }
}
