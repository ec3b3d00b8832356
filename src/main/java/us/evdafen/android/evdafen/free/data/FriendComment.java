package us.evdafen.android.evdafen.free.data;

/**
 * A class that represents a single comment by a friend.
 * 
 */
public final class FriendComment {
	public String commentId = null;
	public String username = null;
	public String date = null;
	public String comment = null;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		return "FriendComment [comment=" + this.comment + ", commentid="
				+ this.commentId + ", date=" + this.date + ", username="
				+ this.username + "]";
	}
}
