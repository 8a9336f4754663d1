package com.tt.video.callbck;

/** The reply body as a String. */
public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {
}
