/*
 * Holds process-wide static state that screens, tasks and VoteApi read and write directly. It
 * covers account and location values, loaded bills and tallies, comment paging, bill filters, and
 * the bill list's page and expanded flags. Nothing synchronizes access, so background threads and
 * UI code share these fields as they are.
 */
package us.evdafen.android.evdafen.free.api;

import java.util.ArrayList;
import java.util.HashMap;

import us.evdafen.android.evdafen.free.data.StateTally;
import us.evdafen.android.evdafen.free.data.StringMap;
import us.evdafen.android.evdafen.free.data.VoteIssue;
import us.evdafen.android.evdafen.free.data.VoteRecord;

/** State shared by the screens and VoteApi for the life of the process. */
public final class AppState {
	/**
	 * The two values commentScope takes, starting at global.
	 */
	public static final int SCOPE_GLOBAL = 0;
	public static final int SCOPE_LOCAL = 1;

	public static String rootUrl;
	public static String passwordQuery;
	public static String userName;
	public static String zipCode;
	public static String stateName;
	public static String nickname;

	public static ArrayList<VoteIssue> issues;
	public static boolean voteSubmitted;
	public static HashMap<String, StringMap> legislatorsById;
	public static ArrayList<StateTally> stateTallies;
	public static ArrayList<VoteRecord> issueVoteInfos;

	/**
	 * Raw lists, so callers cast what they read from them.
	 */
	public static ArrayList userComments = new ArrayList();
	public static ArrayList commentCache = new ArrayList();
	public static int commentScope = SCOPE_GLOBAL;
	public static int pageNum;

	/**
	 * category starts as "None", and the other filter strings start as null until assigned.
	 */
	public static String category = "None";
	public static String progress;
	public static String sortBy;
	public static String selectedFilter;
	public static String selectedLensCode;
	public static String filterCode;

	/**
	 * Page indexes start at 0. ReloadBillsTask resets both to 0 before each reload and then
	 * reopens the groups whose expanded flags are set.
	 */
	public static int answeredPage;
	public static int unansweredPage;
	public static boolean answeredExpanded;
	public static boolean unansweredExpanded;
	public static boolean expandFirstGroup;
	public static boolean expandSecondGroup;
	public static int answeredLoads;
	public static int unansweredLoads;
	public static ArrayList pollResults;
}
