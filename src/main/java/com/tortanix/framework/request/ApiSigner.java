/*
 * Builds the header maps that sign requests. baseParams supplies app key, app version, device id,
 * accept-version and a server-clock timestamp. sign hashes those base fields together with the
 * request params. The returned map then gains "sign", a "ymt-pars" query string of session and
 * device fields from commonParams, and "cookieid". ymt-pars and cookieid are added after signing,
 * so the signature does not cover them. Request params feed only the signature and are not copied
 * into the returned map.
 */
package com.tortanix.framework.request;

import android.os.Build;
import android.text.TextUtils;

import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.AppConfig;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.Md5Utils;
import com.tortanix.framework.utils.StringConstants;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UrlUtils;
import com.tortanix.tracker.YLogger;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiSigner {

    /**
     * params may be null, in which case the signature covers only the base fields.
     */
    public static Map<String, String> buildSignedParams(Map<String, String> params, String apiVersion) {
        Map<String, String> baseParams = baseParams(apiVersion);
        String signature = sign(baseParams, params);
        baseParams.put("sign", signature);

        String commonPars = commonParams();
        baseParams.put("ymt-pars", commonPars);
        baseParams.put("cookieid", AndroidUtils.getDeviceUuid());
        return baseParams;
    }

    public static Map<String, String> buildHeaders(Map<String, String> queryParams, String apiVersion) {
        Map<String, String> headers = new HashMap<>();
        // Only an empty version adds User-Agent; a caller-supplied version gets no User-Agent from
        // here.
        if (TextUtils.isEmpty(apiVersion)) {
            apiVersion = "1.0.0";
            headers.put("User-Agent", App.getInstance().getHeaderString());
        }
        Map<String, String> signedParams = buildSignedParams(queryParams, apiVersion);
        headers.putAll(signedParams);
        return headers;
    }

    public static Map<String, String> buildSignedJsonParams(JSONObject params, String apiVersion) {
        if (TextUtils.isEmpty(apiVersion)) {
            apiVersion = "1.0.0";
        }
        return buildSignedJsonMap(params, apiVersion);
    }

    public static Map<String, String> buildSignedJsonMap(JSONObject params, String apiVersion) {
        Map<String, String> baseParams = baseParams(apiVersion);

        // A null JSON signs the base fields alone but still gets ymt-pars and cookieid.
        if (params == null) {
            String signature = sign(baseParams, null);
            baseParams.put("sign", signature);
        } else {
            // 使用map存储原始参数
            Map<String,String> paramMap = new HashMap<>();
            try {
                // 获取参数json串的迭代器
                Iterator<String> iterator = params.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();

                    // 如果当前元素是数组，则特殊处理
                    if (params.get(key) instanceof JSONArray) {
                        JSONArray array = (JSONArray) params.get(key);
                        for (int i = 0; i < array.length(); i++) {
                            // 每个元素的name
                            String newKey = key + String.format("[%d]", i);
                            paramMap.put(newKey, array.getString(i));
                        }
                        // 处理完毕后跳过后续处理
                        continue;
                    }

                    paramMap.put(key, params.getString(key));
                }

                String signature = sign(baseParams, paramMap);
                baseParams.put("sign", signature);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        String commonPars = commonParams();
        baseParams.put("ymt-pars", commonPars);
        baseParams.put("cookieid", AndroidUtils.getDeviceUuid());
        return baseParams;
    }

    /**
     * 获取基础请求参数
     * 用于构建验签的参数
     *
     * @return base request params
     */
    public static Map<String, String> baseParams(String apiVersion) {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("app-key", "android");
        baseParams.put("app-version", AndroidUtils.getVersionName(App.getInstance()));
        baseParams.put("deviceid", AndroidUtils.getDeviceUuid());
        baseParams.put("accept-version", apiVersion);
        // The timestamp changes on every call, so two signatures for the same params differ.
        baseParams.put("timestamp", String.valueOf(TimeUtils.getServerTimeMillis()));
        return baseParams;
    }

    /**
     * A logged-in account supplies the token and user id; otherwise a stored login entity supplies
     * them. With neither, both are left out. The map is returned encoded as a query string.
     */
    public static String commonParams() {
        UserSession.AccountInfo2 accountInfo = UserSession.getInstance().getAccountInfo();
        Map<String, String> commonParams = new HashMap<>();
        if (accountInfo.isLoggedIn()) {
            commonParams.put("accesstoken", accountInfo.getToken());
            commonParams.put("userid", accountInfo.getUserId());
        } else if (UserSession.getInstance().getLoginEntity() != null) {
            commonParams.put("accesstoken", UserSession.getInstance().getLoginEntity().AccessToken);
            commonParams.put("userid", UserSession.getInstance().getLoginEntity().UserId);
        }
            commonParams.put("format", "json");
            commonParams.put("imei", DensityUtils.getImei(App.getInstance()));
            commonParams.put("network", DensityUtils.getNetworkType());
            commonParams.put("client", "android");
            commonParams.put("type", "buyer");
            commonParams.put("channel", AppConfig.getInstance().getChannel());
            commonParams.put("os", Build.VERSION.RELEASE);
            // requestid is the device UUID followed directly by the server time in milliseconds.
            commonParams.put("requestid", AndroidUtils.getDeviceUuid() + TimeUtils.getServerTimeMillis());
            commonParams.put("yid", YLogger.getYid());
        return UrlUtils.buildQueryString(commonParams);
    }

    public static String sign(Map<String, String> baseParams, Map<String, String> reqParams) {
        // A TreeMap with this comparator orders keys by their string form. A request param with
        // the same key as a base field replaces the base value.
        Map<Object, String> signParams = new TreeMap<>(new Comparator<Object>() {
            @Override
            public int compare(Object obj1, Object obj2) {
                if (obj1 == null || obj2 == null) {
                    return 0;
                }
                return String.valueOf(obj1).compareTo(String.valueOf(obj2));
            }
        });
        signParams.putAll(baseParams);
        if (reqParams != null) {
            signParams.putAll(reqParams);
        }

        // Example: base {app-key:android, timestamp:9} plus request {a:x} hashes the constant,
        // then "axapp-keyandroidtimestamp9", then the constant again. If writing fails, the result
        // stays an empty string.
        String result = "";
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            output.write(StringConstants.constantString.getBytes("utf-8"));
            for (Object key : signParams.keySet()) {
                output.write(String.valueOf(key).getBytes("utf-8"));
                // A null value adds only its key to the hashed bytes.
                if (signParams.get(key) != null)
                    output.write(signParams.get(key).getBytes("utf-8"));
            }
            output.write(StringConstants.constantString.getBytes("utf-8"));
            byte[] bytes = output.toByteArray();
            output.close();
            result = Md5Utils.md5Hex(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
