/*
 * Holds the data for a vote issue page and copies it into a Bundle through fillBundle. Scalar
 * fields go under fixed lowercase keys. Each LensInfo becomes a nested Bundle keyed by its lens
 * code, with the inner keys that LensInfo.readFromBundle reads back, and the codes are listed
 * under "lenses".
 */
package us.evdafen.android.evdafen.free.data;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Class holding information required to create a vote issue page.
 * 
 */

public final class VoteIssue {
	public String voteIssueId = null;
	public String issueDescription = null;
	public String voteYear = null;
	public String voteTitle = null;
	public String category = null;
	public String voteHighlights = null;
	public String status = null;
	public String billUrl = null;
	public String foxNewsUrl = null;
	public String cnnNewsUrl = null;
	public String abcNewsUrl = null;
	public String rating = null;
	public String voteAnswer = null;
	public String shareLink = null;
	public String vote = null;
	public ArrayList<LensInfo> lenses = new ArrayList<LensInfo>();

	public final void fillBundle(Bundle target) {
		// A null field is stored as a null value under its key rather than being left out.
		target.putString("voteissueid", this.voteIssueId);
		target.putString("issuedescription", this.issueDescription);
		target.putString("voteyear", this.voteYear);
		target.putString("votetitle", this.voteTitle);
		target.putString("category", this.category);
		target.putString("votehighlights", this.voteHighlights);
		target.putString("status", this.status);
		target.putString("foxnewsurl", this.foxNewsUrl);
		target.putString("cnnnewsurl", this.cnnNewsUrl);
		target.putString("abcnewsurl", this.abcNewsUrl);
		target.putString("billurl", this.billUrl);
		target.putString("sharelink", this.shareLink);
		target.putString("voteanswer", this.voteAnswer);
		target.putString("rating", this.rating);
		ArrayList<String> keys = new ArrayList<String>();
		target.putStringArrayList("lenses", keys);
		for (LensInfo lens : (ArrayList<LensInfo>) this.lenses) {
			// The lens code is the Bundle key, so lenses that share a code keep only the later
			// Bundle while the code still appears twice in the list. For example, codes A, B, A
			// give the list [A, B, A] and two nested Bundles.
			String key = lens.lensCode;
			keys.add(key);
			Bundle lensInfo = new Bundle();
			lensInfo.putString("id", lens.ownerId);
			lensInfo.putString("owner", lens.ownerName);
			lensInfo.putString("ownerWebsite", lens.ownerWebsite);
			lensInfo.putString("lenscode", lens.lensCode);
			lensInfo.putString("lensHighlights", lens.highlights);
			lensInfo.putString("lenseMoreInfo", lens.moreInfoLink);
			lensInfo.putString("desc", lens.ownerDescription);
			lensInfo.putString("state", lens.state);
			lensInfo.putString("district", lens.district);
			// donate is the only boolean written; every other lens field is carried as a string.
			lensInfo.putBoolean("donate", lens.donateAllowed);
			target.putBundle(key, lensInfo);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		// The lenses are shown through the list's own toString, which renders each LensInfo with
		// the representation it inherits from Object.
		return "VoteIssue [abcnewsurl=" + this.abcNewsUrl + ", billurl="
				+ this.billUrl + ", category=" + this.category
				+ ", cnnnewsurl=" + this.cnnNewsUrl + ", foxnewsurl="
				+ this.foxNewsUrl + ", issuedescription="
				+ this.issueDescription + ", lenses=" + this.lenses
				+ ", rating=" + this.rating + ", status=" + this.status
				+ ", voteanswer=" + this.voteAnswer + ", votehighlights="
				+ this.voteHighlights + ", voteissueid=" + this.voteIssueId
				+ ", votetitle=" + this.voteTitle + ", voteyear="
				+ this.voteYear + "]";
	}
}
