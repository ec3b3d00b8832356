/*
 * Holds one legislator's approval figures as raw strings that start null, with no parsing or
 * checking, and toString lists all four fields.
 */
package us.evdafen.android.evdafen.free.data;

/**
 * Approval data for a legislator.
 * 
 */
public final class LegislatorApproval {
	public String approveCount;
	public String govtrackId;
	public String percent;
	public String userVote;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "LegislatorApproval [approvecount=" + this.approveCount
				+ ", govtrackid=" + this.govtrackId + ", percent="
				+ this.percent + ", uservote=" + this.userVote + "]";
	}
}
