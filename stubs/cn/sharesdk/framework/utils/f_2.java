/*
 * Stand-in for ShareSDK's internal short-named OAuth 1.0 helper (outside code, not served by any
 * registry): keeps the consumer key, secret and callback and the access token, and builds the
 * signed oauth_* parameters and the Authorization header. Only PLAINTEXT signing is called.
 */
package cn.sharesdk.framework.utils;

import java.security.SecureRandom;
import java.util.ArrayList;

import cn.sharesdk.framework.a.d_2;

public class f_2 {
	public enum a_2 {
		PLAINTEXT
	}

	/** a: consumer key, b: consumer secret, c: token, d: token secret, e: callback. */
	public static class Credentials {
		public String a;
		public String b;
		public String c;
		public String d;
		public String e;
	}

	private final Credentials credentials = new Credentials();

	public void a(String consumerKey, String consumerSecret, String callback) {
		credentials.a = consumerKey;
		credentials.b = consumerSecret;
		credentials.e = callback;
	}

	public void a(String token, String tokenSecret) {
		credentials.c = token;
		credentials.d = tokenSecret;
	}

	public Credentials a() {
		return credentials;
	}

	/** oauth_* parameters for a GET of url. */
	public ArrayList<d_2<String>> b(String url, ArrayList<d_2<String>> params, a_2 method) {
		return sign(method);
	}

	/** oauth_* parameters for a POST or PUT of url. */
	public ArrayList<d_2<String>> c(String url, ArrayList<d_2<String>> params, a_2 method) {
		return sign(method);
	}

	/** The Authorization header, then the form Content-Type. */
	public ArrayList<d_2<String>> a(ArrayList<d_2<String>> oauthParams) {
		StringBuilder sb = new StringBuilder("OAuth ");
		for (d_2<String> p : oauthParams) {
			sb.append(sb.length() > 6 ? ", " : "").append(p.name).append("=\"")
					.append(cn.sharesdk.framework.utils.a_2.c(p.value, "UTF-8")).append('"');
		}
		ArrayList<d_2<String>> headers = new ArrayList<d_2<String>>();
		headers.add(new d_2<String>("Authorization", sb.toString()));
		headers.add(new d_2<String>("Content-Type", "application/x-www-form-urlencoded"));
		return headers;
	}

	private ArrayList<d_2<String>> sign(a_2 method) {
		ArrayList<d_2<String>> list = new ArrayList<d_2<String>>();
		list.add(new d_2<String>("oauth_consumer_key", credentials.a));
		list.add(new d_2<String>("oauth_nonce", Long.toHexString(new SecureRandom().nextLong())));
		list.add(new d_2<String>("oauth_signature_method", "PLAINTEXT"));
		list.add(new d_2<String>("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
		if (credentials.c != null) {
			list.add(new d_2<String>("oauth_token", credentials.c));
		}
		list.add(new d_2<String>("oauth_version", "1.0"));
		// PLAINTEXT: the signature is the two secrets, each encoded, joined by '&'
		list.add(new d_2<String>("oauth_signature", cn.sharesdk.framework.utils.a_2.c(String.valueOf(credentials.b), "UTF-8") + "&"
				+ (credentials.d == null ? "" : cn.sharesdk.framework.utils.a_2.c(credentials.d, "UTF-8"))));
		return list;
	}
}
