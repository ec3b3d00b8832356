package us.evdafen.android.evdafen.free.data;

/**
 * A record of a single vote.
 * 
 */
public final class VoteRecord {
	public String voteTitle = null;
	public String voteCast = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "VoteRecord [votecast=" + this.voteCast + ", votetitle="
				+ this.voteTitle + "]";
	}
}
