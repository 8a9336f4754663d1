/*
 * Wraps a list of ListBean records. Each record holds vod_id, vod_name, vod_pic_thumb, a long
 * time, two boolean selection flags and three ulog_ ints. Both classes implement Serializable.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class CollListData implements Serializable{

    /**
     * Null until set; the getter hands back this same list, so edits through it change this
     * object's contents.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public static class ListBean implements Serializable {

        public int vod_id;
        public String vod_name;
        public String vod_pic_thumb;
        public long time;

        /**
         * Both flags start false, and neither constructor touches them. Their getters
         * isShowChoose() and isCheck() pair with setShowChoose and setCheck, so bean-style tools
         * see properties named showChoose and check, not the field names.
         */
        public boolean isShowChoose = false;
        public boolean isCheck = false;

        /**
         * Leaves every field at its default: 0 for ints, null for Strings, 0L for time and false
         * for the flags.
         */
        public ListBean() {
        }

        /**
         * Fills only the four display fields; the ulog_ ints stay 0 and both flags stay false.
         */
        public ListBean(int vod_id, String vod_name, String vod_pic_thumb, long time) {
            this.vod_id = vod_id;
            this.vod_name = vod_name;
            this.vod_pic_thumb = vod_pic_thumb;
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public int getVod_id() {
            return vod_id;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic_thumb() {
            return vod_pic_thumb;
        }

        public boolean isShowChoose() {
            return isShowChoose;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setShowChoose(boolean showChoose) {
            isShowChoose = showChoose;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }

        public void setVod_name(String vod_name) {
            this.vod_name = vod_name;
        }

        public void setVod_pic_thumb(String vod_pic_thumb) {
            this.vod_pic_thumb = vod_pic_thumb;
        }

        /**
         * Declared after the accessors above but part of the same object. No constructor sets
         * them, so they stay 0 until a setter or a direct write assigns them.
         */
        public int ulog_id;
        public int ulog_nid;
        public int ulog_sid;
        public int getUlog_id() {
            return ulog_id;
        }

        public int getUlog_nid() {
            return ulog_nid;
        }

        public int getUlog_sid() {
            return ulog_sid;
        }

        public void setUlog_id(int ulog_id) {
            this.ulog_id = ulog_id;
        }

        public void setUlog_nid(int ulog_nid) {
            this.ulog_nid = ulog_nid;
        }

        public void setUlog_sid(int ulog_sid) {
            this.ulog_sid = ulog_sid;
        }
    }
}
