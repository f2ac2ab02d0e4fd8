// Stand-in for RxHttp's request builder (library not served): real requests through OkHttp.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.OrignResponseParser;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.parse.SimpleParser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * One request: GET sends the params as query, form kinds as a form (multipart once a file is
 * added), JSON kinds as a JSON object (or the text given to setJsonParams). as* methods run the
 * call on Schedulers.io() and parse the response with the named parser.
 */
public class RxHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    enum Kind { QUERY, FORM, JSON }

    private final String method;
    private final String url;
    private final Kind kind;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private String jsonParams;
    private boolean onCurrent;

    RxHttp(String method, String url, Kind kind) {
        this.method = method;
        this.url = url;
        this.kind = kind;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam("GET", url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam("POST", url);
    }

    public static RxHttpFormParam putForm(String url) {
        return new RxHttpFormParam("PUT", url);
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam("POST", url);
    }

    public static void setResponseCodeListener(DefaultConfig.ResponseCodeListener listener) {
        DefaultConfig.setResponseCodeListener(listener);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public RxHttp addHeader(String key, String value) {
        if (key != null && value != null) headers.addUnsafeNonAscii(key, value);
        return this;
    }

    /** A null value leaves the param out. */
    public RxHttp add(String key, Object value) {
        if (value != null) params.put(key, value);
        return this;
    }

    public RxHttp add(String key, Object value, boolean isAdd) {
        return isAdd ? add(key, value) : this;
    }

    public RxHttp add(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) add(e.getKey(), e.getValue());
        }
        return this;
    }

    public RxHttp addFile(String key, File file) {
        if (kind != Kind.FORM) throw new IllegalStateException("files go with form requests only");
        files.put(key, file);
        return this;
    }

    public RxHttp setJsonParams(String json) {
        if (kind != Kind.JSON) throw new IllegalStateException("JSON text goes with JSON requests only");
        jsonParams = json;
        return this;
    }

    /** Runs the call on the subscribing thread instead of Schedulers.io(). */
    public RxHttp subscribeOnCurrent() {
        onCurrent = true;
        return this;
    }

    public Request buildRequest() {
        // A path alone goes to the default domain, as the generated RxHttp does with the app's domain.
        HttpUrl httpUrl = HttpUrl.get(url.startsWith("http") ? url
                : com.yb.ballworld.common.api.BaseHttpApi.getBaseUrl() + url);
        RequestBody body = null;
        if (kind == Kind.QUERY) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            httpUrl = b.build();
        } else if (kind == Kind.JSON) {
            body = RequestBody.create(JSON, jsonParams != null ? jsonParams : GsonUtil.toJson(params));
        } else if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) b.add(e.getKey(), String.valueOf(e.getValue()));
            body = b.build();
        } else {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) b.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            for (Map.Entry<String, File> e : files.entrySet()) {
                File f = e.getValue();
                // Every file goes up as application/octet-stream, where RxHttp proper guesses the
                // part's type from the file name.
                b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
            body = b.build();
        }
        return new Request.Builder().url(httpUrl).headers(headers.build()).method(method, body).build();
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        Observable<T> o = Observable.<T>create(emitter -> {
            Call call = getOkHttpClient().newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            T result;
            try (Response response = call.execute()) {
                result = parser.onParse(response);
            } catch (Throwable e) {
                reportCode(e);
                emitter.tryOnError(e);
                return;
            }
            if (result == null) {
                emitter.tryOnError(new NullPointerException("parser returned null for " + url));
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
        return onCurrent ? o : o.subscribeOn(Schedulers.io());
    }

    /** Hands numeric error codes to the listener set with setResponseCodeListener. */
    private static void reportCode(Throwable e) {
        DefaultConfig.ResponseCodeListener listener = DefaultConfig.getResponseCodeListener();
        if (listener == null || !(e instanceof ParseException)) return;
        try {
            listener.onResult(Integer.parseInt(((ParseException) e).getErrorCode()), e.getMessage());
        } catch (NumberFormatException ignored) {
        }
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<java.util.List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseListParser<T>(type));
    }

    public <T> Observable<T> asOrignResponse(Class<T> type) {
        return asParser(new OrignResponseParser<T>(type));
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asParser(new SimpleParser<T>(type));
    }

    public Observable<String> asString() {
        return asObject(String.class);
    }
}
