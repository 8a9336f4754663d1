package com.tt.video.callbck;

import android.app.Activity;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the reply body with Gson into the type argument of the anonymous subclass, e.g.
 * new JsonCallback<ResponseBean<AdvertData>>(this) { ... }. A body that is not that JSON reaches
 * onError instead of onSuccess.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public Activity activity;

    public JsonCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = new Gson().fromJson(response.body().charStream(), type);
        response.close();
        if (data == null) {
            throw new IllegalStateException("empty body");
        }
        return data;
    }
}
