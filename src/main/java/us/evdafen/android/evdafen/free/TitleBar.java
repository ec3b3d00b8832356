/*
 * Static helpers for the title bar included in a layout under the id inc. Both look that view up
 * on the activity, so they work only after setContentView has loaded a layout containing it. One
 * makes the bar a back control; the other also fills in a title and icon.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TitleBar {

    /**
     * Tapping anywhere on the bar runs FinishOnClickListener for this activity.
     */
    public static void bindBackButton(Activity activity) {
        View v = activity.findViewById(R.id.inc);
        v.setOnClickListener(new FinishOnClickListener(activity));
    }

    /**
     * Shows the given title and icon, hides the imgNwyc image, and makes a tap on the bar go to
     * ActivityFinishListener.
     */
    public static void setTitleBar(Activity activity, String title, int iconId) {
        View tbView = activity.findViewById(R.id.inc);
        TextView txtTitle = (TextView) tbView.findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);

        ImageView imgTitleBarIcon = (ImageView) tbView.findViewById(R.id.imgTitleBarIcon);
        imgTitleBarIcon.setImageResource(iconId);
        imgTitleBarIcon.setVisibility(View.VISIBLE);

        ImageView imgNwyc = (ImageView) tbView.findViewById(R.id.imgNwyc);
        imgNwyc.setVisibility(View.GONE);

        tbView.setOnClickListener(new ActivityFinishListener(activity));
    }
}
