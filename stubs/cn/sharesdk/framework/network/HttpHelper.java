/*
 * Stand-in for ShareSDK's HttpHelper (outside code, not served by any registry): real HTTP GET,
 * POST (form or multipart with one file) and PUT (a file as the body) with HttpURLConnection.
 * Values are form-encoded here. The reply body is returned whatever the status, since the
 * platforms put their errors in it. When the system property "sharesdk.proxy" (host:port) is set,
 * every request goes as plain HTTP through that proxy with its URL unchanged, so the platforms'
 * stand-in server on this machine answers (see cn.sharesdk.server.PlatformServer).
 */
package cn.sharesdk.framework.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;

public class HttpHelper {
	private static HttpHelper instance;

	public static synchronized HttpHelper getInstance() {
		if (instance == null) {
			instance = new HttpHelper();
		}
		return instance;
	}

	public String httpGet(String url, List<? extends KeyValuePair> params,
			List<? extends KeyValuePair> headers, Object netConfig) {
		String query = encode(params);
		return request("GET", query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query,
				headers, null, null);
	}

	public String httpGet(String url, List<? extends KeyValuePair> params,
			List<? extends KeyValuePair> headers, Object netConfig, String api, int platformId) {
		ShareSDK.logApiEvent(api, platformId);
		return httpGet(url, params, headers, netConfig);
	}

	/** Form-encoded body, or multipart when a file (name, local path) is given. */
	public String httpPost(String url, List<? extends KeyValuePair> params, KeyValuePair file,
			List<? extends KeyValuePair> headers, Object netConfig) {
		if (file == null) {
			return request("POST", url, headers, "application/x-www-form-urlencoded",
					encode(params).getBytes());
		}
		String boundary = "----sharesdk" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			if (params != null) {
				for (KeyValuePair p : params) {
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.name
							+ "\"\r\n\r\n" + p.value + "\r\n").getBytes("UTF-8"));
				}
			}
			File f = new File(String.valueOf(file.value));
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.name
					+ "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			body.write(read(new FileInputStream(f)));
			body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return request("POST", url, headers, "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}

	public String httpPost(String url, List<? extends KeyValuePair> params, KeyValuePair file,
			List<? extends KeyValuePair> headers, String api, int platformId) {
		ShareSDK.logApiEvent(api, platformId);
		return httpPost(url, params, file, headers, null);
	}

	/** The file's bytes as the body, the params in the query string. */
	public String httpPut(String url, List<? extends KeyValuePair> params, KeyValuePair file,
			List<? extends KeyValuePair> headers, Object netConfig) {
		byte[] body;
		try {
			body = read(new FileInputStream(String.valueOf(file.value)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		String query = encode(params);
		return request("PUT", query.length() == 0 ? url : url + "?" + query, headers,
				"application/octet-stream", body);
	}

	private static String encode(List<? extends KeyValuePair> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			try {
				for (KeyValuePair p : params) {
					sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(p.name, "UTF-8"))
							.append('=').append(URLEncoder.encode(String.valueOf(p.value), "UTF-8"));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sb.toString();
	}

	private String request(String method, String url, List<? extends KeyValuePair> headers,
			String contentType, byte[] body) {
		try {
			URL u = new URL(url);
			HttpURLConnection conn;
			String proxy = System.getProperty("sharesdk.proxy");
			if (proxy != null) {
				String[] hp = proxy.split(":");
				u = new URL("http", u.getHost(), u.getPort(), u.getFile());
				conn = (HttpURLConnection) u.openConnection(new Proxy(Proxy.Type.HTTP,
						new InetSocketAddress(hp[0], Integer.parseInt(hp[1]))));
			} else {
				conn = (HttpURLConnection) u.openConnection();
			}
			conn.setRequestMethod(method);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (headers != null) {
				for (KeyValuePair h : headers) {
					conn.setRequestProperty(h.name, String.valueOf(h.value));
				}
			}
			if (body != null) {
				if (contentType != null) {
					conn.setRequestProperty("Content-Type", contentType);
				}
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			return in == null ? null : new String(read(in), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
