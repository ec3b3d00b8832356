/*
 * Caches the president row's child views, set as the row's tag after inflation.
 */
package us.evdafen.android.evdafen.free;

import android.widget.ImageView;
import android.widget.TextView;

final class PresidentRowHolder {
	TextView nameView;
	TextView titleView;
	TextView rtaView;
	TextView totalVotesView;
	ImageView imageView;
}
