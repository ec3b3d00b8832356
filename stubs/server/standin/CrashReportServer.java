package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import standin.StandInServer.Reply;

/**
 * Stand-in for the crash-report server of the bundled SDK (crash-report.example): it keeps the
 * requests (such as "init") and the crash reports it receives; a request without a secret key is
 * refused.
 */
public final class CrashReportServer implements StandInServer.Site {
	public final List<JSONObject> requests = new ArrayList<JSONObject>();
	public final List<String> reports = new ArrayList<String>();

	public synchronized Reply handle(String path, Map<String, String> params, byte[] body) {
		try {
			if (new JSONObject(VoteServer.value(params, "secret")).optString("secret_key").isEmpty())
				return new Reply(403, "text/plain", "no secret key".getBytes("UTF-8"));
			if (path.equals("/api/request")) {
				requests.add(new JSONObject(params.get("request")));
				return new Reply(200, "application/json", ("{\"body\":{\"message\":\"request " + requests.size() + " taken\"}}").getBytes("UTF-8"));
			}
			if (path.equals("/api/crash")) {
				reports.add(params.get("report"));
				return Reply.text("OK");
			}
			return null;
		} catch (Exception e) {
			return new Reply(400, "text/plain", new byte[0]);
		}
	}
}
