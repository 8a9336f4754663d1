/*
 * Holds one reply's SearchData results; getList returns the stored list itself, not a copy.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class SearchListData implements Serializable {

    public List<SearchData> list;

    public List<SearchData> getList() {
        return list;
    }
}
