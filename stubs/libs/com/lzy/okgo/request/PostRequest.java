// Stand-in for OkGo 3's com.lzy.okgo.request.PostRequest: a POST with a form or multipart body.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.Headers;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build(Headers headers, HttpParams params) {
        return new okhttp3.Request.Builder().url(url).headers(headers).post(body(params)).build();
    }
}
