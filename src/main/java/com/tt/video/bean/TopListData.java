/*
 * Gson, as JsonCallback uses it, fills these public fields by key name, and any key the reply
 * lacks stays 0 or null; getList hands back the stored list, so changing it changes this object.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a ranking list. */
public class TopListData implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked video's id, title, picture, type, year, class and actors, kept exactly as
     * delivered; the getters only return the fields.
     */
    public static class ListBean implements Serializable {

        public int vod_id;
        public String vod_name;
        public String vod_pic;
        public int type_id;
        public String vod_year;
        public String vod_class;
        public String vod_actor;

        public int getVod_id() {
            return vod_id;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic() {
            return vod_pic;
        }

        public int getType_id() {
            return type_id;
        }

        public String getVod_year() {
            return vod_year;
        }

        public String getVod_class() {
            return vod_class;
        }

        public String getVod_actor() {
            return vod_actor;
        }
    }
}
