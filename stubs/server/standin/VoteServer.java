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
		default:
			return null;
		}
	}
}
