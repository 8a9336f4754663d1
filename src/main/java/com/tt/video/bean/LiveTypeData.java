/*
 * Serializable holder for a list of ListBean entries, each pairing an id with a type_name label.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

/** Live-TV channel types, one tab each. */
public class LiveTypeData implements Serializable {

    /**
     * Null until assigned, so readers must check it before iterating.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        public int id;
        public String type_name;

        public int getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
