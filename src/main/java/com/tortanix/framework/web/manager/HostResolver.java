/*
 * Resolves host names through an HTTP DNS resolver and rewrites page URLs to use a resolved IP
 * address. It also recovers a host from an IP through the resolver's cache. The static initializer
 * builds the resolver with one DNS source and fills the trusted host list and the
 * extension-to-MIME map before any method runs. rewriteUrlWithIp checks the global DNS switch,
 * isMimevioHost and resolveIp in turn. buildHostHeader supplies the original Host header for a
 * rewritten URL.
 */
package com.tortanix.framework.web.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.tortanix.framework.dns.DnsRecord;
import com.tortanix.framework.dns.DnsResolver;
import com.tortanix.framework.dns.DnsSource;
import com.tortanix.framework.dns.NetworkInfo;
import com.tortanix.framework.dns.http.HttpDnsSource;
import com.tortanix.framework.web.model.WebContextItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

public class HostResolver {

    private static Pattern ipPattern = Pattern.compile("\\d+\\.\\d+\\.\\d+\\.\\d+");
    /**
     * 受信任的站点
     */
    public static List<String> trustedHosts = new ArrayList<String>();
    /**
     * mime映射
     */
    private static Map<String, String> mimeTypes = new HashMap<String, String>();

    private static DnsResolver dnsResolver = null;

    static {
        DnsSource[] dnsSources = new DnsSource[1];
        dnsSources[0] = new HttpDnsSource("YOUR_DNS_ID", "YOUR_DNS_KEY");
        dnsResolver = new DnsResolver(NetworkInfo.DEFAULT, dnsSources);
        initTrustedHosts();
        initMimeTypes();
    }

    /**
     * 根据ip地址获取host
     *
     * @param ip
     * @return
     */
    public static String reverseLookupHost(String ip) {
        try {
            // Input that is not IP-like, and an empty DNS cache, both return the input unchanged.
            // A null ip makes the matcher throw, which the catch absorbs, and null is returned.
            if (!ipPattern.matcher(ip).find() || dnsResolver.cache == null || dnsResolver.cache.records == null) {
                return ip;
            }

            Map<String, DnsRecord[]> dnsCache = dnsResolver.cache.records;
            Set<String> keys = dnsCache.keySet();
            for (String key : keys) {
                DnsRecord[] records = dnsCache.get(key);
                for (DnsRecord record : records) {
                    if (record.host.equals(ip)) {
                        return key;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String resolveIp(String host) {
        //非ymatou的访问，不走dns解析
        if (!host.contains("mimevio")) {
            return "";
        }

        try {
            String[] ips = dnsResolver.resolve(host);
            if (ips.length > 0) {
                // A random address is picked from the resolved list; with three addresses, each is
                // chosen with a chance of one third. An empty list or an IOException gives an
                // empty string.
                Random random = new Random();
                int index = random.nextInt(ips.length);
                return ips[index];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String rewriteUrlWithIp(String url) {
        if (!WebContextItem.getInstance().isDnsEnabled()) {
            return url;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A null host, a host already in IP form, or a host that fails isMimevioHost leaves the
        // URL unchanged.
        if (host == null || ipPattern.matcher(host).find() || !isMimevioHost(uri.getHost())) {
            return url;
        }

        try {
            String ip = resolveIp(host);
            // An empty resolution result keeps the original URL.
            if (!TextUtils.isEmpty(ip))
                url = buildUrl(uri, ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 构建Url
     *
     * @param uri
     * @return
     */
    private static String buildUrl(Uri uri, String ip) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(uri.getScheme()).append("://");
        urlBuilder.append(ip);
        urlBuilder.append(getPortSuffix(uri));
        urlBuilder.append(getPathOrEmpty(uri));
        urlBuilder.append(getQuerySuffix(uri));
        urlBuilder.append(uri.getEncodedFragment() == null ? "" : "#" + uri.getEncodedFragment());
        return urlBuilder.toString();
    }

    /**
     * Returns null for a null or IP host. Otherwise it returns a map holding a Host header taken
     * from the URL, so it should be built from the URL before the URL is rewritten with an IP.
     */
    public static Map<String, String> buildHostHeader(String url) {
        Map<String, String> headerMap = null;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && !ipPattern.matcher(host).find()) {
            headerMap = new HashMap<>();
            headerMap.put("Host", uri.getHost());
        }
        return headerMap;
    }

    /**
     * 获取端口号后缀
     *
     * @param uri
     * @return
     */
    private static String getPortSuffix(Uri uri) {
        String port = "";
        // Uri.getPort() returns -1 when no port is given, so no colon is added; port 0 is dropped
        // as well.
        if (uri.getPort() > 0) {
            port += uri.getPort();
        }
        if (!TextUtils.isEmpty(port)) {
            port = ":" + port;
        }
        return port;
    }

    /**
     * 获取path
     *
     * @param uri
     * @return
     */
    private static String getPathOrEmpty(Uri uri) {
        return TextUtils.isEmpty(uri.getEncodedPath()) ? "" : uri.getEncodedPath();
    }


    /**
     * 获取查询后缀
     *
     * @param uri
     * @return
     */
    private static String getQuerySuffix(Uri uri) {
        return TextUtils.isEmpty(uri.getEncodedQuery()) ? "" : "?" + uri.getEncodedQuery();
    }

    /**
     * 初始化受信任的host
     */
    private static void initTrustedHosts() {
        trustedHosts.clear();
        trustedHosts.add("m.mimevio.com");
        trustedHosts.add("evt.mimevio.com");
    }

    /**
     * 是否是ymatou的host
     *
     * @param host
     * @return
     */
    public static boolean isMimevioHost(String host) {
        // True only when the host contains the fixed substring and is itself contained in some
        // trusted entry. So an exact entry matches, and so does a shorter part of one, such as its
        // trailing domain.
        if (host.contains("mimevio")) {
            for (String cur : trustedHosts) {
                if (cur.contains(host)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化mime type映射
     */
    private static void initMimeTypes() {
        // Keys carry a leading dot, the same extension format that HttpCacheDefine uses.
        mimeTypes.clear();
        mimeTypes.put(".htm", "text/html");
        mimeTypes.put(".html", "text/html");
        mimeTypes.put(".css", "text/css");
        mimeTypes.put(".js", "text/javascript");
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
        mimeTypes.put(".png", "image/png");
        mimeTypes.put(".gif", "image/gif");
    }
}
