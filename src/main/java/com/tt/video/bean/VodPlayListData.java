package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

/** One play source of a video with its episodes; check and state are the page's own marks. */
public class VodPlayListData implements Serializable {

    public int sid;
    public String name;
    public String from;
    public String pic;
    public List<UrlsBean> urls;
    public boolean check;

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getPic() {
        return pic;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** One episode. state, in the cache panel: 0 not chosen, 1 chosen to cache, 2 in the download list. */
    public static class UrlsBean implements Serializable {

        public int nid;
        public String name;
        public String url;
        public String from;
        public boolean check;
        public int state;

        public int getNid() {
            return nid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getFrom() {
            return from;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
