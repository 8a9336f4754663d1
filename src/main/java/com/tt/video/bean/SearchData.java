/*
 * Describes one search hit: a video's id, name, picture, year, area, language, class, actors and
 * category, plus vod_play_list, a list of play sources. Each VodPlayListBean carries a source
 * name, a PlayerInfoBean of player settings, a server, a url, and urls, a list of UrlsBean
 * entries. Every getter or setter only reads or writes one public field, so objects hold whatever
 * the filler put in, with no checks.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {

    /**
     * Primitive ints such as type_id and vod_id stay 0 when never set, so a missing value reads
     * the same as 0.
     */
    public int type_id;
    public String type_name;
    public String vod_actor;
    public String vod_area;
    public String vod_class;
    public int vod_id;
    public String vod_lang;
    public String vod_name;
    public String vod_pic;
    public String vod_year;
    /**
     * Null when never set; a null list and a list of zero entries are different states for callers
     * to check.
     */
    public List<VodPlayListBean> vod_play_list;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public String getVod_area() {
        return vod_area;
    }

    public String getVod_class() {
        return vod_class;
    }

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_lang() {
        return vod_lang;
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<VodPlayListBean> getVod_play_list() {
        return vod_play_list;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setVod_actor(String vod_actor) {
        this.vod_actor = vod_actor;
    }

    public void setVod_area(String vod_area) {
        this.vod_area = vod_area;
    }

    public void setVod_class(String vod_class) {
        this.vod_class = vod_class;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setVod_lang(String vod_lang) {
        this.vod_lang = vod_lang;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public void setVod_year(String vod_year) {
        this.vod_year = vod_year;
    }

    /**
     * Stores the given reference; later changes the caller makes to that list are seen here too.
     */
    public void setVod_play_list(List<VodPlayListBean> vod_play_list) {
        this.vod_play_list = vod_play_list;
    }

    /**
     * One play source. It holds both url, a single String, and urls, a list of entries, and
     * nothing here derives one from the other.
     */
    public static class VodPlayListBean {

        public String from;
        /**
         * Held by reference; when null, callers reading its fields must check for null first.
         */
        public PlayerInfoBean player_info;
        /**
         * note and server_info are typed Object so a value of any shape fits; a caller has to
         * check the runtime type before casting.
         */
        public Object note;
        /**
         * Stored as given; nothing keeps url_count equal to urls.size(), so a list of 3 entries
         * can sit beside a count of 0 if the count was never set.
         */
        public int url_count;
        public String server;
        public String url;
        public int sid;
        public List<UrlsBean> urls;
        public Object server_info;

        public String getFrom() {
            return from;
        }

        public PlayerInfoBean getPlayer_info() {
            return player_info;
        }

        public Object getNote() {
            return note;
        }

        public int getUrl_count() {
            return url_count;
        }

        public String getServer() {
            return server;
        }

        public String getUrl() {
            return url;
        }

        public int getSid() {
            return sid;
        }

        public List<UrlsBean> getUrls() {
            return urls;
        }

        public Object getServer_info() {
            return server_info;
        }

        public void setServer_info(Object server_info) {
            this.server_info = server_info;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setPlayer_info(PlayerInfoBean player_info) {
            this.player_info = player_info;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public void setUrl_count(int url_count) {
            this.url_count = url_count;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setUrls(List<UrlsBean> urls) {
            this.urls = urls;
        }

        /**
         * Player settings for a source, every one a String, including sort and status, so ordering
         * by sort compares text: "10" sorts before "9".
         */
        public static class PlayerInfoBean {

            public String show;
            public String id;
            public String from;
            public String target;
            public String des;
            public String ps;
            public String parse;
            public String tip;
            public String sort;
            public String status;

            public String getShow() {
                return show;
            }

            public String getId() {
                return id;
            }

            public String getFrom() {
                return from;
            }

            public String getDes() {
                return des;
            }

            public String getPs() {
                return ps;
            }

            public String getParse() {
                return parse;
            }

            public String getTip() {
                return tip;
            }

            public String getSort() {
                return sort;
            }

            public String getStatus() {
                return status;
            }

            public void setShow(String show) {
                this.show = show;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setPs(String ps) {
                this.ps = ps;
            }

            public void setParse(String parse) {
                this.parse = parse;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }
        }

        /**
         * Unlike the classes around it, UrlsBean implements Serializable itself, so a single entry
         * can be serialized on its own.
         */
        public static class UrlsBean implements Serializable{

            public int nid;
            public String url;
            public String from;
            public String name;

            public int getNid() {
                return nid;
            }

            public String getUrl() {
                return url;
            }

            public String getFrom() {
                return from;
            }

            public String getName() {
                return name;
            }

            public void setNid(int nid) {
                this.nid = nid;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
