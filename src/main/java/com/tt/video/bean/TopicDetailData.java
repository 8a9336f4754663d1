/*
 * Describes one topic: its id, name, picture, blurb, color, content, a related-video String and
 * vod, a list of VodBean videos. VodBean has the same video fields as VideoData (tag, type id,
 * actors, blurb, id, name, pictures, remarks, score) but no advert fields and is a separate class,
 * so a VodBean cannot be passed where a VideoData is expected without copying its fields across.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class TopicDetailData implements Serializable {


    public String topic_blurb;
    /**
     * The color is kept as a String; turning it into a color value is left to the caller.
     */
    public String topic_color;
    /**
     * topic_content and topic_blurb are two separate texts; neither is derived from the other.
     */
    public String topic_content;
    public int topic_id;
    public String topic_name;
    public String topic_pic;
    /**
     * A single String, while vod holds VodBean objects; nothing here parses one into the other, so
     * the two can disagree.
     */
    public String topic_rel_vod;
    /**
     * Null when never set; a null list and an empty list differ.
     */
    public List<VodBean> vod;

    public String getTopic_blurb() {
        return topic_blurb;
    }

    public String getTopic_color() {
        return topic_color;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_pic() {
        return topic_pic;
    }

    public String getTopic_rel_vod() {
        return topic_rel_vod;
    }

    public List<VodBean> getVod() {
        return vod;
    }

    public void setTopic_blurb(String topic_blurb) {
        this.topic_blurb = topic_blurb;
    }

    public void setTopic_color(String topic_color) {
        this.topic_color = topic_color;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setTopic_pic(String topic_pic) {
        this.topic_pic = topic_pic;
    }

    public void setTopic_rel_vod(String topic_rel_vod) {
        this.topic_rel_vod = topic_rel_vod;
    }

    public void setVod(List<VodBean> vod) {
        this.vod = vod;
    }

    public static class VodBean {

        public String tag;
        public int type_id;
        public String vod_actor;
        public String vod_blurb;
        /**
         * An int id that is 0 when unset, so a missing id reads as 0.
         */
        public int vod_id;
        public String vod_name;
        public String vod_pic;
        /**
         * vod_pic and vod_pic_thumb are independent; either may be null while the other is set.
         */
        public String vod_pic_thumb;
        public String vod_remarks;
        /**
         * The score is a String, so ordering by it compares text: "9.5" sorts after "10.0".
         */
        public String vod_score;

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
}
