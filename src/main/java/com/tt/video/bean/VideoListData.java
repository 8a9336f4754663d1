/*
 * Holds one reply's list of VideoData; getList returns the stored list itself.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListData implements Serializable {

    public List<VideoData> list;

    public List<VideoData> getList() {
        return list;
    }
}
