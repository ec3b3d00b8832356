/*
 * Holds one lens's details and fills them either from an XML stream or from a nested Bundle. parse
 * reads child elements until the closing LensInfo tag, while readFromBundle reads the per-lens
 * Bundle that VoteIssue.fillBundle writes under the lens code.
 */
package us.evdafen.android.evdafen.free.data;

import android.os.Bundle;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * LensInfo is the class holding all the XML information about a lens.
 * 
 */
public final class LensInfo {
	public String ownerId;
	public String lensCode;
	public String ownerName;
	public boolean donateAllowed = false;
	public String ownerWebsite;
	public String highlights;
	public String moreInfoLink;
	public String ownerDescription;
	public String state = null;
	public String district = null;
	public boolean subscribed = false;
	public boolean featured = false;

	/**
	 * The parser must already sit inside a LensInfo element; unknown tags are skipped, and a
	 * repeated tag overwrites the earlier value.
	 */
	public static LensInfo parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		LensInfo li = new LensInfo();
		while (true) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				if (tag.equals("lensownerid")) {
					li.ownerId = parser.nextText();
				} else if (tag.equals("lenscode")) {
					li.lensCode = parser.nextText();
				} else if (tag.equals("lensownername")) {
					li.ownerName = parser.nextText();
				} else if (tag.equals("lensdonateallowed")) {
					// Boolean.parseBoolean gives true only for "true" in any letter case, so a
					// value of "1" or "yes" gives false.
					li.donateAllowed = Boolean.parseBoolean(parser.nextText());
				} else if (tag.equals("lensownerwebsite")) {
					li.ownerWebsite = parser.nextText();
				} else if (tag.equals("lenshighlights")) {
					li.highlights = parser.nextText();
				} else if (tag.equals("lensmoreinfolink")) {
					li.moreInfoLink = parser.nextText();
				} else if (tag.equals("lensownerdescription")) {
					li.ownerDescription = parser.nextText();
				} else if (tag.equals("lenssubscribed")) {
					li.subscribed = Boolean.parseBoolean(parser.nextText());
				} else if (tag.equals("lensfeatured")) {
					li.featured = Boolean.parseBoolean(parser.nextText());
				} else if (tag.equals("state")) {
					li.state = parser.nextText();
				} else if (tag.equals("districtnum")) {
					li.district = parser.nextText();
				}
			} else if (type == XmlPullParser.END_TAG) {
				String tag = parser.getName();
				// The closing-tag match is case-sensitive, and reaching the document end first
				// throws instead of returning a partial object.
				if (tag.equals("LensInfo"))
					break;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of document");
			}
		}
		return li;
	}

	public final void readFromBundle(String key, Bundle mainData) {
		// The key must name a nested Bundle, since getBundle returns null when it is absent. The
		// inner keys differ from the XML tags, for example "desc" holds the owner description and
		// "owner" the owner name.
		Bundle data = mainData.getBundle(key);
		ownerId = data.getString("id");
		donateAllowed = data.getBoolean("donate");
		ownerName = data.getString("owner");
		ownerWebsite = data.getString("ownerWebsite");
		lensCode = data.getString("lenscode");
		highlights = data.getString("lensHighlights");
		moreInfoLink = data.getString("lenseMoreInfo");
		ownerDescription = data.getString("desc");
		subscribed = data.getBoolean("subscribed");
		state = data.getString("state");
		district = data.getString("district");

	}
}
