/*
 * Wraps a list of ListBean rows. Each row holds int ids, vod_ display Strings, a progress int, a
 * percent String and two boolean flags. Every accessor reads or writes one public field with no
 * checks.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryData implements Serializable{

    /**
     * Null until set; getList returns this same reference.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        public int id;
        public int vod_id;
        /**
         * sid and nid are ints separate from id and vod_id. Each defaults to 0, so 0 is also what
         * a missing value reads as.
         */
        public int sid;
        public int nid;
        public String name;
        /**
         * progress is an int and percent is a String; the bean does not derive one from the other,
         * so the two can disagree.
         */
        public int progress;
        public String percent;
        public String vod_name;
        /**
         * vod_pic and vod_pic_thumb are two independent Strings, either of which may be null.
         */
        public String vod_pic;
        public String vod_remarks;
        public String vod_pic_thumb;

        //是否显示选择框
        public boolean isShow = false;
        //是否选中
        public boolean isCheck = false;

        public int getId() {
            return id;
        }

        public int getVod_id() {
            return vod_id;
        }

        public int getSid() {
            return sid;
        }

        public int getNid() {
            return nid;
        }

        public String getName() {
            return name;
        }

        public int getProgress() {
            return progress;
        }

        public String getPercent() {
            return percent;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic() {
            return vod_pic;
        }

        public String getVod_remarks() {
            return vod_remarks;
        }

        public String getVod_pic_thumb() {
            return vod_pic_thumb;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setNid(int nid) {
            this.nid = nid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setVod_name(String vod_name) {
            this.vod_name = vod_name;
        }

        public void setVod_pic(String vod_pic) {
            this.vod_pic = vod_pic;
        }

        public void setVod_remarks(String vod_remarks) {
            this.vod_remarks = vod_remarks;
        }

        public void setVod_pic_thumb(String vod_pic_thumb) {
            this.vod_pic_thumb = vod_pic_thumb;
        }

        /**
         * The accessor names isShow/setShow and isCheck/setCheck make the bean property names show
         * and check, which differ from the field names isShow and isCheck.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
