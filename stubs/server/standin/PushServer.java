package standin;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer.Reply;

/**
 * Stand-in for the push server (push-server.example, HTTPS): keeps each device's registration id
 * with the account it was registered for.
 */
public final class PushServer implements StandInServer.Site {
	/** Registration ids to accounts. */
	public final Map<String, String> registrations = new HashMap<String, String>();

	public synchronized Reply handle(String path, Map<String, String> params, byte[] body) {
		String id = VoteServer.value(params, "devregid");
		if (id.isEmpty())
			return new Reply(400, "text/plain", new byte[0]);
		if (path.equals("/register"))
			registrations.put(id, VoteServer.value(params, "account"));
		else if (path.equals("/unregister"))
			registrations.remove(id);
		else
			return null;
		return Reply.text("OK");
	}
}
