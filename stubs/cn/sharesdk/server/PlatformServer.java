/*
 * Stand-in for the servers of the share platforms whose plug-ins are built (Mingdao, Dropbox,
 * Foursquare, NetEase microblog, Sohu microblog, Sohu Suishenkan), which can't be had. One HTTP
 * server on 127.0.0.1 that HttpHelper (and a browser) reach as a proxy: start() sets the system
 * property sharesdk.proxy, so the plug-ins' URLs stay as written. It does the platforms' work in
 * memory: the authorize page signs in the platform's account and redirects with a code or a token,
 * codes become tokens, every API call checks its token, statuses, check-ins, photos, files and
 * bookmarks are kept in the account, and the user info is computed from the account and what it
 * has shared.
 */
package cn.sharesdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformServer implements HttpHandler {
	private final HttpServer server;
	private final HashMap<String, Account> accounts = new HashMap<String, Account>();
	/** Codes and tokens, each to its account. */
	private final HashMap<String, Account> tokens = new HashMap<String, Account>();
	private final HashMap<String, String> secrets = new HashMap<String, String>();
	private final ArrayList<Map<String, Object>> venues = new ArrayList<Map<String, Object>>();
	private int seq = 1000;

	/** The platform's user that its authorize page signs in, and what it has shared. */
	public static class Account {
		public final String id;
		public final String name;
		public final long created = System.currentTimeMillis();
		public final ArrayList<Map<String, Object>> shared = new ArrayList<Map<String, Object>>();

		Account(String id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private PlatformServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		System.setProperty("sharesdk.proxy", "127.0.0.1:" + server.getAddress().getPort());
	}

	public static PlatformServer start() throws Exception {
		return new PlatformServer();
	}

	public void stop() {
		System.clearProperty("sharesdk.proxy");
		server.stop(0);
	}

	/** mingdao, dropbox, foursquare, netease, sohu or suishenkan. */
	public synchronized Account account(String platform) {
		Account a = accounts.get(platform);
		if (a == null) {
			String id = String.valueOf(++seq);
			a = new Account(id, platform + "_user" + id);
			accounts.put(platform, a);
		}
		return a;
	}

	public void handle(HttpExchange ex) {
		int status = 200;
		Object reply;
		try {
			Request r = new Request(ex);
			synchronized (this) {
				String platform = platform(r.host);
				String location = r.path.matches(".*/(authorize|authenticate|connect)") ? authorize(platform, r)
						: r.path.equals("/share") ? sharePage(r) : null;
				if (location != null) {
					ex.getResponseHeaders().set("Location", location);
					ex.sendResponseHeaders(302, -1);
					ex.close();
					return;
				}
				reply = "mingdao".equals(platform) && r.path.equals("/oauth2/access_token") ? exchangeCode(r)
						: r.host.startsWith("www.") ? "<html><body>" + r.path.substring(1) + "</body></html>" : null;
				if (reply == null) {
					Account a = tokens.get(r.token());
					if (a == null || r.path.startsWith("/1/") && !r.signedWith(secrets.get(r.token()))) {
						status = 401;
						reply = error(platform, "invalid access token");
					} else {
						reply = api(platform, a, r);
						if (reply == null) {
							status = 404;
							reply = error(platform, "no such API: " + r.path);
						}
					}
				}
			}
		} catch (Throwable t) {
			status = 500;
			reply = map("error", String.valueOf(t));
		}
		try {
			byte[] body = (reply instanceof Map ? new JSONObject((Map) reply).toString() : String.valueOf(reply))
					.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", reply instanceof Map ? "application/json" : "text/html");
			ex.sendResponseHeaders(status, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			ex.close();
		}
	}

	private static String platform(String host) {
		return host.contains("mingdao") ? "mingdao" : host.contains("dropbox") ? "dropbox"
				: host.contains("foursquare") ? "foursquare" : host.contains("163") ? "netease"
				: host.contains("t.sohu") ? "sohu" : "suishenkan";
	}

	/** Signs the account in and gives the redirect that carries the code or token. */
	private String authorize(String platform, Request r) {
		Account a = account(platform);
		String token = newToken(a);
		String redirect = r.param("redirect_uri");
		if ("mingdao".equals(platform)) {
			return redirect + "?code=" + token;
		}
		if ("dropbox".equals(platform)) {
			String secret = Long.toHexString(new SecureRandom().nextLong());
			secrets.put(token, secret);
			return "db-" + r.param("k") + "://1/connect?oauth_token=" + token + "&oauth_token_secret=" + secret
					+ "&uid=" + a.id + "&state=" + r.param("state");
		}
		return redirect + "#access_token=" + token + "&expires_in=86400&refresh_token=" + newToken(a)
				+ ("suishenkan".equals(platform) ? "&open_id=" + a.id : "");
	}

	private String newToken(Account a) {
		String token = Long.toHexString(new SecureRandom().nextLong() & Long.MAX_VALUE);
		tokens.put(token, a);
		return token;
	}

	private Object exchangeCode(Request r) {
		Account a = tokens.remove(r.param("code"));
		if (a == null) {
			return map("error_code", 10105, "error", "invalid code");
		}
		return map("access_token", newToken(a), "expires_in", 86400, "refresh_token", newToken(a));
	}

	/** Mingdao's web share page: keeps the shared link, then goes to the success page. */
	private String sharePage(Request r) {
		account("mingdao").shared.add(map("url", r.param("url"), "title", r.param("title"), "pic", r.param("pic")));
		return "http://www.mingdao.com/ShareSuccess";
	}

	private Object api(String platform, Account a, Request r) {
		String p = r.path;
		String created = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date(a.created));
		int count = a.shared.size();
		if ("mingdao".equals(platform) && p.matches("/(passport|user)/detail")) {
			return map("user", map("id", a.id, "name", a.name, "avatar", "http://www.mingdao.com/avatar/" + a.id,
					"gender", 0, "birth", ""));
		}
		if ("dropbox".equals(platform)) {
			if (p.startsWith("/1/files_put/sandbox/") && r.file != null) {
				String path = p.substring("/1/files_put/sandbox".length());
				a.shared.add(map("path", path, "bytes", r.file.length));
				return map("path", path, "bytes", r.file.length, "size", r.file.length + " bytes",
						"rev", Integer.toHexString(count + 1), "modified", created);
			}
			if (p.equals("/1/account/info")) {
				long bytes = 0;
				for (Map<String, Object> f : a.shared) {
					bytes += (Integer) f.get("bytes");
				}
				return map("uid", a.id, "display_name", a.name, "quota_info", map("normal", bytes));
			}
		}
		if ("foursquare".equals(platform)) {
			Object response = null;
			if (p.equals("/v2/users/self")) {
				response = map("user", map("id", a.id, "firstName", a.name, "gender", "none",
						"photo", map("prefix", "http://api.foursquare.com/img/user/", "suffix", "/" + a.id + ".jpg"),
						"following", map("count", 0), "friends", map("count", 0), "checkins", map("count", count)));
			} else if (p.equals("/v2/venues/add")) {
				Map<String, Object> venue = map("id", "v" + ++seq, "name", r.param("name"), "ll", r.param("ll"));
				venues.add(venue);
				response = map("venue", venue);
			} else if (p.equals("/v2/venues/search")) {
				ArrayList<Object> near = new ArrayList<Object>();
				for (Map<String, Object> v : venues) {
					if (v.get("ll").equals(r.param("ll"))) {
						near.add(v);
					}
				}
				response = map("venues", near);
			} else if (p.equals("/v2/checkins/add")) {
				Map<String, Object> checkin = map("id", "c" + ++seq, "venueId", r.param("venueId"), "shout", r.param("shout"));
				a.shared.add(checkin);
				response = map("checkin", checkin);
			} else if (p.equals("/v2/photos/add") && r.file != null) {
				Map<String, Object> photo = map("id", "p" + ++seq, "checkinId", r.param("checkinId"), "bytes", r.file.length);
				a.shared.add(photo);
				response = map("photo", map("id", photo.get("id"), "url", "http://api.foursquare.com/photos/" + photo.get("id")));
			}
			return response == null ? null : map("meta", map("code", 200), "response", response);
		}
		Map<String, Object> user = map("id", a.id, "name", a.name, "screen_name", a.name,
				"profile_image_url", "http://" + r.host + "/avatar/" + a.id, "gender", 1, "verified", false,
				"url", "http://" + r.host + "/u/" + a.id, "description", "", "followers_count", 0,
				"friends_count", 0, "statuses_count", count, "created_at", created);
		if (p.equals("/account/verify_credentials.json") || p.equals("/users/show.json")
				&& (r.param("screen_name") == null || a.name.equals(r.param("screen_name")))
				|| p.equals("/users/show/" + a.id + ".json")) {
			return user;
		}
		if (p.equals("/statuses/upload.json") && "netease".equals(platform)) {
			a.shared.add(map("image", r.fileName, "bytes", r.file.length));
			return map("upload_image_url", "http://126.fm/p" + ++seq);
		}
		if (p.equals("/statuses/update.json") || p.equals("/statuses/upload.json")) {
			// Sohu takes the status percent-encoded inside the form: decode it once more
			String text = "sohu".equals(platform) ? decode(r.param("status")) : r.param("status");
			Map<String, Object> status = map("id", String.valueOf(++seq), "text", text, "created_at", created,
					"user", user);
			if (r.file != null) {
				status.put("original_pic", "http://" + r.host + "/pic/" + seq + "/" + r.fileName);
			}
			a.shared.add(status);
			return status;
		}
		if (p.equals("/rest/i/prv/1/user/get-basic-info")) {
			return map("status", 30000, "data", map("open_id", a.id, "nick", a.name,
					"home_url", "http://" + r.host + "/u/" + a.id, "icon", "http://" + r.host + "/avatar/" + a.id));
		}
		if (p.equals("/rest/k/prv/1/bookmark/add")) {
			Map<String, Object> bookmark = map("id", String.valueOf(++seq), "url", decode(r.param("url")),
					"title", r.param("title"));
			a.shared.add(bookmark);
			return map("status", 60000, "data", bookmark);
		}
		return null;
	}

	private static Map<String, Object> error(String platform, String message) {
		if ("foursquare".equals(platform)) {
			return map("meta", map("code", 401, "errorDetail", message));
		}
		return "suishenkan".equals(platform) ? map("status", 40100, "msg", message)
				: map("error", message, "error_code", 401);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String decode(String s) {
		try {
			return s == null ? null : URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** One request: host, path, query and form fields, the Authorization header and one file. */
	private static class Request {
		final String host;
		final String path;
		final HashMap<String, String> params = new HashMap<String, String>();
		final String authorization;
		byte[] file;
		String fileName;

		Request(HttpExchange ex) throws Exception {
			URI uri = ex.getRequestURI();
			host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").split(":")[0];
			path = uri.getRawPath();
			authorization = ex.getRequestHeaders().getFirst("Authorization");
			parse(uri.getRawQuery());
			byte[] body = read(ex.getRequestBody());
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, "UTF-8"));
			} else if (type.startsWith("multipart/form-data")) {
				String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
				for (String part : new String(body, "ISO-8859-1").split(Pattern.quote(boundary))) {
					int split = part.indexOf("\r\n\r\n");
					Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
					if (split < 0 || !name.find()) {
						continue;
					}
					String value = part.substring(split + 4, part.length() - 2);
					if (name.group(3) != null) {
						fileName = name.group(3);
						file = value.getBytes("ISO-8859-1");
					} else {
						params.put(name.group(1), new String(value.getBytes("ISO-8859-1"), "UTF-8"));
					}
				}
			} else if (body.length > 0) {
				file = body;
				fileName = path.substring(path.lastIndexOf('/') + 1);
			}
		}

		private void parse(String form) {
			if (form != null) {
				for (String pair : form.split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
					}
				}
			}
		}

		String param(String name) {
			return params.get(name);
		}

		/** From access_token or oauth_token, or the OAuth2 / OAuth Authorization header. */
		String token() {
			String t = params.containsKey("access_token") ? param("access_token") : param("oauth_token");
			if (t == null && authorization != null) {
				Matcher m = Pattern.compile("OAuth2 (\\S+)|oauth_token=\"([^\"]*)\"").matcher(authorization);
				t = m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
			}
			return t;
		}

		/** OAuth 1.0 PLAINTEXT: the signature ends with the token's secret. */
		boolean signedWith(String secret) {
			Matcher m = Pattern.compile("oauth_signature=\"([^\"]*)\"").matcher(String.valueOf(authorization));
			return secret != null && m.find() && decode(m.group(1)).endsWith("&" + secret);
		}

		private static byte[] read(InputStream in) throws Exception {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}
}
