/*
 * Holds a legislator row's child views, found once when the row is inflated and kept as its tag to
 * spare later lookups.
 */
package us.evdafen.android.evdafen.free;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class LegislatorRowHolder {
	TextView nameView;
	TextView titleView;
	TextView percentAgreeView;
	TextView agreeView;
	TextView disagreeView;
	TextView rtaView;
	TextView totalView;
	TextView districtView;
	ProgressBar agreeBar;
	ImageView imageView;
}
