/*
 * Holds one poll answer's id, text, vote count and percentage as strings. parse reads them from
 * XML, and fromBundle rebuilds them from the per-answer Bundle that Poll.toBundle writes with the
 * same four keys.
 */
package us.evdafen.android.evdafen.free.data;

import android.os.Bundle;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VoteAnswer object, contains all the data in a vote answer.
 * 
 */
public final class VoteAnswer {
	/* package */String answerId;
	/* package */String answerText;
	/* package */String numberVotes;
	/* package */String percentVotes;

	static public VoteAnswer fromBundle(Bundle bundle) {
		VoteAnswer va = new VoteAnswer();
		// A missing key leaves its field null.
		va.answerId = bundle.getString("answerid");
		va.answerText = bundle.getString("answertext");
		va.numberVotes = bundle.getString("numbervotes");
		va.percentVotes = bundle.getString("percentvotes");
		return va;
	}

	/**
	 * Expects the parser to be inside an answerdata element and returns once that element closes,
	 * matching answerdata in any case, so the caller's loop continues after it. Unknown child tags
	 * are skipped, and reaching the document end throws.
	 */
	public static VoteAnswer parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		VoteAnswer va = new VoteAnswer();
		while (true) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				if (tag.equals("answerid")) {
					va.answerId = parser.nextText();
				} else if (tag.equals("answertext")) {
					va.answerText = parser.nextText();
				} else if (tag.equals("numbervotes")) {
					va.numberVotes = parser.nextText();
				} else if (tag.equals("percentvotes")) {
					va.percentVotes = parser.nextText();
				}
			} else if (type == XmlPullParser.END_TAG) {
				String closeTag = parser.getName().toLowerCase();
				if (closeTag.equals("answerdata")) {
					break;
				}
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of document");
			}

		}
		return va;
	}

	public final String getAnswerId() {
		return answerId;
	}

	public final String getAnswerText() {
		return answerText;
	}

	public final String getNumberVotes() {
		return numberVotes;
	}

	public final String getPercentVotes() {
		return percentVotes;
	}
}
