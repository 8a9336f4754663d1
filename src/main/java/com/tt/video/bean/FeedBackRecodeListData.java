/*
 * Holds the FeedBackRecodeData entries of one list reply; list stays null until set.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackRecodeListData implements Serializable {

    public List<FeedBackRecodeData> list;

    public List<FeedBackRecodeData> getList() {
        return list;
    }
}
