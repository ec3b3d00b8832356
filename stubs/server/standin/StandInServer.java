package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, which can't be had here: one HTTP server on 127.0.0.1 ports 80,
 * 1935 (the stream load balancer) and 443 (HTTPS, the push server) for the test JVM (stubs/hosts points every host the app names
 * at it), routing each request by its Host header. It is started once and shared by all tests and the start command.
 */
public final class StandInServer {
	/** One host's pages: answers a request given its path and PHP-style parameters. */
	public interface Site {
		Reply handle(String path, Map<String, String> params, byte[] body) throws IOException;
	}

	/** A reply, sent uncompressed with its exact Content-Length. */
	public static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply text(String text) {
			return new Reply(200, "text/plain; charset=utf-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}

		public static Reply xml(String xml) {
			return new Reply(200, "text/xml; charset=utf-8", xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
	}

	private static ServerSocket server;
	private static final Map<String, Site> sites = new HashMap<String, Site>();
	/** The vote server at appserver.example, with its state. */
	public static VoteServer vote;
	/** The crash-report server of the bundled SDK, at crash-report.example. */
	public static CrashReportServer crashReports = new CrashReportServer();
	/** The push server at push-server.example (HTTPS on port 443). */
	public static PushServer push = new PushServer();

	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		vote = new VoteServer(Content.load());
		sites.put("appserver.example", vote);
		sites.put("commentserver.example", vote);
		sites.put("crash-report.example", crashReports);
		sites.put("push-server.example", push);
		sites.put("chart.apis.google.com", StandInServer::chart);
		sites.put("videolb.example", (path, params, body) -> Reply.text("server=stream1.videolb.example"));
		server = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"));
		listen(server);
		listen(new ServerSocket(1935, 50, InetAddress.getByName("127.0.0.1")));
		listen(tls().getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName("127.0.0.1")));
	}

	/** TLS with the push server's key from stubs/push-server.p12 (also the tests' trust store). */
	private static SSLContext tls() throws IOException {
		try {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(new FileInputStream("stubs/push-server.p12"), "changeit".toCharArray());
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, "changeit".toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(managers.getKeyManagers(), null, null);
			return context;
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private static void listen(ServerSocket port) {
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					Socket socket = port.accept();
					new Thread(() -> serve(socket)).start();
				} catch (IOException e) {
					return;
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Answers one HTTP/1.1 request on the connection, then closes it. */
	private static void serve(Socket socket) {
		try (Socket connection = socket) {
			InputStream in = new BufferedInputStream(connection.getInputStream());
			String request = line(in);
			Map<String, String> headers = new HashMap<String, String>();
			for (String header = line(in); !header.isEmpty(); header = line(in))
				headers.put(header.substring(0, header.indexOf(':')).trim().toLowerCase(), header.substring(header.indexOf(':') + 1).trim());
			byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
			for (int read = 0; read < body.length;)
				read += Math.max(0, in.read(body, read, body.length - read));
			String target = request.substring(request.indexOf(' ') + 1, request.lastIndexOf(' '));
			Map<String, String> params = parse(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null);
			if (headers.getOrDefault("content-type", "").startsWith("application/x-www-form-urlencoded"))
				params.putAll(parse(new String(body, "UTF-8")));
			Site site = sites.get(headers.getOrDefault("host", "").replaceFirst(":\\d+$", ""));
			Reply reply;
			try {
				reply = site == null ? null : site.handle(target.replaceFirst("\\?.*", ""), params, body);
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = new Reply(500, "text/plain", new byte[0]);
			}
			if (reply == null)
				reply = new Reply(404, "text/plain", "not found".getBytes("UTF-8"));
			OutputStream out = connection.getOutputStream();
			out.write(("HTTP/1.1 " + reply.status + " " + (reply.status == 200 ? "OK" : "Error") + "\r\nContent-Type: " + reply.type
					+ "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
			out.write(reply.body);
			out.flush();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** One line of the request head, without its line end. */
	private static String line(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read())
			if (c != '\r')
				line.append((char) c);
		return line.toString();
	}

	/** The chart service: a plain PNG of the asked size (chs=WIDTHxHEIGHT). */
	private static Reply chart(String path, Map<String, String> params, byte[] body) {
		String[] size = params.getOrDefault("chs", "300x100").split("x");
		return plainPng(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
	}

	/** A plain placeholder image: a blue oval on black. */
	static Reply plainPng(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(0x0000FF));
		graphics.fillOval(0, 0, image.getWidth(), image.getHeight());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Reply(200, "image/png", png.toByteArray());
	}

	/** Parses a query the way PHP does: the last of two equal keys wins. */
	static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null)
			return params;
		for (String pair : query.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}
}
