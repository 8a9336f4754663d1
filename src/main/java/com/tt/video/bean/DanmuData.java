/*
 * Wraps a list of ListBean entries, each holding an int at_time, a String content and an int
 * danmu_id behind plain accessors. Both classes implement Serializable.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class DanmuData implements Serializable{

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * An int whose unit this class does not fix. It defaults to 0, the same value an entry
         * that never set it would read.
         */
        public int at_time;
        public String content;
        public int danmu_id;

        public int getAt_time() {
            return at_time;
        }

        public String getContent() {
            return content;
        }

        public int getDanmu_id() {
            return danmu_id;
        }

        public void setAt_time(int at_time) {
            this.at_time = at_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDanmu_id(int danmu_id) {
            this.danmu_id = danmu_id;
        }
    }
}
