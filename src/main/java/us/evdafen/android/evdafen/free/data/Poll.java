/*
 * Holds one poll and its answers, built from XML by parse and flattened into a Bundle by toBundle.
 * parse walks elements until the closing Polls tag and hands each answerdata element to
 * VoteAnswer.parse. That call consumes the element through its own closing tag, so this loop
 * resumes after it. toBundle stores the scalar fields under fixed keys and each answer as a nested
 * Bundle keyed by its answer id, and lists those ids under "keys".
 */
package us.evdafen.android.evdafen.free.data;

import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This is the poll class that contains all the information about a poll,
 * including the answers.
 * 
 */
public final class Poll {

	public String pollId;
	public String ownerId;
	public String question;
	public String date;
	public String status;
	public String type;
	public String title;
	public String moreInfoLink;
	public String starVotes;
	public String starWeightedAverage;
	public String category;
	public String chartUrl;
	public String totalVotes;
	public ArrayList<VoteAnswer> answers = new ArrayList<VoteAnswer>();
	public String shareLink;

	public static Poll parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		Poll p = new Poll();
		while (true) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				// Both lensownerid and pollownerid fill ownerId, so whichever appears later in the
				// stream wins.
				if (tag.equals("lensownerid")) {
					p.ownerId = parser.nextText();
				} else if (tag.equals("pollid")) {
					p.pollId = parser.nextText();
				} else if (tag.equals("pollownerid")) {
					p.ownerId = parser.nextText();
				} else if (tag.equals("moreinfolink")) {
					p.moreInfoLink = parser.nextText();
				} else if (tag.equals("category")) {
					p.category = parser.nextText();
				} else if (tag.equals("polldate")) {
					p.date= parser.nextText();
				} else if (tag.equals("pollquestion")) {
					p.question = parser.nextText();
				} else if (tag.equals("starvotes")) {
					p.starVotes = parser.nextText();
				} else if (tag.equals("starweightedaverage")) {
					p.starWeightedAverage = parser.nextText();
				} else if (tag.equals("polltitle")) {
					p.title = parser.nextText();
				} else if (tag.equals("status")) {
					p.status = parser.nextText();
				} else if (tag.equals("totalvotes")) {
					p.totalVotes = parser.nextText();
				} else if (tag.equals("sharelink")) {
					p.shareLink = parser.nextText();
				} else if (tag.equals("type")) {
					p.type = parser.nextText();
				} else if (tag.toLowerCase().equals("answerdata")) {
					p.answers.add(VoteAnswer.parse(parser));
				} else if (tag.toLowerCase().equals("url")) {
					p.chartUrl = parser.nextText();
				}
			} else if (type == XmlPullParser.END_TAG) {
				String tag = parser.getName();
				if (tag.equals("Polls"))
					break;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of document");
			}
		}
		return p;
	}

	public final Bundle toBundle() {
		Bundle b = new Bundle();
		// Some Bundle keys differ from the XML tags: polldate becomes "date", type becomes
		// "polltype" and url becomes "charturl".
		b.putString("pollid", pollId);
		b.putString("lensownerid", ownerId);
		b.putString("pollquestion", question);
		b.putString("date", date);
		b.putString("polltype", type);
		b.putString("moreinfolink", moreInfoLink);
		b.putString("starvotes", starVotes);
		b.putString("starweightedaverage", starWeightedAverage);
		b.putString("category", category);
		b.putString("status", status);
		b.putString("polltitle", title);
		b.putString("charturl", chartUrl);
		b.putString("totalvotes", totalVotes);
		ArrayList<String> answerIds = new ArrayList<String>();
		for (VoteAnswer va : (ArrayList<VoteAnswer>) answers) {
			answerIds.add(va.answerId);
			String key = va.answerId;
			Bundle answerValues = new Bundle();
			answerValues.putString("answerid", va.answerId);
			answerValues.putString("answertext", va.answerText);
			answerValues.putString("numbervotes", va.numberVotes);
			answerValues.putString("percentvotes", va.percentVotes);
			// A reader takes the ids from "keys" and calls getBundle on each one. For answers with
			// ids 7 and 9, keys is [7, 9]. A repeated id overwrites the earlier answer's Bundle
			// but still appears twice in keys.
			b.putBundle(key, answerValues);
		}
		b.putStringArrayList("keys", answerIds);
		return b;
	}
}
