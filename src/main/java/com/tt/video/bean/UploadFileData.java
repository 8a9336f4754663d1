/*
 * Holds two URL Strings for an uploaded file, raw_url and url, with no check that either is set or
 * that they differ.
 */
package com.tt.video.bean;

import java.io.Serializable;

public class UploadFileData implements Serializable {

    public String raw_url;
    public String url;

    public String getRaw_url() {
        return raw_url;
    }

    public String getUrl() {
        return url;
    }

    public void setRaw_url(String raw_url) {
        this.raw_url = raw_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
