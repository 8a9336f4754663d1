/*
 * Holds the reply's type entries; getList returns the stored list itself.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

/** The types that have a ranking list. */
public class TopTypeListData implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each entry pairs a numeric type_id with the type_name shown for it.
     */
    public static class ListBean implements Serializable {

        public int type_id;
        public String type_name;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
