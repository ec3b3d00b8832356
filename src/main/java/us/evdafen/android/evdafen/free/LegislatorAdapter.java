/*
 * List adapter that shows the president in row 0 and each legislator below it, so the count is one
 * more than the legislator list. It uses two row layouts, and getView inflates a new one when the
 * recycled view is missing or is the other layout, telling them apart by the president row's id.
 * Child views are found once and kept in a holder set as the row's tag. Photos are read from
 * app-private files named after the govtrackid and kept in a map of soft references, so the
 * garbage collector may drop them and they are reloaded from disk on demand.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

import us.evdafen.android.evdafen.free.data.MutableStringMap;
import us.evdafen.android.evdafen.free.data.StringMap;

public final class LegislatorAdapter extends BaseAdapter {

	private Context context;
	/**
	 * A single bold span object is shared by every SpannableString the adapter builds.
	 */
	private static final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
	/**
	 * Photo cache keyed by file name, or by pres for the president; a cleared soft reference
	 * causes a reload from disk.
	 */
	private HashMap<String, SoftReference<Bitmap>> images;
	private MutableStringMap president;
	private ArrayList<StringMap> legislators;
	private Drawable rtaDrawable;

	public LegislatorAdapter(final Context _c, final MutableStringMap pres, final ArrayList<StringMap> reps) {
		context = _c;
		images = new HashMap<String, SoftReference<Bitmap>>();
		president = pres;
		legislators = reps;
		// A null list is replaced by an empty one, so getCount still works and only the president
		// row is shown.
		if (legislators == null)
			legislators = new ArrayList<StringMap>();
		rtaDrawable = context.getResources().getDrawable(R.drawable.rta);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public final int getCount() {
		return legislators.size() + 1;
	}

	@Override
	public final Object getItem(final int pos) {
		if (pos == 0)
			return president;
		else
			return legislators.get(pos - 1);
	}

	@Override
	public final long getItemId(final int pos) {
		return (long) pos;
	}

	/**
	 * Type 0 is the president row and 1 every legislator row, matching the two types reported by
	 * getViewTypeCount.
	 */
	@Override
	public final int getItemViewType(final int pos) {
		if (pos == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public final View getView(final int pos, final View view, final ViewGroup p) {		
		View v = view;
		
			if (pos == 0) {
				// The president layout is recognized by the view's id being pres, so a recycled
				// legislator row is not reused here.
				if (v == null || v.getId() != R.id.pres) {
					final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = li.inflate(R.layout.president_row, null);
					final PresidentRowHolder prh = new PresidentRowHolder();
					prh.nameView = (TextView) v.findViewById(R.id.name);
					prh.titleView = (TextView) v.findViewById(R.id.title);
					prh.rtaView = (TextView) v.findViewById(R.id.rta);
					prh.totalVotesView = (TextView) v.findViewById(R.id.totalvotes);
					prh.imageView = (ImageView) v.findViewById(R.id.img);
					v.setTag(prh);
				}
				final PresidentRowHolder w = (PresidentRowHolder) v.getTag();
					final TextView nameView = w.nameView;
					nameView.setText(context.getString(R.string.pres_name));
					final TextView titleView = w.titleView;
					titleView.setText(context.getString(R.string.title) + ": " + context.getString(R.string.president));
					//IF NOT NULL
					if (president != null) {
						// The approval percentage is shown with the drawable on its left, e.g.
						// approvepercent 48 shows " 48%".
						final TextView rtaView = w.rtaView;
						rtaView.setText(" " + president.map.get("approvepercent") + "%");
						rtaView.setCompoundDrawablesWithIntrinsicBounds(rtaDrawable, null, null, null);
						final TextView totalVotesView = w.totalVotesView;
						final String total = context.getString(R.string.total_votes);
						final SpannableString ss = new SpannableString(total + ": " + president.map.get("totalapprovevotes"));
						// With a label of length n, index n is the colon, so the span starting at
						// n+1 covers the space and the vote count.
						ss.setSpan(boldSpan, total.length() + 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						totalVotesView.setText(ss);
					}
					else {
						// Without president data the row becomes a connection hint, and the other
						// fields are blanked so a recycled row shows nothing stale.
						nameView.setText(context.getString(R.string.check_internet));
						titleView.setText("");
						w.rtaView.setText("");
						w.totalVotesView.setText("");
					}
					final ImageView img = w.imageView;
					final SoftReference<Bitmap> ref = images.get("pres");
					if (ref != null && ref.get() != null)
						img.setImageBitmap(ref.get());
					else {
						// When the president is null no photo is loaded, and the image view keeps
						// whatever it last showed.
						Bitmap bmp;
						try {
							if (context != null && president != null) {
								final InputStream photoIn = context.openFileInput(president.map.get("govtrackid") + ".png");
								bmp = BitmapFactory.decodeStream(photoIn);
								photoIn.close();
								images.remove("pres");
								images.put("pres", new SoftReference<Bitmap>(bmp));
								img.setImageBitmap(bmp);
							}
						} catch (final IOException e) {
							e.printStackTrace();
						}
					}
			} 
			else {
				// Any recycled row that is not the president layout is reused as a legislator row.
				if (v == null || v.getId() == R.id.pres) {
					final LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = li.inflate(R.layout.legislator_row, null);
					final LegislatorRowHolder lrh = new LegislatorRowHolder();
					v.setTag(lrh);
					lrh.nameView = (TextView) v.findViewById(R.id.name);
					lrh.titleView = (TextView) v.findViewById(R.id.title);
					lrh.percentAgreeView = (TextView) v.findViewById(R.id.pagree);
					lrh.agreeView = (TextView) v.findViewById(R.id.agree);
					lrh.disagreeView = (TextView) v.findViewById(R.id.disagree);
					lrh.rtaView = (TextView) v.findViewById(R.id.rta);
					lrh.totalView = (TextView) v.findViewById(R.id.total);
					lrh.districtView = (TextView) v.findViewById(R.id.district);
					lrh.agreeBar = (ProgressBar) v.findViewById(R.id.agreebar);
					lrh.imageView = (ImageView) v.findViewById(R.id.img);
				}
				final LegislatorRowHolder w = (LegislatorRowHolder) v.getTag();
					final TextView nameView = w.nameView;				
					if (legislators.size() > 0) {
						final StringMap ls = legislators.get(pos - 1);
						final TextView titleView = w.titleView;
						final TextView percentAgree = w.percentAgreeView;
						final TextView agree = w.agreeView;
						final TextView disagree = w.disagreeView;
						final TextView district = w.districtView;
						final ProgressBar agreeBar = (ProgressBar) v.findViewById(R.id.agreebar);
						agreeBar.setVisibility(View.VISIBLE);
						// percentagree must parse as an integer for every row, including can rows,
						// since this runs before the row-type branch; a non-numeric value throws
						// NumberFormatException.
						agreeBar.setProgress(Integer.parseInt(ls.get("percentagree")));
						final TextView rta = w.rtaView;
						final TextView total = w.totalView;
						//VISIBILITY::
						percentAgree.setVisibility(View.VISIBLE);
						// Every detail view is reset to visible because a recycled row may still
						// have them hidden from a can row; the can branch below hides them again.
						agree.setVisibility(View.VISIBLE);
						disagree.setVisibility(View.VISIBLE);
						rta.setVisibility(View.VISIBLE);
						total.setVisibility(View.VISIBLE);
						agreeBar.setVisibility(View.VISIBLE);

						rta.setText(" " + ls.get("percent") + "%");
						rta.setCompoundDrawablesWithIntrinsicBounds(rtaDrawable, null, null, null);
						final SpannableString ss = new SpannableString(context.getString(R.string.total) + ": " + ls.get("approvecount"));
						// The bold span starts at the fixed index 6; with a five-letter label such
						// as Total that is the space after the colon, so " 12" is bold in "Total:
						// 12".
						ss.setSpan(boldSpan, 6, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						total.setText(ss);
						final String repType = ls.get("reptype");
						// can rows show only name, title and state, hiding the agreement and
						// rating views and removing the rating icon.
						if (repType.equals("can")) {
							nameView.setText(ls.get("senatorname"));
							titleView.setText(context.getString(R.string.title) + ": " + ls.get("title"));						
							// The district part is left out whenever districtnum is four
							// characters long; otherwise, e.g. districtnum 12 appends a district
							// label and 12 after the state.
							district.setText(context.getString(R.string.state) + ": " + ls.get("state") + (ls.get("districtnum").length() == 4? "" : " " + context.getString(R.string.district) + ": "  + ls.get("districtnum")));
							//VISIBILITY
							percentAgree.setVisibility(View.GONE);
							agree.setVisibility(View.GONE);
							disagree.setVisibility(View.GONE);
							rta.setVisibility(View.GONE);
							total.setVisibility(View.GONE);
							agreeBar.setVisibility(View.GONE);
							rta.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
						}else {
							nameView.setText(ls.get("senatorname"));
							titleView.setText(context.getString(R.string.title) + ": " + ls.get("title"));
							final String percent = context.getString(R.string.percent_agree);
							final SpannableString percentString = new SpannableString(percent + ": " + ls.get("percentagree") + "%");
							// This span starts at the label length, so with a label of length n
							// the colon is bolded too and ": 73%" is bold.
							percentString.setSpan(boldSpan, percent.length(), percentString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							percentAgree.setText(percentString);
							agree.setText(context.getString(R.string.agree) + ": " + ls.get("agreecount"));
							disagree.setText(context.getString(R.string.disagree) + ": " + ls.get("disagreecount"));
							district.setText(context.getString(R.string.state) + ": " + ls.get("state") + (ls.get("districtnum").length() == 4? "" : " " + context.getString(R.string.district) + ": "  + ls.get("districtnum")));
						}
						final ImageView img = w.imageView;
						final String photo = ls.get("govtrackid") + ".png";					
						// Legislator photos are cached under their file name, e.g. govtrackid 400
						// uses the key 400.png.
						final SoftReference<Bitmap> ref = images.get(photo);
						if (ref != null && ref.get() != null)
							img.setImageBitmap(ref.get());
						else {
								try {
									final InputStream photoIn = context.openFileInput(photo);
									final Bitmap bmp = BitmapFactory.decodeStream(photoIn);
									photoIn.close();
									images.remove(photo);
									images.put(photo, new SoftReference<Bitmap>(bmp));
									img.setImageBitmap(bmp);
								} catch (final IOException e) {
									e.printStackTrace();
									// a recycled row must not keep the previous legislator's photo
									img.setImageResource(R.drawable.unknown);
								}
						}
					}
			}
		return v;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isEmpty() {
		// Reports empty whenever the president is missing or there are no legislators, even though
		// getCount still returns at least 1.
		return (president == null || legislators == null || legislators.size() <= 0);
	}

	@Override
	public final boolean isEnabled(final int pos) {
		return true;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
