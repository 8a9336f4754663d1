/*
 * Holds one item that carries both advert_ fields and vod_ fields, plus an int type. Nothing in
 * the class ties the value of type to which group of fields is filled.
 */
package com.tt.video.bean;

public class LoopData {

    public String advert_appid;
    public int advert_class;
    public String advert_link;
    public int type;
    public int vod_id;
    public String vod_name;
    public String vod_pic_thumb;

    public String getAdvert_appid() {
        return advert_appid;
    }

    public int getAdvert_class() {
        return advert_class;
    }

    public String getAdvert_link() {
        return advert_link;
    }

    public int getType() {
        return type;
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

    public void setAdvert_appid(String advert_appid) {
        this.advert_appid = advert_appid;
    }

    public void setAdvert_class(int advert_class) {
        this.advert_class = advert_class;
    }

    public void setAdvert_link(String advert_link) {
        this.advert_link = advert_link;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    /**
     * Writes vod_pic_thumb, the field getVod_pic_thumb returns. The class has no vod_pic field and
     * no setVod_pic_thumb, so this is the only setter for that field.
     */
    public void setVod_pic(String vod_pic) {
        this.vod_pic_thumb = vod_pic;
    }
}
