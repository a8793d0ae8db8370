/*
 * Resolves hostnames through an HTTP DNS resolver and rewrites URLs to use the resulting IP
 * addresses, keeping the hostname in the Host header. The resolver is built once at class load and
 * feeds getDnsUrl. getDomainByIp searches its cache in reverse to recover the hostname for a URL
 * that already carries an IP. getDnsResponse uses both to fetch a resource with Apache HttpClient
 * and wrap it as a WebResourceResponse. Only hosts or URLs that contain one fixed substring are
 * rewritten or fetched.
 */
package com.tortanix.framework.web.manager;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.tortanix.framework.dns.DnsRecord;
import com.tortanix.framework.dns.DnsResolver;
import com.tortanix.framework.dns.DnsSource;
import com.tortanix.framework.dns.NetworkInfo;
import com.tortanix.framework.dns.http.HttpDnsSource;
import com.tortanix.framework.web.model.WebContextItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

public class DnsResolveManager {

    /**
     * Matches dotted-quad IPv4 text; because callers use find() rather than matches(), any host
     * that contains such a sequence counts.
     */
    private static Pattern pattern = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
    private static DnsResolver dnsManager;

    static {
        // 创建一个dns解析器,可以添加多个解析器
        DnsSource[] resolver = new DnsSource[1];

        // 加入DNSPOD解析器
        resolver[0] = new HttpDnsSource("YOUR_DNSPOD_ID", "YOUR_DNSPOD_KEY");
        dnsManager = new DnsResolver(NetworkInfo.normal, resolver);
    }

    public static String getDomainByIp(String url) {
        try {
            if (dnsManager.cache != null && dnsManager.cache.records != null) {
                Map<String, DnsRecord[]> domainMap = dnsManager.cache.records;
                for (String domain : domainMap.keySet()) {
                    DnsRecord[] records = domainMap.get(domain);
                    for (DnsRecord r : records) {
                        if (r.host.equals(url)) {
                            return domain;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return url;
    }

    public static String getDnsUrl(String srcUrl) {
        // The URL is returned as it is when DNS is disabled, when the host lacks the fixed
        // substring, or when the lookup fails.
        if (!WebContextItem.getInstance().isDnsEnabled()) {
            return srcUrl;
        }

        Uri uri = Uri.parse(srcUrl);
        if (uri.getHost().indexOf("shopmall") != -1) {
            try {
                String[] ips = dnsManager.resolve(uri.getHost());
                if (ips.length > 0) {
                    Random rand = new Random();
                    srcUrl = buildDnsUrl(uri, ips[rand.nextInt(ips.length)]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return srcUrl;
    }

    /**
     * 重写URL
     */
    private static String buildDnsUrl(Uri uri, String ip) {
        // Only the scheme, port, path and query are kept; any user info or fragment is dropped.
        return uri.getScheme()
                + "://"
                + ip
                + getPort(uri)
                + getPath(uri)
                + getQuery(uri);
    }

    /**
     * 获取http头
     */
    public static Map<String, String> getHeader(String srcUrl) {
        Uri uri = Uri.parse(srcUrl);
        Map<String, String> headers = null;

        // Returns null for a host that already looks like an IPv4 address; otherwise returns a
        // single Host header naming that host.
        Matcher matcher = pattern.matcher(uri.getHost());
        if (!matcher.find()) {
            headers = new HashMap<String, String>();
            headers.put("Host", uri.getHost());
        }

        return headers;
    }

    /**
     * 获取端口
     */
    private static String getPort(Uri uri) {
        int port = uri.getPort();
        String strPort = "";

        // getPort gives -1 when no port is named, which yields an empty string; 8080 becomes
        // ":8080".
        if (port > 0) {
            strPort = strPort + port;
        }

        return !TextUtils.isEmpty(strPort)
                ? ":" + strPort
                : "";
    }

    /**
     * 获取路径
     */
    private static String getPath(Uri uri) {
        return TextUtils.isEmpty(uri.getPath())
                ? ""
                : uri.getPath();
    }

    /**
     * 获取参数
     */
    private static String getQuery(Uri uri) {
        return TextUtils.isEmpty(uri.getQuery())
                ? ""
                : "?" + uri.getQuery();
    }

    /**
     * 设置http头
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRequestHeader(WebResourceRequest request, String hostName) {
        // Writes into the header map the request exposes, and only for hosts that contain the
        // fixed substring.
        if (hostName.indexOf("shopmall") != -1) {
            request.getRequestHeaders().put("Host", hostName);
        }
    }

    /**
     * 通过IP拦截请求响应
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static WebResourceResponse getDnsResponse(String srcUrl) {
        WebResourceResponse resResponse = null;
        DefaultHttpClient httpClient = null;
        try {

            Uri uri = Uri.parse(srcUrl);

            String hostName = uri.getHost();
            String domain = getDomainByIp(hostName);
            // An IP found in the cache is fetched with its domain as the Host header. Otherwise,
            // an IP-like host, or a URL without the fixed substring, returns null so that WebView
            // loads it.
            if (!TextUtils.isEmpty(domain) && !domain.equals(hostName)) {
                hostName = domain;
            } else {
                Matcher matcher = pattern.matcher(hostName);
                if (matcher.find()) {
                    return resResponse;
                }

                if (srcUrl.indexOf("shopmall") == -1) {
                    return resResponse;
                }
            }

            httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(getDnsUrl(srcUrl));

            // setHeader replaces the header added just before, so one Host header is sent.
            httpGet.addHeader(new BasicHeader("Host", hostName));
            httpGet.setHeader("Host", hostName);
            HttpResponse httpResponse = httpClient.execute(httpGet);

            Header header = httpResponse.getEntity().getContentType();
            Header encoder = httpResponse.getEntity().getContentEncoding();
            InputStream responseContent = httpResponse.getEntity().getContent();
            String mimeType = null;
            String encoding = null;

            if (header != null) {
                // The whole Content-Type value becomes the MIME type, so a charset parameter stays
                // in it; a missing header or encoding leaves null.
                mimeType = header.getValue();
            }

            if (encoder != null) {
                encoding = encoder.getValue();
            }

            // The entity's stream is left open for WebView to read.
            resResponse = new WebResourceResponse(mimeType, encoding, responseContent);

        } catch (Exception ex) {
            // On any failure the connection manager is shut down and null is returned, so WebView
            // loads the URL itself.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return resResponse;
    }

}
