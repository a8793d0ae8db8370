/*
 * Fetches A/B test configuration from a remote server, parses it into experiments with parameters,
 * and serves parameter lookups through static methods backed by one shared instance. init must run
 * first: it opens the preference store, parses any previously saved response so lookups work
 * before the network answers, and then starts a request. requestAbConfig builds query parameters
 * from whichever user and device identifiers exist. Its callback parses the body through
 * extractAbConfigFromResponse, retrying while retryTimes allows. A successful parse swaps in the
 * new config, marks it loaded and saves the raw response for the next start.
 */
package com.tortanix.tracker.abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.abtest.data.AbConfig;
import com.tortanix.tracker.abtest.data.Experiment;
import com.tortanix.tracker.utils.CommonUtil;
import com.tortanix.tracker.utils.HttpService;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbService {
    /**
     * Every static method reads this instance, so init must be called before any of them.
     */
    private static AbService instance;

    private Context context;
    private SharedPreferences sharedPreferences;
    private String appName = "洋码头买家app";

    private AbConfig config;
    /**
     * Set only after a response parses fully, including the cached one read at init;
     * getExperimentParam returns defaults until then.
     */
    private boolean configLoaded = false;
    /**
     * Rejects overlapping requests: set when a request starts, and cleared on each failure path
     * before a retry or when the callback finishes.
     */
    private boolean loading = false;
    /**
     * Remaining retries for the current load; starting at 3, a request that keeps failing is sent
     * four times in all.
     */
    private int retryTimes = 3;

    HttpService httpService;

    private AbService() {
    }

    public static void init(Context context, String cuserid, String cookieId) {
        // Each call builds a new instance, so config loaded by an earlier one carries over only
        // through the saved preference.
        instance = new AbService();
        instance.context = context;
        instance.sharedPreferences = context.getSharedPreferences("ymt_abservice_pref", Context.MODE_PRIVATE);

        instance.initInstance(context, cuserid, cookieId);
    }

    /**
     * if the ab config loaded or is loading, this request not send
     */
    public static void tryLoadAbConfig() {
        if (instance.configLoaded || instance.loading) {
            // nothing to do
            return;
        }
        String cuserid = YLogger.getUserId();
        String cookieId = YLogger.getCookieId();
        // Each explicit load starts with a full retry budget, while retries inside requestAbConfig
        // count it down.
        instance.retryTimes = 3;
        instance.requestAbConfig(cuserid, cookieId);
    }

    private void initInstance(Context context, String cuserid, String cookieId) {
        httpService = HttpService.instance();
        config = new AbConfig();

        // Reuses the response saved by the last successful parse, so experiments are available
        // before the network request completes; a JSONException here is only printed and the empty
        // AbConfig from the line above stays.
        String ongoingConfigResp = getPref("config_resp", "");
        if (!TextUtils.isEmpty(ongoingConfigResp)) {
            try {
                extractAbConfigFromResponse(ongoingConfigResp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        retryTimes = 3;
        requestAbConfig(cuserid, cookieId);
    }


    /**
     * commit writes synchronously, so the value is stored before this returns.
     */
    public static void putPref(String key, String value) {
        instance.sharedPreferences
                .edit()
                .putString(key, value)
                .commit();
    }

    public static String getPref(String key, String defValue) {
        return instance.sharedPreferences
                .getString(key, defValue);
    }



    /**
     * Loads the config asynchronously; the loading flag turns a second call into a no-op while one
     * is in flight, so retry paths clear it before calling back in.
     */
    public void requestAbConfig(final String cuserid, final String cookieId) {
        // if loading, return directly
        if (loading) {
            return;
        }

        loading = true;

        String yid = "";
        String imei = "";
        String userAgent = "android-ylog-sdk";
        // Identifiers and the user agent come from YLogger only when it is initialised; otherwise
        // yid and imei stay empty and the fixed agent string is used.
        if (YLogger.isInited()) {
            yid = YLogger.getInstance().contextController.getYid();
            imei = YLogger.getInstance().systemController.getImei();
            String deviceModel = YLogger.getInstance().systemController.getSystemInfo("device_model");

            String oldUserAgent = YLogger.getUserAgent();
            if (TextUtils.isEmpty(oldUserAgent)) {
                userAgent = "android-ylog-sdk. device model:" + deviceModel;
            } else {
                // The device model is appended with no separator, e.g. agent "UA/1" and model "M1"
                // give "UA/1M1".
                userAgent = oldUserAgent + deviceModel;
            }
        }


        // With all four identifiers empty no request is sent, and the flag is released so a later
        // call can try again.
        if (
                TextUtils.isEmpty(cuserid) &&
                        TextUtils.isEmpty(cookieId) &&
                        TextUtils.isEmpty(yid) &&
                        TextUtils.isEmpty(imei)) {

            loading = false;
            return;
        }

        // Only non-empty identifiers become query parameters; app, osid and appversion are added
        // every time.
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(yid)) {
            param.put("yid", yid);

        }
        if (!TextUtils.isEmpty(cookieId)) {
            param.put("cookieid", cookieId);

        }
        if (!TextUtils.isEmpty(cuserid)) {
            param.put("userid", cuserid);

        }
        if (!TextUtils.isEmpty(imei)) {
            param.put("imei", imei);
        }

        param.put("app", appName);
        String osId = YLogger.getInstance().systemController.getOsId();
        String vname = YLogger.getInstance().systemController.getAppVersion();
        param.put("osid", osId);
        param.put("appversion", vname);

        CommonUtil.d(param.toString());

        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        httpService.asyncGet(YLogger.config.abServer, headers, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CommonUtil.e("get abconfig failed: error=" + e.getMessage());
                loading = false;
                // The flag is cleared first so the recursive call is not rejected as already
                // loading.
                if (retryTimes > 0) {
                    retryTimes--;
                    requestAbConfig(cuserid, cookieId);
                }
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

                        String resultString = "";
                        // Records that a retry has already set loading again, so the finally block
                        // must leave it set.
                        boolean retried = false;
                        try {
                            byte[] resultBytes = response.body().bytes();
                            resultString = new String(resultBytes, Charset.forName("utf8"));
                            extractAbConfigFromResponse(resultString);
                        } catch (JSONException e) {
                            // Malformed JSON or a missing app object: retried while budget
                            // remains, and the body is reported.
                            loading = false;

                            if (retryTimes > 0) {
                                retryTimes--;
                                retried = true;
                                requestAbConfig(cuserid, cookieId);
                            }

                            if (YLogger.isInited()) {
                                YLogger.reportError("init ab service failed, resp=" + resultString, e);
                            }

                        } catch (IllegalArgumentException e2) {
                            // Empty domains, experiments or test groups: reported but not retried.
                            loading = false;

                            if (YLogger.isInited()) {
                                YLogger.reportError("ab response json is not legal. params=" + param.toString() + " resp="
                                        + resultString, e2);
                            }
                        } finally {
                            // Runs after every outcome; loading is cleared unless a retry is already
                            // in flight, and the body is closed here on every path.
                            if (!retried) {
                                loading = false;
                            }

                            // close it
                            response.body().close();
                        }
                    }

                } else {
                    // Non-200 status: the body is closed, then the request is retried like a
                    // network failure.
                    response.body().close();
                    loading = false;
                    if (retryTimes > 0) {
                        retryTimes--;
                        requestAbConfig(cuserid, cookieId);
                    }
                }

            }
        });

    }


    /**
     * The new config replaces the old one only after every experiment has been read, so any
     * exception leaves the previous config, the loaded flag and the saved response unchanged.
     */
    void extractAbConfigFromResponse(String resultString) throws JSONException, IllegalArgumentException {
        JSONObject rootJson = new JSONObject(resultString);
        JSONObject appJson = rootJson.optJSONObject("app");
        if (appJson == null) {
            throw new JSONException("ab config app empty");
        }
        AbConfig curConfig = new AbConfig();
        curConfig.setName(appJson.optString("name"));
        curConfig.setVersion(appJson.optString("version"));

        // Published before the domains are validated, so a response that later fails still updates
        // this common value.
        YLogger.getInstance().contextController.putCommonKV("abtest_version", curConfig.getVersion());

        JSONArray domainsJson = appJson.optJSONArray("domains");
        if (domainsJson == null || domainsJson.length() <= 0) {
            throw new IllegalArgumentException("ab config domain empty");
        }

        // Only the first domain is read; any others are ignored.
        JSONObject domainJson = domainsJson.optJSONObject(0);
        JSONArray experimentsJson = domainJson.optJSONArray("experiments");
        if (experimentsJson == null || experimentsJson.length() <= 0) {
            throw new IllegalArgumentException("ab config experiments empty");
        }

        int experimentCount = experimentsJson.length();
        for (int i = 0; i < experimentCount; i++) {
            JSONObject experimentJson = experimentsJson.optJSONObject(i);
            Experiment experiment = new Experiment();

            experiment.setName(experimentJson.optString("name"));
            experiment.setDetail(experimentJson.optString("detail"));
            experiment.setId(experimentJson.optInt("id"));

            JSONArray testGroupsJson = experimentJson.optJSONArray("testGroups");
            if (testGroupsJson == null || testGroupsJson.length() <= 0) {
                throw new IllegalArgumentException("ab config experiment testgroups empty");
            }

            // Only the first test group of each experiment supplies parameters; an empty
            // parameters array is accepted and yields an experiment with none.
            JSONObject testGroupJson = testGroupsJson.optJSONObject(0);
            // add parameters
            JSONArray parametersJson = testGroupJson.optJSONArray("parameters");
            if (parametersJson == null) {
                throw new IllegalArgumentException("ab config experiment parameters empty");
            }

            int paramsCount = parametersJson.length();
            for (int j = 0; j < paramsCount; j++) {
                JSONObject curParamJson = parametersJson.optJSONObject(j);
                experiment.putParam(curParamJson.optString("name"),
                        curParamJson.optString("value"));
            }

            // Experiments are keyed by their name field, so getExperiment and getExperimentParam
            // look them up by name, not id.
            curConfig.putExp(experiment.getName(), experiment);
        }

        this.config = curConfig;
        this.configLoaded = true;
        // write it
        putPref("config_resp", resultString);
    }

    public static boolean isConfigLoaded() {
        return instance.configLoaded;
    }

    public static AbConfig getConfig() {
        return instance.config;
    }

    public static Experiment getExperiment(String name) {
        return instance.config.getExperimentMap().get(name);
    }

    /**
     * Returns def when nothing has loaded yet or the experiment name is unknown; a missing
     * parameter is left to Experiment.getParam with the same default.
     */
    public static String getExperimentParam(String expName, String name, String def) {
        if (!instance.configLoaded) {
            return def;
        }

        Experiment experiment = instance.config.getExperimentMap().get(expName);
        if (experiment == null) {
            return def;
        }

        return experiment.getParam(name, def);
    }
}
