/*
 * Wraps a list of ListBean entries, each with String img, tv_url and title fields and an int
 * livetv_id, all read and written through plain accessors.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class LiveListData implements Serializable{

    /**
     * Null until set; the getter returns this same reference.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        public String img;
        public String tv_url;
        public String title;
        /**
         * An int that reads 0 when unset, so a stored 0 cannot be told apart from a missing id.
         */
        public int livetv_id;

        public String getImg() {
            return img;
        }

        public String getTv_url() {
            return tv_url;
        }

        public String getTitle() {
            return title;
        }

        public int getLivetv_id() {
            return livetv_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTv_url(String tv_url) {
            this.tv_url = tv_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLivetv_id(int livetv_id) {
            this.livetv_id = livetv_id;
        }
    }
}
