package com.tortanix.framework.request;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.JsonUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * Makes the service behind ApiClient: each call is an Observable of the HTTP answer as text,
 * sent on HttpDownloader's client, and subscribe hands its result to a BaseCallback.
 */
public class ApiServiceFactory {
    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");

    public interface ApiService {
        Observable<Response<String>> get(String url, Map<String, String> query, Map<String, String> headers);

        Observable<Response<String>> postBody(String url, Map<String, String> headers, RequestBody body);

        Observable<Response<String>> postBodyRaw(String url, Map<String, String> headers, RequestBody body);
    }

    /**
     * Relative urls are resolved against baseUrl.
     */
    public ApiService createService(final String baseUrl) {
        return new ApiService() {
            @Override
            public Observable<Response<String>> get(String url, Map<String, String> query, Map<String, String> headers) {
                HttpUrl.Builder u = resolve(baseUrl, url).newBuilder();
                for (Map.Entry<String, String> e : query.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
                return call(new Request.Builder().url(u.build()).headers(HttpDownloader.getInstance().buildHeaders(headers)).get().build());
            }

            @Override
            public Observable<Response<String>> postBody(String url, Map<String, String> headers, RequestBody body) {
                return call(new Request.Builder().url(resolve(baseUrl, url)).headers(HttpDownloader.getInstance().buildHeaders(headers)).post(body).build());
            }

            @Override
            public Observable<Response<String>> postBodyRaw(String url, Map<String, String> headers, RequestBody body) {
                return postBody(url, headers, body);
            }
        };
    }

    private static HttpUrl resolve(String baseUrl, String url) {
        return HttpUrl.get(ApiEndpoints.toAbsoluteUrl(baseUrl)).resolve(ApiEndpoints.toAbsoluteUrl(url));
    }

    private static Observable<Response<String>> call(final Request request) {
        return Observable.fromCallable(new Callable<Response<String>>() {
            @Override
            public Response<String> call() throws IOException {
                okhttp3.Response raw = HttpDownloader.getInstance().getClient().newCall(request).execute();
                ResponseBody body = raw.body();
                if (raw.isSuccessful()) {
                    String text = body.string();
                    return Response.success(text, raw);
                }
                return Response.error(ResponseBody.create(body.contentType(), body.bytes()), raw);
            }
        });
    }

    /**
     * A text answer is parsed into clazz first when clazz is given.
     */
    public <T> ResponseSubscriber subscribe(Observable<Response<String>> observable, final Class<T> clazz, BaseCallback callback) {
        if (clazz == null) return subscribe(observable, callback);
        Observable<Response<T>> parsed = observable.map(new rx.functions.Func1<Response<String>, Response<T>>() {
            @Override
            public Response<T> call(Response<String> r) {
                return r.isSuccessful() ? Response.success(JsonUtil.fromJson(r.body(), clazz), r.raw())
                        : Response.<T>error(r.errorBody(), r.raw());
            }
        });
        return new ResponseSubscriber<T>(parsed).subscribe2(callback);
    }

    public ResponseSubscriber subscribe(Observable<Response<String>> observable, BaseCallback callback) {
        return new ResponseSubscriber<String>(observable).subscribe2(callback);
    }
}
