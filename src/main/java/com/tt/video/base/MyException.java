/*
 * Exception whose message is JSON text that the constructor parses into a BaseBean at once.
 */
package com.tt.video.base;

import com.google.gson.Gson;

public class MyException extends IllegalStateException {

    public BaseBean errorBean;
    public MyException(String msg) {
        super(msg);
        // Gson throws on malformed JSON, so a non-JSON message makes construction itself fail.
        this.errorBean=new Gson().fromJson(msg, BaseBean.class);
    }

    public BaseBean getErrorBean() {
        return errorBean;
    }
}
