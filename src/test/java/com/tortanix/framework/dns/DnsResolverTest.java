package com.tortanix.framework.dns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tortanix.framework.dns.http.HttpDnsSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** HTTP-DNS resolving, its cache and round robin, and the fallback to the system resolver. */
public class DnsResolverTest {
    private static final String KEY = "testkey8";
    private HttpServer server;
    private final AtomicInteger queries = new AtomicInteger();
    private volatile String answer;
    private volatile String askedHost;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/d", ex -> {
            queries.incrementAndGet();
            String dn = ex.getRequestURI().getQuery().replaceAll(".*dn=", "");
            try {
                askedHost = new String(des(Cipher.DECRYPT_MODE, unhex(dn)), "UTF-8");
                byte[] body = answer == null ? new byte[0] : hex(des(Cipher.ENCRYPT_MODE, answer.getBytes("UTF-8"))).getBytes();
                ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                ex.getResponseBody().write(body);
            } catch (Exception e) {
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        server.start();
        HttpDnsSource.server = "127.0.0.1:" + server.getAddress().getPort();
        NetUtil.routeProbe = "127.0.0.1";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void resolvesThroughHttpDnsCachesAndRotates() throws Exception {
        answer = "10.0.0.1;10.0.0.2,600";
        DnsResolver resolver = new DnsResolver(NetworkInfo.DEFAULT, new DnsSource[]{new HttpDnsSource("7", KEY)});
        String[] first = resolver.resolve("m.shop.example");
        String[] second = resolver.resolve("m.shop.example");
        assertEquals("m.shop.example", askedHost);
        assertEquals(1, queries.get());
        assertTrue(!first[0].equals(second[0]));
        Arrays.sort(first);
        assertArrayEquals(new String[]{"10.0.0.1", "10.0.0.2"}, first);
    }

    @Test
    public void fallsBackToTheSystemResolver() throws Exception {
        DnsResolver resolver = new DnsResolver(null, new DnsSource[]{new HttpDnsSource("7", KEY)});
        answer = null; // the source does not serve the domain
        assertArrayEquals(new String[]{"127.0.0.1"}, resolver.resolve("localhost"));
        HttpDnsSource.server = "127.0.0.1:1"; // the source cannot be reached
        assertArrayEquals(new String[]{"127.0.0.1"}, resolver.resolve("localhost"));
        assertTrue(resolver.cache.get("localhost") == null);
    }

    private static byte[] des(int mode, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes())));
        return c.doFinal(data);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
