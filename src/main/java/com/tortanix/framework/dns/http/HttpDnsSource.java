package com.tortanix.framework.dns.http;

import com.tortanix.framework.dns.DnsRecord;
import com.tortanix.framework.dns.DnsRequest;
import com.tortanix.framework.dns.DnsSource;
import com.tortanix.framework.dns.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * HTTP-DNS source of an enterprise account (id and key): the host goes out DES-encrypted as hex,
 * and the answer "ip1;ip2,ttl" comes back the same way. The server address is the setting
 * "httpdns.server".
 */
public class HttpDnsSource implements DnsSource {
	public static String server = System.getProperty("httpdns.server", "119.29.29.29");
	private final String id;
	private final String key;

	public HttpDnsSource(String id, String key) {
		this.id = id;
		this.key = key;
	}

	@Override
	public DnsRecord[] lookup(DnsRequest req, NetworkInfo networkInfo) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server + "/d?ttl=1&id=" + id
				+ "&dn=" + crypt(Cipher.ENCRYPT_MODE, req.host)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("httpdns status " + conn.getResponseCode());
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		in.close();
		String body = out.toString("UTF-8").trim();
		if (body.length() == 0)
			throw new DomainNotOwn(req.host);
		String[] answer = crypt(Cipher.DECRYPT_MODE, body).split(",");
		int ttl = answer.length > 1 ? Integer.parseInt(answer[1].trim()) : 60;
		String[] ips = answer[0].split(";");
		long now = System.currentTimeMillis() / 1000;
		DnsRecord[] records = new DnsRecord[ips.length];
		for (int i = 0; i < ips.length; i++)
			records[i] = new DnsRecord(ips[i], 1, ttl, now);
		return records;
	}

	private String crypt(int mode, String text) throws IOException {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			if (mode == Cipher.ENCRYPT_MODE) {
				StringBuilder hex = new StringBuilder();
				for (byte b : cipher.doFinal(text.getBytes("UTF-8")))
					hex.append(String.format("%02x", b & 0xff));
				return hex.toString();
			}
			byte[] raw = new byte[text.length() / 2];
			for (int i = 0; i < raw.length; i++)
				raw[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
			return new String(cipher.doFinal(raw), "UTF-8");
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
