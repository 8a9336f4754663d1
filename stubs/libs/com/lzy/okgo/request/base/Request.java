// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request: one request with its tag, headers and
// params; execute() runs it on OkHttp in the background and reports to the Callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "OkGo worker");
        t.setDaemon(true);
        return t;
    });

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** Caching is not done by the stand-in. */
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    /** Caching is not done by the stand-in. */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    /** Builds the OkHttp request from the common headers and params of OkGo followed by this request's own. */
    protected abstract okhttp3.Request build(okhttp3.Headers headers, HttpParams params);

    public void execute(Callback<T> callback) {
        onMain(() -> {
            callback.onStart((Request<T, ? extends Request>) this);
            OkGo okGo = OkGo.getInstance();
            // OkGo 3 copies the common headers and params, plus default Accept-Language and
            // User-Agent headers, into each request when it is created; this stub adds no default
            // headers and reads the common ones only when execute runs.
            HttpHeaders allHeaders = new HttpHeaders();
            allHeaders.put(okGo.getCommonHeaders());
            allHeaders.put(headers);
            HttpParams allParams = new HttpParams();
            allParams.put(okGo.getCommonParams());
            allParams.put(params);
            Call call;
            try {
                okhttp3.Headers.Builder h = new okhttp3.Headers.Builder();
                for (Map.Entry<String, String> e : allHeaders.headersMap.entrySet()) h.set(e.getKey(), e.getValue());
                call = okGo.newCall(build(h.build(), allParams).newBuilder().tag(tag).build());
            } catch (RuntimeException e) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(null, callback, Response.error(null, e)));
                return;
            }
            WORKERS.execute(() -> run(okGo, call, callback));
        });
    }

    private void run(OkGo okGo, Call call, Callback<T> callback) {
        okhttp3.Response raw = null;
        Response<T> result;
        try {
            for (int attempt = 0; ; attempt++) {
                try {
                    raw = call.execute();
                    break;
                } catch (IOException e) {
                    okGo.finished(call);
                    if (call.isCanceled() || attempt >= okGo.getRetryCount()) throw e;
                    call = okGo.newCall(call.request());
                }
            }
            // Any status outside 200 to 299 goes to onError in this stub, whereas OkGo 3 treats
            // only 404 and codes of 500 or more as errors and passes other codes, such as 401, to
            // convertResponse and onSuccess.
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
            result = Response.success(callback.convertResponse(raw), raw);
        } catch (Throwable t) {
            result = Response.error(raw, t);
        } finally {
            if (raw != null) raw.close();
        }
        Call done = call;
        Response<T> response = result;
        // the call stays known to cancelTag until its answer is delivered
        onMain(() -> deliver(done, callback, response));
    }

    private static <T> void deliver(Call call, Callback<T> callback, Response<T> response) {
        if (call != null) OkGo.getInstance().finished(call);
        if (call != null && call.isCanceled()) return;
        if (response.isSuccessful()) callback.onSuccess(response);
        else callback.onError(response);
        callback.onFinish();
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
