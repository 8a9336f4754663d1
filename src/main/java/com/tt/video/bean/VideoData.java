/*
 * Holds one list item that may carry advert fields (app id, class, link, name, picture), video
 * fields (id, type, name, actors, blurb, pictures, remarks, score, tag) or both. The only
 * constructor takes two arguments and sets vod_name and vod_pic_thumb, so an item built in code
 * starts with every other String null and every int 0. TjVodData uses it both directly in its cai
 * list and inside each category's vod list.
 */
package com.tt.video.bean;

public class VideoData {


    public String advert_appid;
    /**
     * An int class code for the advert; it is 0 when unset, so an item with no advert data reads
     * as class 0.
     */
    public int advert_class;
    public String advert_link;
    public String advert_name;
    public String advert_pic;

    public String tag;
    public int type_id;
    public String vod_actor;
    public String vod_blurb;
    public int vod_id;
    public String vod_name;
    /**
     * vod_pic and vod_pic_thumb are separate; the constructor fills only the thumbnail.
     */
    public String vod_pic;
    public String vod_pic_thumb;
    public String vod_remarks;
    /**
     * The score is text, so sorting by it compares characters, not numbers.
     */
    public String vod_score;

    /**
     * Sets only the name and thumbnail; an item made this way has vod_id 0 and type_id 0 until
     * they are set.
     */
    public VideoData(String vod_name, String vod_pic_thumb) {
        this.vod_name = vod_name;
        this.vod_pic_thumb = vod_pic_thumb;
    }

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

    public String getTag() {
        return tag;
    }

    public int getType_id() {
        return type_id;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public String getVod_blurb() {
        return vod_blurb;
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

    public String getVod_pic_thumb() {
        return vod_pic_thumb;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }

    public String getVod_score() {
        return vod_score;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setVod_actor(String vod_actor) {
        this.vod_actor = vod_actor;
    }

    public void setVod_blurb(String vod_blurb) {
        this.vod_blurb = vod_blurb;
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

    public void setVod_pic_thumb(String vod_pic_thumb) {
        this.vod_pic_thumb = vod_pic_thumb;
    }

    public void setVod_remarks(String vod_remarks) {
        this.vod_remarks = vod_remarks;
    }

    public void setVod_score(String vod_score) {
        this.vod_score = vod_score;
    }
}
