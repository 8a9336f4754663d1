/*
 * Holds one reply's list of QusetionBean items; getList returns the field itself.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class QusetionData implements Serializable {

    public List<QusetionBean> list;

    public List<QusetionBean> getList() {
        return list;
    }
}
