// Stand-in for OkGo 3 (com.lzy.okgo.OkGo): the configuration the app sets up and the request factory.
// Requests run for real on the OkHttp 3 client set here (see request.base.Request).
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient client;
    private int retryCount;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private final Set<Call> calls = Collections.synchronizedSet(new HashSet<>());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Nothing to keep: the stand-in has no disk cache or cookie database that needs a context. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /** Caching is not done by the stand-in; every request goes to the network. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** Caching is not done by the stand-in. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** Extra attempts after an IO failure. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Creates a call on the client and keeps it until {@link #finished}, so cancelTag reaches it before it starts. */
    public Call newCall(okhttp3.Request request) {
        Call call = getOkHttpClient().newCall(request);
        calls.add(call);
        return call;
    }

    public void finished(Call call) {
        calls.remove(call);
    }

    /** Cancels the calls whose request carries this tag; a cancelled call reports nothing more. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        synchronized (calls) {
            for (Call call : calls) {
                if (tag.equals(call.request().tag())) call.cancel();
            }
        }
    }
}
