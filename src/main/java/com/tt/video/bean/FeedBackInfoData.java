/*
 * Holds a list named con of FeedBackRecodeData records. The getter returns the same list
 * reference, which is null until set.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackInfoData implements Serializable {

    public List<FeedBackRecodeData> con;

    public List<FeedBackRecodeData> getCon() {
        return con;
    }

    public void setCon(List<FeedBackRecodeData> con) {
        this.con = con;
    }
}
