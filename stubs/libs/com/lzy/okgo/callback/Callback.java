// Stand-in for OkGo 3's com.lzy.okgo.callback.Callback: what a request reports, in this order:
// onStart (main thread), convertResponse (worker), onSuccess or onError (main thread), onFinish (main thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
