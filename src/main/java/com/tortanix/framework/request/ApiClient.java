/*
 * Builds HTTP requests with a fluent Builder and runs them through one Retrofit service that is
 * created once from the base URL and shared by every builder. Setters fill the URL, query params,
 * cache params, headers and body. Each execute variant then calls prepareRequest, which merges
 * cache params into the query and adds version and signature headers. It then passes the Rx
 * observable and the callback to factory.subscribe. Call the setters before execute. Call
 * setApiVersion before addSignedParams, because that method reads apiVersion at the moment it is
 * called.
 */
package com.tortanix.framework.request;

import android.text.TextUtils;

import com.tortanix.framework.app.App;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;

public class ApiClient {

    /**
     * These static fields are set when the class loads, so a change to ApiEndpoints.baseUrl after
     * that does not reach the shared service.
     */
    private static String baseUrl = ApiEndpoints.baseUrl;
    private static ApiServiceFactory factory = new ApiServiceFactory();
    private static ApiServiceFactory.ApiService service = factory.createService(baseUrl);

    public static class Builder {
        private String url;
        /**
         * True once addSignedParams has put JSON signature headers in place; buildSignedHeaders
         * then skips signing the query params.
         */
        private boolean signed;
        private Map<String, String> queryParams = new HashMap<>();
        /**
         * Kept apart from queryParams until mergeCache runs, so the signature covers them only
         * when it is computed at execute time.
         */
        private Map<String, String> cacheParams = new HashMap<>();
        private Map<String, String> headers = new HashMap<>();
        private RequestBody body;
        private Map<String, RequestBody> bodyParams = new HashMap<>();
        private BaseCallback callback;
        private String apiVersion = "1.0.0";

        /**
         * Leaves url unset; only the path constructor assigns it.
         */
        public Builder() {
            this.callback = new BaseCallback();
            initDefaults();
        }

        public Builder(String path) {
            this.callback = new BaseCallback();
            init(path);
        }

        public Builder setApiVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /**
         * Writes User-Agent into the caller's map before copying it, so that map is modified and
         * any User-Agent the caller set there is replaced.
         */
        public Builder addHeaders(Map<String, String> headers) {
            headers.put("User-Agent", App.getInstance().getHeaderString());
            this.headers.putAll(headers);
            return this;
        }

        public Builder addSignedParams(JSONObject jsonObject) {
            headers.putAll(ApiSigner.buildSignedJsonParams(jsonObject, apiVersion));
            signed = true;
            return this;
        }

        public Builder addQueryParams(Map<String, String> params) {
            queryParams.putAll(params);
            return this;
        }

        /**
         * Copies the input first because addCommonParams writes into the map it receives. Each
         * call replaces earlier cache params rather than adding to them.
         */
        public Builder setCacheParams(Map<String, String> cacheParams) {
            Map<String, String> params = new HashMap<>();
            params.putAll(cacheParams);
            Map<String, String> resultParams = LegacyRequests.addCommonParams(params);
            this.cacheParams = resultParams;
            return this;
        }

        private void initDefaults() {
            init(null);
        }

        /**
         * Resets queryParams; a null or empty path leaves url as it was.
         */
        private void init(String path) {
            queryParams = new HashMap<>();
            if (!TextUtils.isEmpty(path)) {
                url = ApiEndpoints.toAbsoluteUrl(path);
            }
        }

        public Builder setBody(JSONObject jsonObject) {
            this.body = RequestBody.create(ApiServiceFactory.jsonType, jsonObject.toString());
            return this;
        }

        public Builder setCallback(BaseCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Sends a GET built from url, the merged query params and headers.
         */
        public <T> ResponseSubscriber execute(final Class<T> clazz) {
            prepareRequest();
            Observable<Response<String>> ob = service.get(url, queryParams, headers);
            return factory.subscribe(ob, clazz, callback);
        }

        public <T> ResponseSubscriber execute() {
            return execute((Class<T>) null);
        }

        /**
         * Posts the body set by setBody; without setBody, body is null.
         */
        public <T> ResponseSubscriber executeBodyAs(final Class<T> clazz) {
            prepareRequest();
            Observable<Response<String>> ob = service.postBody(url, headers, body);
            return factory.subscribe(ob, clazz, callback);
        }

        public ResponseSubscriber executeRawBody() {
            prepareRequest();
            Observable<Response<String>> ob = service.postBodyRaw(url, headers, body);
            return factory.subscribe(ob, callback);
        }

        /**
         * The merge must run first, so that the unsigned path signs the cache params together with
         * the query params.
         */
        private void prepareRequest() {
            mergeCache();
            buildSignedHeaders();
        }

        private void mergeCache() {
            queryParams.putAll(cacheParams);
        }

        private void buildSignedHeaders() {
            // accept-version is always set, even when signing is skipped because addSignedParams
            // already produced the signature headers.
            headers.put("accept-version", apiVersion);
            if (!signed) {
                headers.putAll(ApiSigner.buildHeaders(queryParams, apiVersion));
            }
        }
    }
}
