/*
 * Holds one advert record as five public fields. Each field has a getter and a setter that read or
 * write it directly with no checks, so direct field access and the accessors always agree.
 * Implements Serializable, and every field is a String or an int.
 */
package com.tt.video.bean;

import java.io.Serializable;

public class AdvertData implements Serializable {

    public String advert_appid;
    /**
     * An int, so it defaults to 0 when never set, while the String fields default to null.
     */
    public int advert_class;
    public String advert_link;
    public String advert_name;
    public String advert_pic;

    public String getAdvert_appid() {
        return advert_appid;
    }

    public int getAdvert_class() {
        return advert_class;
    }

    public String getAdvert_link() {
        return advert_link;
    }

    public String getAdvert_name() {
        return advert_name;
    }

    public String getAdvert_pic() {
        return advert_pic;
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

    public void setAdvert_name(String advert_name) {
        this.advert_name = advert_name;
    }

    public void setAdvert_pic(String advert_pic) {
        this.advert_pic = advert_pic;
    }
}
