/*
 * Wraps the Sohu REST endpoints the platform uses: basic user info, bookmark adding, arbitrary GET
 * or POST calls and the OAuth2 login URL with response_type=token. One instance is shared per
 * process; callers configure it through setAppInfo, setRedirectUri and setAccessToken. Every
 * request appends the current access_token as a parameter, so the token must be set before
 * calling. Responses arrive as text and are parsed into a HashMap, and a failed HTTP call is
 * logged and yields null instead of throwing.
 */
package cn.sharesdk.sohu.suishenkan;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.a.d_2;
import cn.sharesdk.framework.a.g_2;
import cn.sharesdk.framework.a.h_2;
import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.f_2;
import cn.sharesdk.framework.utils.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SohuApiClient extends f_2 {
    private static SohuApiClient instance;
    private String appKey;
    private String appSecret;
    private String accessToken;
    private String redirectUri;
    private h_2 httpClient;

    private SohuApiClient(Platform platform) {
        super(platform);
        this.httpClient = h_2.a();
    }

    /**
     * Creates the instance on first use with the platform passed then; later calls return that
     * same instance whatever platform they pass.
     */
    public static SohuApiClient getInstance(Platform platform) {
        if (instance == null)
            instance = new SohuApiClient(platform);

        return instance;
    }

    private boolean hasInternetPermission(Context context) {
        int perm = context.checkCallingOrSelfPermission("android.permission.INTERNET");
        // 0 is PackageManager.PERMISSION_GRANTED, so this is true only when the app or its caller
        // holds INTERNET.
        return perm == 0;
    }

    public HashMap<String, Object> getUserInfo() {
        try {
            ArrayList httpParams = new ArrayList();
            d_2 authParams = new d_2("access_token", this.accessToken);
            httpParams.add(authParams);
            String response = this.httpClient.a("https://api.sohu.com/rest/i/prv/1/user/get-basic-info", httpParams, (ArrayList) null, (ArrayList) null, "/rest/i/prv/1/user/get-basic-info", c());
            // Only a non-empty body is parsed; an empty body and a caught exception both end in
            // null.
            if ((response != null) && (response.length() > 0))
                return new cn.sharesdk.framework.utils.d_2().a(response);
        } catch (Throwable t) {
            e_2.b(t);
        }

        return null;
    }

    public HashMap<String, Object> request(String url, String method, HashMap<String, Object> params, HashMap<String, String> fileParams) {
        HashMap reqAPI = null;
        // Without a method nothing is sent. A method other than GET or POST, compared in upper
        // case, also sends nothing: response stays null and the method returns null.
        if (method == null) {
            return null;
        }

        ArrayList httpParams = new ArrayList();
        if ((params != null) && (params.size() > 0)) {
            for (Map.Entry entry : params.entrySet()) {
                // String.valueOf turns a null value into the text null; each value then goes
                // through a_2.c with utf-8 before being added.
                String v = String.valueOf(entry.getValue());
                v = cn.sharesdk.framework.utils.a_2.c(v, "utf-8");
                d_2 p = new d_2((String) entry.getKey(), v);
                httpParams.add(p);
            }
        }

        // The token is appended after the caller's parameters, so a caller-supplied access_token
        // is sent in addition to this one.
        d_2 authParams = new d_2("access_token", this.accessToken);
        httpParams.add(authParams);
        // A POST sends one file from fileParams (the last entry iterated); a GET sends none.
        d_2 file = null;
        if (fileParams != null)
            for (Map.Entry<String, String> entry : fileParams.entrySet())
                file = new d_2(entry.getKey(), entry.getValue());
        String response = null;
        try {
            if ("GET".equals(method.toUpperCase()))
                response = new g_2().a(url, httpParams, null, null);
            else if ("POST".equals(method.toUpperCase())) {
                response = new g_2().a(url, httpParams, file, null, null);
            }

        } catch (Throwable t) {
            e_2.b(t);
        }

        if ((response != null) && (response.length() > 0)) {
            cn.sharesdk.framework.utils.d_2 h = new cn.sharesdk.framework.utils.d_2();
            reqAPI = h.a(response);
        }
        return reqAPI;
    }

    public void authorize(AuthorizeListener listener) {
        // The permission is checked first, so without INTERNET the listener receives an error and
        // b is never called.
        boolean hasINTERNET = hasInternetPermission(a.getContext());
        if (!hasINTERNET)
            listener.onError(new Throwable("application does not have the permission to connect the internet"));
        else
            b(listener);
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setAppInfo(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public HashMap<String, Object> addBookmark(String url, String comment) {
        try {
            ArrayList httpParams = new ArrayList();
            // Only the URL goes through a_2.c; the comment is sent as the title unchanged.
            String urlNew = cn.sharesdk.framework.utils.a_2.c(url, "utf-8");
            d_2 parm1 = new d_2("url", urlNew);
            httpParams.add(parm1);
            d_2 parm2 = new d_2("title", comment);
            httpParams.add(parm2);
            d_2 authParams = new d_2("access_token", this.accessToken);
            httpParams.add(authParams);

            String response = this.httpClient.a("https://api.sohu.com/rest/k/prv/1/bookmark/add", httpParams, (d_2) null, (ArrayList) null, "/rest/k/prv/1/bookmark/add", c());
            if ((response != null) && (response.length() > 0)) {
                return new cn.sharesdk.framework.utils.d_2().a(response);
            }
        } catch (Throwable loge) {
            e_2.b(loge);
        }
        return null;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAuthorizeUrl() {
        StringBuffer buf = new StringBuffer();
        buf.append("/oauth2/authorize").append("?client_id=" + this.appKey)
                .append("&redirect_uri=" + this.redirectUri).append("&response_type=token")
                .append("&scope=open_bookmark_write|open_bookmark_read|open_content_read|open_content_write");
        ShareSDK.logApiEvent("/oauth2/authorize", c());
        return "https://api.sohu.com" + buf.toString();
    }

    public String getRedirectUri() {
        return this.redirectUri;
    }

    /**
     * Supplies the WebView client that recognizes the redirect and extracts the token for this
     * platform's authorize flow.
     */
    public cn.sharesdk.framework.authorize.b_2 getAuthorizeWebviewClient(cn.sharesdk.framework.authorize.g_2 authorize) {
        return new SohuWebAuthorizeClient(authorize);
    }
}
