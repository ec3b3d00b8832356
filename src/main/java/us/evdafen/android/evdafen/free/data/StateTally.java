package us.evdafen.android.evdafen.free.data;

/**
 * Yes and no vote counts for a state.
 * 
 */
public final class StateTally {
	public String state = null;
	public String yesVotes = null;
	public String noVotes = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "StateTally [novotes=" + this.noVotes + ", state=" + this.state
				+ ", yesvotes=" + this.yesVotes + "]";
	}
}
