/*
 * Carries one list of video entries, each a ListBean with two ids, a title, a play count, a
 * collection flag, a name, two pictures, a class, a type and a link. Every member is a public
 * field behind a one-line getter and setter, with no checks, so values arrive exactly as the
 * filler set them.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class TingvodListData implements Serializable {


    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * id and vod_id are separate ints; nothing here ties one to the other, and both are 0 when
         * unset.
         */
        public int id;
        /**
         * An int rather than a boolean, so callers compare it with numbers; it stays 0 when unset.
         */
        public int is_collection;
        public int play_num;
        public String title;
        public int vod_id;
        public String vod_name;
        /**
         * vod_pic and img are two independent picture Strings; either may be null, and no code
         * here falls back from one to the other.
         */
        public String vod_pic;
        public String img;
        public String vod_class;
        /**
         * Text here, unlike the int type ids used in the other bean classes.
         */
        public String vod_type;
        public String tinyvod_url;

        public int getId() {
            return id;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public int getPlay_num() {
            return play_num;
        }

        public String getTitle() {
            return title;
        }

        public int getVod_id() {
            return vod_id;
        }

        public String getVod_name() {
            return vod_name;
        }

        public String getVod_pic() {
            return vod_pic;
        }

        public String getImg() {
            return img;
        }

        public String getVod_class() {
            return vod_class;
        }

        public String getVod_type() {
            return vod_type;
        }

        public String getTinyvod_url() {
            return tinyvod_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public void setPlay_num(int play_num) {
            this.play_num = play_num;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }

        public void setVod_name(String vod_name) {
            this.vod_name = vod_name;
        }

        public void setVod_pic(String vod_pic) {
            this.vod_pic = vod_pic;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setVod_class(String vod_class) {
            this.vod_class = vod_class;
        }

        public void setVod_type(String vod_type) {
            this.vod_type = vod_type;
        }

        public void setTinyvod_url(String tinyvod_url) {
            this.tinyvod_url = tinyvod_url;
        }
    }
}
