package standin;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer.Reply;

/**
 * Stand-in for the vote server (appserver.example): its PHP endpoints, answering from in-memory
 * state. Accounts are bound to the device pins that registered or logged in with them; calls
 * carry devicepin and password, and a wrong password answers WRONGPASS.
 */
public final class VoteServer implements StandInServer.Site {
	/** One account; fields holds what the account calls set (nickname, zip, state, profile). */
	public static final class Account {
		public final String email;
		public String password;
		public final Map<String, String> fields = new HashMap<String, String>();

		Account(String email, String password) {
			this.email = email;
			this.password = password;
		}
	}

	final Content content;
	public final Map<String, Account> accounts = new HashMap<String, Account>();
	public final Map<String, Account> devices = new HashMap<String, Account>();

	VoteServer(Content content) {
		this.content = content;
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
		switch (path) {
		case "/eula.php":
			return page(content.text("eula"));
		case "/forgotpassword.php":
			Account owner = accounts.get(value(params, "email").toLowerCase());
			return page(owner == null ? "No account uses " + value(params, "email") + "."
					: "A link to reset your password was sent to " + owner.email + ".");
		case "/authenticate.php":
			return Reply.text(authenticate(params));
		case "/register.php":
			return Reply.text(register(params, false));
		case "/registerns.php":
			return Reply.text(register(params, true));
		default:
			return null;
		}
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
