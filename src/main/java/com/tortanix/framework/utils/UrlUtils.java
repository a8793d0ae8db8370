package com.tortanix.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Query strings: building (URL-encoded "k=v&k2=v2"), parsing and appending to a url.
 */
public class UrlUtils {

    public static String buildQueryString(Map<String, ?> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) return "";
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) continue;
            if (query.length() > 0) query.append('&');
            query.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return query.toString();
    }

    public static String appendQueryParams(String url, Map<String, String> params) {
        String query = buildQueryString(params);
        if (TextUtils.isEmpty(query)) return url;
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
    }

    /**
     * An encoded query ("a=1&b=x%20y") as decoded pairs; null gives an empty map.
     */
    public static Map<String, Object> parseQueryString(String encodedQuery) {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(encodedQuery)) return params;
        for (String pair : encodedQuery.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    /**
     * The uri with its query replaced by params.
     */
    public static String buildUrl(Uri uri, Map<String, ?> params) {
        String query = buildQueryString(params);
        return uri.buildUpon().encodedQuery(TextUtils.isEmpty(query) ? null : query).build().toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
