package com.tt.video.bean;

import java.io.Serializable;

/** A legal text as HTML. */
public class HtmlTextData implements Serializable {

    public String data;

    public String getData() {
        return data;
    }
}
