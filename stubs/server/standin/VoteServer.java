package standin;

import java.util.ArrayList;
import java.time.Year;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.StandInServer.Reply;

/**
 * Stand-in for the vote server (appserver.example): its PHP endpoints, answering from in-memory
 * state. Accounts are bound to the device pins that registered or logged in with them; calls
 * carry devicepin and password, and a wrong password answers WRONGPASS.
 */
public final class VoteServer implements StandInServer.Site {
	/** One account; fields holds what the account calls set (nickname, zip, state, profile). */
	public static final class Account {
		public String email;
		public String password;
		public final Map<String, String> fields = new HashMap<String, String>();
		/** Bill votes: voteissueid to { answer (1 yes, 0 no, 2 don't care), stars or null }. */
		public final Map<String, String[]> billVotes = new HashMap<String, String[]>();
		/** Poll answers: pollid to { answerid, stars or null }. */
		public final Map<String, String[]> pollVotes = new HashMap<String, String[]>();
		/** The codes of the viewpoints this user subscribes to. */
		public final Set<String> lenses = new HashSet<String>();
		/** The nicknames of the authors whose comments this user ignores. */
		public final Set<String> ignored = new HashSet<String>();
		/** Approval votes: govtrackid to 1 (approve) or 0 (disapprove). */
		public final Map<String, String> approvals = new HashMap<String, String>();
		/** The ids of the comments this user has flagged. */
		public final Set<String> flags = new HashSet<String>();
		/** The posters (lens codes) whose videos this user follows. */
		public final Set<String> follows = new HashSet<String>();
		/** The ids of the live events this user has joined. */
		public final Set<String> watched = new HashSet<String>();
		/** The ids of the news and video posts this user has read. */
		public final Set<String> readPosts = new HashSet<String>();
		/** The bills this user added to the list. */
		public final Set<String> customBills = new HashSet<String>();

		Account(String email, String password) {
			this.email = email;
			this.password = password;
		}
	}

	final Content content;
	public final List<Map<String, String>> bills;
	final List<Map<String, String>> lenses;
	public final List<Map<String, String>> polls;
	final List<Map<String, String>> legislators;
	/** The news stories and video news of content.xml. */
	public final List<Map<String, String>> stories, videos;
	/** Live events; each starts startsin seconds after the server started. */
	public final List<Map<String, String>> events;
	final long started = System.currentTimeMillis() / 1000;
	/** The users' videos: those in content.xml, then the uploads. */
	public final List<Map<String, String>> userVideos;
	/** Messages written to Congress: govtrackid, email, subject, content. */
	public final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
	/** Comments, newest first: commentid, target (rep:ID or bill:ID), username, date, comment, state. */
	public final List<Map<String, String>> comments = new ArrayList<Map<String, String>>();
	public final Map<String, Account> accounts = new HashMap<String, Account>();
	public final Map<String, Account> devices = new HashMap<String, Account>();

	VoteServer(Content content) {
		this.content = content;
		bills = content.records("bill");
		lenses = content.records("lens");
		polls = content.records("poll");
		legislators = content.records("legislator");
		userVideos = content.records("uservideo");
		stories = content.records("story");
		events = content.records("event");
		videos = content.records("video");
	}

	/** Adds an account, as the web site's sign-up would. */
	public synchronized Account addAccount(String email, String password) {
		Account account = new Account(email, password);
		accounts.put(email.toLowerCase(), account);
		return account;
	}

	/** The account bound to the call's device pin whose password the call carries, or null. */
	Account caller(Map<String, String> params) {
		Account account = devices.get(params.get("devicepin"));
		return account != null && account.password.equals(params.get("password")) ? account : null;
	}

