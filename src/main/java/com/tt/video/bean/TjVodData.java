/*
 * Groups three lists: cai holds VideoData items, loop holds LoopData items, and type_vod splits
 * videos by category, with each TypeVodBean giving a type id, its name and its own list of
 * VideoData.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class TjVodData implements Serializable {


    public List<VideoData> cai;
    public List<LoopData> loop;
    public List<TypeVodBean> type_vod;

    public List<VideoData> getCai() {
        return cai;
    }

    public List<LoopData> getLoop() {
        return loop;
    }

    public List<TypeVodBean> getType_vod() {
        return type_vod;
    }

    public void setCai(List<VideoData> cai) {
        this.cai = cai;
    }

    public void setLoop(List<LoopData> loop) {
        this.loop = loop;
    }

    public void setType_vod(List<TypeVodBean> type_vod) {
        this.type_vod = type_vod;
    }

    /**
     * One category bucket; its vod list is kept apart from cai, and nothing here removes entries
     * that appear in both.
     */
    public static class TypeVodBean {

        public int type_id;
        public String type_name;
        public List<VideoData> vod;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public List<VideoData> getVod() {
            return vod;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVod(List<VideoData> vod) {
            this.vod = vod;
        }
    }
}
