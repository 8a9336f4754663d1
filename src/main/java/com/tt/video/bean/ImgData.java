package com.tt.video.bean;

import java.io.Serializable;

/** Where the server stored an uploaded image. */
public class ImgData implements Serializable {

    public String url;

    public String getUrl() {
        return url;
    }
}
