package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

/** News channels: a channel with a url is shown as a web page, the others through the content SDK. */
public class ChannelData implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        public int id;
        public String title;
        public String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