	public synchronized Reply handle(String path, Map<String, String> params, byte[] body) {
		if (path.startsWith("/thumbs/") || path.startsWith("/photos/") && (find(legislators, "govtrackid", path.replaceAll("\\D", "")) != null
				|| content.text("govtrackid").equals(path.replaceAll("\\D", ""))))
			return StandInServer.plainPng(64, 64);
		switch (path) {
		case "/eula.php":
			return page(content.text("eula"));
		case "/forgotpassword.php":
			Account owner = accounts.get(value(params, "email").toLowerCase());
			return page(owner == null ? "No account uses " + value(params, "email") + "."
					: "A link to reset your password was sent to " + owner.email + ".");
		case "/vv_downloadnews.php":
			return Reply.xml(list("Story", posts(caller(params), stories, params, 10)));
		case "/downloadvotetitles.php":
			StringBuilder titles = new StringBuilder("<data>");
			for (Map<String, String> bill : bills)
				titles.append("<voteissueid>").append(bill.get("voteissueid")).append("</voteissueid><votetitle>")
						.append(bill.get("votetitle")).append("</votetitle>\n");
			return Reply.xml(titles.append("</data>").toString());
		case "/authenticate.php":
			return Reply.text(authenticate(params));
		case "/register.php":
			return Reply.text(register(params, false));
		case "/registerns.php":
			return Reply.text(register(params, true));
		}
		Account account = caller(params);
		if (account == null)
			return Reply.text("WRONGPASS");
		switch (path) {
		case "/downloadvoteinfo.php":
			return Reply.xml(voteInfo(account, params));
		case "/ProcessUserVoteBB.php":
			if (find(this.bills, "voteissueid", value(params, "voteissueid")) == null)
				return Reply.text("ERROR");
			account.billVotes.put(params.get("voteissueid"), new String[] { value(params, "answer"), params.get("starvote") });
			return Reply.text("OK");
		case "/downloadcustompolls.php":
			return Reply.xml(params.containsKey("pollid") ? pollResults(account, params) : pollList(account, params));
		case "/ProcessUserPollVote.php":
			if (find(this.polls, "pollid", value(params, "pollid")) == null)
				return Reply.text("error");
			account.pollVotes.put(params.get("pollid"), new String[] { value(params, "answer"), params.get("starvote") });
			return Reply.text("OK");
		case "/downloadlensinfo.php":
			StringBuilder xml = new StringBuilder("<data>");
			for (Map<String, String> lens : lenses)
				if (lens.get("type").equals(value(params, "type"))) {
					Map<String, String> info = new LinkedHashMap<String, String>(lens);
					info.put("lenssubscribed", String.valueOf(account.lenses.contains(lens.get("lenscode"))));
					record(xml, "LensInfo", info);
				}
			return Reply.xml(xml.append("</data>").toString());
		case "/changelenssubscription.php":
			String code = value(params, "lenscode");
			if (lenses.stream().noneMatch(lens -> lens.get("lenscode").equals(code)))
				return Reply.text("ERROR");
			if (value(params, "requesttype").equals("subscribe"))
				account.lenses.add(code);
			else
				account.lenses.remove(code);
			return Reply.text("OK");
		case "/downloadliveevents.php":
			List<Map<String, String>> live = new ArrayList<Map<String, String>>();
			for (Map<String, String> event : events)
				live.add(event(event));
			return Reply.xml(list("LiveEvent", posts(account, live, params, 5)));
		case "/userwatchingvideo.php":
			account.watched.add(value(params, "eventid"));
			return Reply.text("OK");
		case "/downloadpushid.php":
			Map<String, String> item = null;
			for (Map<String, String> event : events)
				if (event.get("streamid").equals(value(params, "streamid")))
					item = event(event);
			for (Map<String, String> push : content.records("push"))
				if (push.get("pushid").equals(value(params, "pushid")))
					item = push.containsKey("streamid") ? event(events.stream().filter(event -> event.get("streamid")
							.equals(push.get("streamid"))).findFirst().get()) : push;
			if (item != null && item.get("status").equals("scheduled"))
				item.put("status", "pending");
			StringBuilder pushed = new StringBuilder("<data>");
			if (item != null)
				record(pushed, "PushMessage", item);
			return Reply.xml(pushed.append("</data>").toString());
		case "/downloadnews.php":
			account.readPosts.add(value(params, "postid"));
			return Reply.text("OK");
		case "/downloadyoutubevideonews.php":
			return Reply.xml(list("Story", posts(account, this.videos, params, 10)));
		case "/downloaduservideos.php":
			List<Map<String, String>> videos = new ArrayList<Map<String, String>>();
			for (Map<String, String> video : userVideos)
				if (value(params, "code").equals("Following") ? account.follows.contains(video.get("lenscode"))
						: !value(params, "code").equals("My videos") || account.email.equals(video.get("uploader")))
					videos.add(video);
			return Reply.xml(list("Story", posts(account, videos, params, 5)));
		case "/followuser.php":
			account.follows.add(value(params, "usertofollow"));
			return Reply.text("OK");
		case "/upload/uploaduservideo.php":
			byte[] video = filePart(body, "userfile");
			if (video == null || account.fields.get("nickname") == null)
				return Reply.text("ERROR");
			Map<String, String> upload = new LinkedHashMap<String, String>();
			upload.put("postid", "8" + (userVideos.size() + 100));
			upload.put("posttitle", value(params, "videotitle"));
			upload.put("postauthor", account.fields.get("nickname"));
			upload.put("postshort", value(params, "videocaption"));
			upload.put("postdate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
			upload.put("posturl", "http://appserver.example/uservideos/" + upload.get("postid") + ".3gp");
			upload.put("thumburl", "http://appserver.example/thumbs/" + upload.get("postid") + ".png");
			upload.put("lenscode", account.fields.get("nickname"));
			upload.put("donateallowed", "false");
			upload.put("uploader", account.email);
			upload.put("size", String.valueOf(video.length));
			userVideos.add(0, upload);
			return Reply.text("OK");
		case "/changesettingsbb.php":
			return Reply.text(changeSettings(account, params));
		case "/updateuserprofile.php":
			for (String field : new String[] { "name", "birthyear", "sex", "politicalparty", "race", "education", "votedlast" })
				account.fields.put(field, value(params, field));
			return Reply.text("OK");
		case "/resetuserignores.php":
			account.ignored.clear();
			return Reply.text("OK");
		case "/downloadpushnotifications.php":
			int polls = 0, bills = 0, news = 0;
			for (Map<String, String> poll : this.polls)
				polls += account.pollVotes.containsKey(poll.get("pollid")) ? 0 : 1;
			for (Map<String, String> bill : this.bills)
				bills += account.billVotes.containsKey(bill.get("voteissueid")) || !"true".equals(bill.get("global"))
						&& !account.customBills.contains(bill.get("voteissueid")) ? 0 : 1;
			for (Map<String, String> story : stories)
				news += account.readPosts.contains(story.get("postid")) ? 0 : 1;
			return Reply.xml("<data><unansweredpolls>" + polls + "</unansweredpolls><unansweredbills>" + bills
					+ "</unansweredbills><unreadnews>" + news + "</unreadnews></data>");
		case "/updatemobilecomment.php":
			if (account.fields.get("nickname") == null)
				return Reply.text("Please set a nickname first");
			addComment(params.containsKey("repid") ? "rep:" + params.get("repid") : "bill:" + value(params, "billid"),
					account.fields.get("nickname"), String.valueOf(account.fields.get("state")), value(params, "comment"));
			return Reply.text("OK");
		case "/downloadfriendrepcomments.php":
			return Reply.xml(comments(account, "rep:" + value(params, "repid"), params));
		case "/downloadfriendbillcomments.php":
			return Reply.xml(comments(account, "bill:" + value(params, "voteissueid"), params));
		case "/flagcomment.php":
			if (find(comments, "commentid", value(params, "commentid")) == null)
				return Reply.text("ERROR");
			return Reply.text(account.flags.add(params.get("commentid")) ? "OK" : "FLAGEXISTS");
		case "/ignoreusercomments.php":
			if (find(comments, "commentid", value(params, "commentid")) == null)
				return Reply.text("ERROR");
			return Reply.text(account.ignored.add(find(comments, "commentid", params.get("commentid")).get("username")) ? "OK" : "IGNOREEXISTS");
		case "/downloadrepinfo.php":
			StringBuilder reps = new StringBuilder("<data>");
			for (Map<String, String> legislator : myLegislators(account))
				record(reps, "Legislator", legislatorInfo(account, legislator));
			return Reply.xml(reps.append("</data>").toString());
		case "/downloadpresidentinfo.php":
			String president = content.text("govtrackid");
			return Reply.xml("<data><president><govtrackid>" + president + "</govtrackid><approvepercent>" + approval(president)[0]
					+ "</approvepercent><totalapprovevotes>" + approval(president)[1] + "</totalapprovevotes><uservote>"
					+ account.approvals.getOrDefault(president, "none") + "</uservote><twitterid>" + content.text("twitterid")
					+ "</twitterid><imagehashmedpx>none</imagehashmedpx></president></data>");
		case "/downloadapprovalratings.php":
			StringBuilder ratings = new StringBuilder("<data>");
			for (Map<String, String> legislator : myLegislators(account)) {
				String id = legislator.get("govtrackid");
				ratings.append("<RepApproval>");
				leaf(ratings, "govtrackid", id);
				leaf(ratings, "percent", approval(id)[0]);
				leaf(ratings, "approvecount", approval(id)[1]);
				leaf(ratings, "uservote", account.approvals.getOrDefault(id, "none"));
				ratings.append("</RepApproval>");
			}
			return Reply.xml(ratings.append("</data>").toString());
		case "/updatetrueapprovalbb.php":
			account.approvals.put(value(params, "repid"), value(params, "answer"));
			return Reply.text("OK");
		case "/downloadrepvotingrecord.php":
			StringBuilder record = new StringBuilder("<data>");
			Map<String, String> rep = find(legislators, "govtrackid", value(params, "repid"));
			for (String vote : rep == null || rep.get("votes").isEmpty() ? new String[0] : rep.get("votes").split(",")) {
				record.append("<IssueVoteInfo>");
				leaf(record, "votetitle", find(this.bills, "voteissueid", vote.split(":")[0]).get("votetitle"));
				leaf(record, "votecast", vote.endsWith(":1") ? "Yes" : "No");
				record.append("</IssueVoteInfo>");
			}
			return Reply.xml(record.append("</data>").toString());
		case "/writelegislatorsbb.php":
			for (String id : value(params, "govtrackids").split(","))
				if (find(legislators, "govtrackid", id) != null) {
					Map<String, String> message = new LinkedHashMap<String, String>();
					message.put("govtrackid", id);
					message.put("email", value(params, "email"));
					message.put("subject", value(params, "messagesubject"));
					message.put("content", value(params, "messagecontent"));
					messages.add(message);
				}
			return Reply.text("OK");
		case "/downloadstatevotetallies.php":
			return Reply.xml(stateTallies(value(params, "voteissueid")));
		case "/addcustomissuemobile.php":
			return Reply.text(addCustomBill(account, params));
		default:
			return null;
		}
	}

	/** An event with its start (epochtime) and status by the clock: scheduled, live, finished or cancelled. */
	private Map<String, String> event(Map<String, String> event) {
		Map<String, String> info = new LinkedHashMap<String, String>(event);
		long start = started + Long.parseLong(info.remove("startsin")), now = System.currentTimeMillis() / 1000;
		info.put("epochtime", String.valueOf(start));
		info.put("status", "true".equals(info.remove("cancelled")) ? "cancelled" : now < start ? "scheduled"
				: now <= start + Long.parseLong(info.get("duration")) ? "live" : "finished");
		return info;
	}

	/** A page of posts of the asked viewpoint (lenscode), each with the user's read status. */
	private static List<Map<String, String>> posts(Account account, List<Map<String, String>> posts, Map<String, String> params, int pageSize) {
		String lens = value(params, "lenscode");
		List<Map<String, String>> shown = new ArrayList<Map<String, String>>();
		for (Map<String, String> post : posts)
			if (Arrays.asList("", "None", "null").contains(lens) || lens.equals(post.get("lenscode"))) {
				Map<String, String> story = new LinkedHashMap<String, String>(post);
				story.put("readstatus", account != null && account.readPosts.contains(post.get("postid")) ? "read" : "unread");
				shown.add(story);
			}
		int page = value(params, "pagenum").matches("\\d+") ? Integer.parseInt(value(params, "pagenum")) : 0;
		return shown.subList(Math.min(page * pageSize, shown.size()), Math.min(page * pageSize + pageSize, shown.size()));
	}

	/** The bytes of a multipart/form-data body's part of this name, or null. */
	static byte[] filePart(byte[] body, String name) {
		String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
		int part = text.indexOf("name=\"" + name + "\"");
		if (part < 0 || !text.startsWith("--"))
			return null;
		int start = text.indexOf("\r\n\r\n", part) + 4;
		int end = text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), start);
		return start < 4 || end < 0 ? null : Arrays.copyOfRange(body, start, end);
	}

	/** The legislators and candidates of the user's state. */
	private List<Map<String, String>> myLegislators(Account account) {
		List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
		for (Map<String, String> legislator : legislators)
			if (legislator.get("state").equals(account.fields.get("state")))
				mine.add(legislator);
		return mine;
	}

	/** A legislator as the user sees it: in their district or not, and how often they agree on bills. */
	private Map<String, String> legislatorInfo(Account account, Map<String, String> legislator) {
		Map<String, String> info = new LinkedHashMap<String, String>(legislator);
		info.remove("votes");
		info.remove("zips");
		info.put("indistrict", String.valueOf(legislator.get("zips").isEmpty()
				|| Arrays.asList(legislator.get("zips").split(",")).contains(account.fields.get("zipcode"))));
		List<String> agreed = new ArrayList<String>(), disagreed = new ArrayList<String>();
		for (String vote : legislator.get("votes").split(",")) {
			String[] mine = account.billVotes.get(vote.split(":")[0]);
			if (mine != null && !mine[0].equals("2"))
				(vote.endsWith(":" + mine[0]) ? agreed : disagreed).add(vote.split(":")[0]);
		}
		info.put("agreedissues", String.join(",", agreed));
		info.put("disagreedissues", String.join(",", disagreed));
		info.put("agreecount", String.valueOf(agreed.size()));
		info.put("disagreecount", String.valueOf(disagreed.size()));
		int voted = agreed.size() + disagreed.size();
		info.put("percentagree", String.valueOf(voted == 0 ? 0 : 100 * agreed.size() / voted));
		return info;
	}

	/** The share of approving votes (percent) and the number of votes on a legislator or the president. */
	private String[] approval(String id) {
		int approve = 0, votes = 0;
		for (Account account : accounts.values())
			if (account.approvals.containsKey(id)) {
				votes++;
				approve += account.approvals.get(id).equals("1") ? 1 : 0;
			}
		return new String[] { String.valueOf(votes == 0 ? 0 : 100 * approve / votes), String.valueOf(votes) };
	}

	/** A page of 25 of the comments on a target, leaving out ignored authors (and, if not global, other states). */
	private String comments(Account account, String target, Map<String, String> params) {
		List<Map<String, String>> shown = new ArrayList<Map<String, String>>();
		for (Map<String, String> comment : comments)
			if (comment.get("target").equals(target) && !account.ignored.contains(comment.get("username"))
					&& (!value(params, "global").equals("false") || comment.get("state").equals(String.valueOf(account.fields.get("state")))))
				shown.add(comment);
		StringBuilder xml = new StringBuilder("<data>");
		for (Map<String, String> comment : page(shown, value(params, "pagenum"))) {
			xml.append("<UserComment>");
			for (String field : new String[] { "commentid", "username", "date", "comment" })
				leaf(xml, field, comment.get(field));
			xml.append("</UserComment>");
		}
		return xml.append("</data>").toString();
	}

	/** Adds a comment on a target (rep:ID or bill:ID) by this author, newest first. */
	public synchronized void addComment(String target, String author, String state, String text) {
		Map<String, String> comment = new LinkedHashMap<String, String>();
		comment.put("commentid", String.valueOf(comments.size() + 1));
		comment.put("target", target);
		comment.put("username", author);
		comment.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		comment.put("comment", text);
		comment.put("state", state);
		comments.add(0, comment);
	}

	/** Changes the zip, state, e-mail or nickname given, after checking each. */
	private String changeSettings(Account account, Map<String, String> params) {
		String zip = params.get("zipcode"), state = params.get("state"), email = params.get("email"), nickname = params.get("nickname");
		if (zip != null && !zip.matches("\\d{5}"))
			return "ERRORZIP";
		if (state != null && !state.matches("[A-Z]{2}"))
			return "ERRORSTATE";
		if (email != null && (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || accounts.containsKey(email.toLowerCase()) && accounts.get(email.toLowerCase()) != account))
			return "ERROREMAIL";
		if (nickname != null && !nickname.matches("[A-Za-z0-9]{1,19}"))
			return "NICKNAMEFORMATERROR";
		for (Account other : accounts.values())
			if (nickname != null && other != account && nickname.equalsIgnoreCase(other.fields.get("nickname")))
				return "NICKNAMEEXISTS";
		if (email != null) {
			accounts.remove(account.email.toLowerCase());
			account.email = email;
			accounts.put(email.toLowerCase(), account);
		}
		for (String[] field : new String[][] { { "zipcode", zip }, { "state", state }, { "nickname", nickname } })
			if (field[1] != null)
				account.fields.put(field[0], field[1]);
		return "OK";
	}

	/** The user's bills (global ones and those they added) that pass the filters, 25 a page per group. */
	private String voteInfo(Account account, Map<String, String> params) {
		String category = value(params, "category"), progress = value(params, "billprogress"), lens = value(params, "lenscode");
		List<Map<String, String>> answered = new ArrayList<Map<String, String>>(), unanswered = new ArrayList<Map<String, String>>();
		for (Map<String, String> bill : bills) {
			String id = bill.get("voteissueid");
			if (!"true".equals(bill.get("global")) && !account.customBills.contains(id)
					|| !category.isEmpty() && !category.equals(bill.get("category"))
					|| Arrays.asList("introduced", "passed", "law").contains(progress) && !progress.equals(bill.get("progress"))
					|| !lens.isEmpty() && !Arrays.asList(bill.get("lenses").split(",")).contains(lens))
				continue;
			Map<String, String> issue = new LinkedHashMap<String, String>(bill);
			String[] vote = account.billVotes.get(id);
			issue.put("status", vote == null ? "unanswered" : "answered");
			issue.put("voteanswer", vote == null ? "" : vote[0]);
			issue.put("starweightedaverage", rating(id));
			(vote == null ? unanswered : answered).add(issue);
		}
		for (List<Map<String, String>> group : Arrays.asList(answered, unanswered)) {
			if (value(params, "sortby").equals("title"))
				group.sort(Comparator.comparing(issue -> issue.get("votetitle")));
			else if (value(params, "sortby").equals("rating"))
				group.sort(Comparator.comparing((Map<String, String> issue) -> issue.get("starweightedaverage").replace("none", "0")).reversed());
		}
		StringBuilder xml = new StringBuilder("<data>");
		for (Map<String, String> issue : page(unanswered, value(params, "unansweredpagenum")))
			issueXml(xml, issue);
		for (Map<String, String> issue : page(answered, value(params, "answeredpagenum")))
			issueXml(xml, issue);
		return xml.append("</data>").toString();
	}

	private void issueXml(StringBuilder xml, Map<String, String> issue) {
		xml.append("<Issue>");
		for (Map.Entry<String, String> field : issue.entrySet())
			if (!Arrays.asList("global", "progress", "billtype", "billnumber", "lenses").contains(field.getKey()))
				leaf(xml, field.getKey(), field.getValue());
		for (Map<String, String> lens : lenses)
			if (Arrays.asList(issue.get("lenses").split(",")).contains(lens.get("lenscode")))
				record(xml, "LensInfo", lens);
		xml.append("</Issue>");
	}

	static <T> List<T> page(List<T> items, String page) {
		int start = 25 * (page.matches("\\d+") ? Integer.parseInt(page) : 0);
		return items.subList(Math.min(start, items.size()), Math.min(start + 25, items.size()));
	}

	/** The average of the stars given to this bill, or none. */
	private String rating(String billId) {
		double sum = 0;
		int count = 0;
		for (Account account : accounts.values()) {
			String[] vote = account.billVotes.get(billId);
			if (vote != null && vote[1] != null && !vote[1].isEmpty()) {
				sum += Double.parseDouble(vote[1]);
				count++;
			}
		}
		return count == 0 ? "none" : String.valueOf(Math.round(sum / count * 10) / 10.0);
	}

	/** Yes and no votes on a bill per state, from the voters' states. */
	private String stateTallies(String billId) {
		Map<String, int[]> tallies = new TreeMap<String, int[]>();
		for (Account account : accounts.values()) {
			String[] vote = account.billVotes.get(billId);
			String state = account.fields.get("state");
			if (vote != null && state != null && (vote[0].equals("1") || vote[0].equals("0")))
				tallies.computeIfAbsent(state, key -> new int[2])[vote[0].equals("1") ? 0 : 1]++;
		}
		StringBuilder xml = new StringBuilder("<data>");
		for (Map.Entry<String, int[]> tally : tallies.entrySet()) {
			xml.append("<VoteTallies>");
			leaf(xml, "state", tally.getKey());
			leaf(xml, "numyesvotes", String.valueOf(tally.getValue()[0]));
			leaf(xml, "numnovotes", String.valueOf(tally.getValue()[1]));
			xml.append("</VoteTallies>");
		}
		return xml.append("</data>").toString();
	}

	private String addCustomBill(Account account, Map<String, String> params) {
		for (Map<String, String> bill : bills)
			if (bill.get("voteyear").equals(value(params, "sessionnumber")) && bill.get("billtype").equalsIgnoreCase(value(params, "billtype"))
					&& bill.get("billnumber").equals(value(params, "billnumber"))) {
				if ("true".equals(bill.get("global")))
					return "ERRORALREADYGLOBAL";
				return account.customBills.add(bill.get("voteissueid")) ? "OK" : "ERRORALREADYADDED";
			}
		return "ERRORNOSUCHBILL";
	}

	/** The user's polls that pass the viewpoint filter, sorted, 25 a page per group. */
	private String pollList(Account account, Map<String, String> params) {
		List<Map<String, String>> answered = new ArrayList<Map<String, String>>(), unanswered = new ArrayList<Map<String, String>>();
		for (Map<String, String> poll : polls)
			if (value(params, "lenscode").isEmpty() || value(params, "lenscode").equals(poll.get("lenscode")))
				(account.pollVotes.containsKey(poll.get("pollid")) ? answered : unanswered).add(poll);
		StringBuilder xml = new StringBuilder("<data>");
		for (List<Map<String, String>> group : Arrays.asList(unanswered, answered)) {
			if (value(params, "sortby").equals("title"))
				group.sort(Comparator.comparing(poll -> poll.get("polltitle")));
			else if (value(params, "sortby").equals("date"))
				group.sort(Comparator.comparing((Map<String, String> poll) -> poll.get("polldate")).reversed());
			for (Map<String, String> poll : page(group, value(params, group == answered ? "answeredpagenum" : "unansweredpagenum")))
				pollXml(xml, account, poll, Collections.<String, String>emptyMap());
		}
		return xml.append("</data>").toString();
	}

	/** One poll, counted over the users whose profile matches the demographic filters. */
	private String pollResults(Account account, Map<String, String> params) {
		StringBuilder xml = new StringBuilder("<data>");
		Map<String, String> poll = find(this.polls, "pollid", value(params, "pollid"));
		if (poll != null)
			pollXml(xml, account, poll, params);
		return xml.append("</data>").toString();
	}

	private void pollXml(StringBuilder xml, Account account, Map<String, String> poll, Map<String, String> filters) {
		String id = poll.get("pollid");
		String[] answers = poll.get("answers").split("\\|");
		int[] counts = new int[answers.length + 1];
		int total = 0, stars = 0, starVotes = 0;
		for (Account voter : accounts.values()) {
			String[] vote = voter.pollVotes.get(id);
			if (vote == null || !matches(voter, filters))
				continue;
			if (vote[0].matches("\\d+") && Integer.parseInt(vote[0]) <= answers.length)
				counts[Integer.parseInt(vote[0])]++;
			total++;
			if (vote[1] != null && vote[1].matches("[1-5]")) {
				stars += Integer.parseInt(vote[1]);
				starVotes++;
			}
		}
		xml.append("<Polls>");
		for (Map.Entry<String, String> field : poll.entrySet())
			if (!field.getKey().equals("answers") && !field.getKey().equals("lenscode"))
				leaf(xml, field.getKey(), field.getValue());
		leaf(xml, "status", account.pollVotes.containsKey(id) ? "answered" : "unanswered");
		leaf(xml, "totalvotes", String.valueOf(total));
		leaf(xml, "starvotes", String.valueOf(starVotes));
		leaf(xml, "starweightedaverage", String.valueOf(starVotes == 0 ? 0 : Math.round(10.0 * stars / starVotes) / 10.0));
		for (int i = 1; i <= answers.length; i++) {
			xml.append("<answerdata>");
			leaf(xml, "answerid", String.valueOf(i));
			leaf(xml, "answertext", answers[i - 1]);
			leaf(xml, "numbervotes", String.valueOf(counts[i]));
			leaf(xml, "percentvotes", String.valueOf(total == 0 ? 0 : Math.round(100.0 * counts[i] / total)));
			xml.append("</answerdata>");
		}
		xml.append("</Polls>");
	}

	/** Whether the voter's profile matches each demographic filter that is set ("all" is none). */
	private static boolean matches(Account voter, Map<String, String> filters) {
		for (String[] filter : new String[][] { { "sex", "sex" }, { "party", "politicalparty" }, { "race", "race" }, { "education", "education" } })
			if (!value(filters, filter[0]).isEmpty() && !value(filters, filter[0]).equals("all")
					&& !value(filters, filter[0]).equalsIgnoreCase(voter.fields.get(filter[1])))
				return false;
		String age = value(filters, "age");
		if (age.matches("\\d+-\\d+")) {
			String born = voter.fields.get("birthyear");
			if (born == null || !born.matches("\\d{4}"))
				return false;
			int years = Year.now().getValue() - Integer.parseInt(born);
			if (years < Integer.parseInt(age.split("-")[0]) || years > Integer.parseInt(age.split("-")[1]))
				return false;
		}
		return true;
	}

	/** The first record whose key has this value, or null. */
	static Map<String, String> find(List<Map<String, String>> records, String key, String value) {
		for (Map<String, String> record : records)
			if (record.get(key).equals(value))
				return record;
		return null;
	}

	/** A data document of one element per record. */
	static String list(String tag, List<Map<String, String>> records) {
		StringBuilder xml = new StringBuilder("<data>");
		for (Map<String, String> record : records)
			record(xml, tag, record);
		return xml.append("</data>").toString();
	}

	static void record(StringBuilder xml, String tag, Map<String, String> record) {
		xml.append('<').append(tag).append('>');
		for (Map.Entry<String, String> field : record.entrySet())
			leaf(xml, field.getKey(), field.getValue());
		xml.append("</").append(tag).append('>');
	}

	static void leaf(StringBuilder xml, String tag, String text) {
		xml.append('<').append(tag).append('>').append(text.replace("&", "&amp;").replace("<", "&lt;")).append("</").append(tag).append('>');
	}

	private String authenticate(Map<String, String> params) {
		Account account = accounts.get(value(params, "email").toLowerCase());
		if (account == null || !account.password.equals(params.get("password")))
			return "WRONGPASS";
		devices.put(params.get("devicepin"), account);
		return "OK";
	}

	/** Form 1 (withLocation false) needs a known rep id; form 2 gives name, zip and state instead. */
	private String register(Map<String, String> params, boolean withLocation) {
		String email = value(params, "email"), password = value(params, "password");
		if (withLocation && email.isEmpty())
			return "ERROR: EMAIL IS EMPTY";
		if (withLocation && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
			return "EMAIL FORMAT ERROR";
		if (email.isEmpty() || password.isEmpty())
			return "ERROR";
		if (!password.equals(params.get("confirmpass")))
			return "PASSWORD_MISMATCH";
		if (accounts.containsKey(email.toLowerCase()))
			return "USEREXISTS";
		if (!withLocation && !isSponsor(value(params, "rep_id")))
			return "REGISTER_NS";
		if (withLocation && value(params, "state").isEmpty())
			return "ERROR: STATE IS EMPTY";
		if (withLocation && !value(params, "zipcode").matches("\\d{5}"))
			return "ERROR: INVALID ZIP";
		Account account = addAccount(email, password);
		for (String field : new String[] { "rep_id", "firstname", "lastname", "zipcode", "state" })
			if (params.containsKey(field))
				account.fields.put(field, params.get(field));
		devices.put(params.get("devicepin"), account);
		return "OK";
	}

	private boolean isSponsor(String repId) {
		for (Map<String, String> sponsor : content.records("sponsor"))
			if (sponsor.get("repid").equals(repId))
				return true;
		return false;
	}

	static String value(Map<String, String> params, String name) {
		return params.containsKey(name) ? params.get(name) : "";
	}

	static Reply page(String text) {
		return new Reply(200, "text/html; charset=utf-8", ("<html><body><p>" + text.replace("&", "&amp;").replace("<", "&lt;")
				+ "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
