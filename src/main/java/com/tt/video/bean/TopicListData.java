/*
 * Holds a list of topic summaries, each a ListBean with just an id, a name and a picture;
 * TopicDetailData repeats these same fields and adds content and videos.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class TopicListData implements Serializable {


    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * An int here and in TopicDetailData, so an id can be passed between them unchanged; 0
         * when unset.
         */
        public int topic_id;
        public String topic_name;
        public String topic_pic;

        public int getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_pic() {
            return topic_pic;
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
    }
}
