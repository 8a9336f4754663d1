/*
 * Carries one video's details as parsed from a reply, with public fields and plain getters.
 * vod_play_list holds the play sources, each with its own episodes, and like holds other videos as
 * VideoData. is_collect is the only field with a setter, so a caller can change the favourite mark
 * in place after the object is built.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

/** A video's details page: its fields, play sources, recommendations and this device's favourite mark. */
public class VideoInfoData implements Serializable {

    public int vod_id;
    public String vod_name;
    public String vod_pic;
    public String vod_year;
    public String vod_area;
    public String vod_actor;
    public String vod_class;
    public int vod_isend;
    public int vod_hits;
    /**
     * The score is text, not a number, so it must be parsed before being compared or sorted.
     */
    public String vod_score;
    public String vod_blurb;
    public String vod_remarks;
    public int type_id;
    public String type_name;
    public int trysee;
    public int drag_rates;
    public int is_collect;
    /**
     * One entry per play source; null if the reply has no such key.
     */
    public List<VodPlayListData> vod_play_list;
    public List<VideoData> like;

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public String getVod_year() {
        return vod_year;
    }

    public String getVod_area() {
        return vod_area;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public String getVod_class() {
        return vod_class;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public int getVod_hits() {
        return vod_hits;
    }

    public String getVod_score() {
        return vod_score;
    }

    public String getVod_blurb() {
        return vod_blurb;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public int getTrysee() {
        return trysee;
    }

    public int getDrag_rates() {
        return drag_rates;
    }

    public int getIs_collect() {
        return is_collect;
    }

    /**
     * This changes only this object; nothing here sends the new value anywhere.
     */
    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<VodPlayListData> getVod_play_list() {
        return vod_play_list;
    }

    public List<VideoData> getLike() {
        return like;
    }
}
