/*
 * Models a response envelope made of an int code, a String msg and a DataBean payload. DataBean
 * carries flat String and int settings plus two nested groups: NavListBean, which has seven int
 * slots, and PlayerBean, which has seven slots that all share the Tkm3u8Bean type. Tkm3u8Bean
 * holds five Strings and a parse_urls list of Strings. Every accessor is a plain read or write of
 * a public field with no validation or copying. Callers reach a leaf by chaining getters, for
 * example getData().getPlayer().getQq().getParse_urls(), and each object in that chain is null
 * until something sets it.
 */
package com.tt.video.bean;

import java.util.List;

/**
 * Unlike AdvertData and the list wrapper classes, this class and its nested types do not implement
 * Serializable.
 */
public class AppConfigData {

    /**
     * code defaults to 0, and msg and data to null, until set. Nothing here ties a code value to
     * data being present, so readers must check data for null themselves.
     */
    public int code;
    public String msg;
    public DataBean data;

    /**
     * Returns the stored code, which is 0 both for an explicit 0 and for a response that never set
     * it.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing AppConfigData instance;
     * setData attaches one.
     */
    public static class DataBean {

        /**
         * Stored as a String, while is_black, window_status and daily_count below are ints.
         * Comparisons must match each field's type, for example show_status against a String and
         * window_status against an int.
         */
        public String show_status;
        public String start_img;
        public String logo_img;
        public String site_email;
        public String vod_tags;
        public String appid_bd;
        /**
         * The chat, book and sale settings each come as a title, image and url triple of Strings.
         * The members of a triple are set independently, so one can be present while another is
         * null.
         */
        public String chat_title;
        public String chat_img;
        public String chat_url;
        public String book_title;
        public String book_img;
        public String book_url;
        public String sale_title;
        public String sale_img;
        public String sale_url;
        /**
         * Seven image Strings, member_img through major_img, sit side by side with no shared
         * container. Adding another means a new field plus its own getter and setter.
         */
        public String member_img;
        public String movie_img;
        public String teleplay_img;
        public String tv_img;
        public String variety_img;
        public String anime_img;
        public String major_img;
        public String share_title;
        public String share_desc;
        public String share_thumb;
        public String app_parse;
        /**
         * An int, so an unset value reads as 0; any other number is stored and returned unchanged.
         */
        public int is_black;
        /**
         * le_app_id and le_app_secret are plain Strings in the same object as the display
         * settings, so any code that logs or converts a whole DataBean to text carries both.
         */
        public String le_app_id;
        public String le_app_secret;
        public String water_img;
        public String water_url;
        public String black_url;
        /**
         * Paired with window_content, but the int is never checked against the content, so a
         * nonzero status can sit beside a null window_content.
         */
        public int window_status;
        public String window_content;
        public String download_qrcode;
        /**
         * nav_list and player are the only nested objects in DataBean, and both are null until
         * set, so a caller must check each before reading into it.
         */
        public NavListBean nav_list;
        public PlayerBean player;
        /**
         * An int that defaults to 0; neither accessor bounds it, so negative values pass through
         * unchanged.
         */
        public int daily_count;

        public String getShow_status() {
            return show_status;
        }

        public String getStart_img() {
            return start_img;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public String getSite_email() {
            return site_email;
        }

        public String getVod_tags() {
            return vod_tags;
        }

        public String getAppid_bd() {
            return appid_bd;
        }

        public String getChat_title() {
            return chat_title;
        }

        public String getChat_img() {
            return chat_img;
        }

        public String getChat_url() {
            return chat_url;
        }

        public String getBook_title() {
            return book_title;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getBook_url() {
            return book_url;
        }

        public String getSale_title() {
            return sale_title;
        }

        public String getSale_img() {
            return sale_img;
        }

        public String getSale_url() {
            return sale_url;
        }

        public String getMember_img() {
            return member_img;
        }

        public String getMovie_img() {
            return movie_img;
        }

        public String getTeleplay_img() {
            return teleplay_img;
        }

        public String getTv_img() {
            return tv_img;
        }

        public String getVariety_img() {
            return variety_img;
        }

        public String getAnime_img() {
            return anime_img;
        }

        public String getMajor_img() {
            return major_img;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_thumb() {
            return share_thumb;
        }

        public String getApp_parse() {
            return app_parse;
        }

        public int getIs_black() {
            return is_black;
        }

        public String getLe_app_id() {
            return le_app_id;
        }

        public String getLe_app_secret() {
            return le_app_secret;
        }

        public String getWater_img() {
            return water_img;
        }

        public String getWater_url() {
            return water_url;
        }

        public String getBlack_url() {
            return black_url;
        }

        public int getWindow_status() {
            return window_status;
        }

        public String getWindow_content() {
            return window_content;
        }

        public String getDownload_qrcode() {
            return download_qrcode;
        }

        public NavListBean getNav_list() {
            return nav_list;
        }

        public PlayerBean getPlayer() {
            return player;
        }

        public int getDaily_count() {
            return daily_count;
        }

        public void setShow_status(String show_status) {
            this.show_status = show_status;
        }

        public void setStart_img(String start_img) {
            this.start_img = start_img;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }

        public void setSite_email(String site_email) {
            this.site_email = site_email;
        }

        public void setVod_tags(String vod_tags) {
            this.vod_tags = vod_tags;
        }

        public void setAppid_bd(String appid_bd) {
            this.appid_bd = appid_bd;
        }

        public void setChat_title(String chat_title) {
            this.chat_title = chat_title;
        }

        public void setChat_img(String chat_img) {
            this.chat_img = chat_img;
        }

        public void setChat_url(String chat_url) {
            this.chat_url = chat_url;
        }

        public void setBook_title(String book_title) {
            this.book_title = book_title;
        }

        public void setBook_img(String book_img) {
            this.book_img = book_img;
        }

        public void setBook_url(String book_url) {
            this.book_url = book_url;
        }

        public void setSale_title(String sale_title) {
            this.sale_title = sale_title;
        }

        public void setSale_img(String sale_img) {
            this.sale_img = sale_img;
        }

        public void setSale_url(String sale_url) {
            this.sale_url = sale_url;
        }

        public void setMember_img(String member_img) {
            this.member_img = member_img;
        }

        public void setMovie_img(String movie_img) {
            this.movie_img = movie_img;
        }

        public void setTeleplay_img(String teleplay_img) {
            this.teleplay_img = teleplay_img;
        }

        public void setTv_img(String tv_img) {
            this.tv_img = tv_img;
        }

        public void setVariety_img(String variety_img) {
            this.variety_img = variety_img;
        }

        public void setAnime_img(String anime_img) {
            this.anime_img = anime_img;
        }

        public void setMajor_img(String major_img) {
            this.major_img = major_img;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_thumb(String share_thumb) {
            this.share_thumb = share_thumb;
        }

        public void setApp_parse(String app_parse) {
            this.app_parse = app_parse;
        }

        public void setIs_black(int is_black) {
            this.is_black = is_black;
        }

        public void setLe_app_id(String le_app_id) {
            this.le_app_id = le_app_id;
        }

        public void setLe_app_secret(String le_app_secret) {
            this.le_app_secret = le_app_secret;
        }

        public void setWater_img(String water_img) {
            this.water_img = water_img;
        }

        public void setWater_url(String water_url) {
            this.water_url = water_url;
        }

        public void setBlack_url(String black_url) {
            this.black_url = black_url;
        }

        public void setWindow_status(int window_status) {
            this.window_status = window_status;
        }

        public void setWindow_content(String window_content) {
            this.window_content = window_content;
        }

        public void setDownload_qrcode(String download_qrcode) {
            this.download_qrcode = download_qrcode;
        }

        public void setNav_list(NavListBean nav_list) {
            this.nav_list = nav_list;
        }

        public void setPlayer(PlayerBean player) {
            this.player = player;
        }

        public void setDaily_count(int daily_count) {
            this.daily_count = daily_count;
        }

        /**
         * Seven int slots that are read and written independently. Unset slots read as 0, so a
         * stored 0 cannot be told apart from a missing value.
         */
        public static class NavListBean {

            public int index;
            public int video;
            public int find;
            public int tv;
            public int shua;
            public int vip;
            public int mine;

            /**
             * The getters and setters here follow alphabetical order rather than field order, but
             * each still maps one to one to the field of the same name.
             */
            public int getFind() {
                return find;
            }

            public int getIndex() {
                return index;
            }

            public int getMine() {
                return mine;
            }

            public int getShua() {
                return shua;
            }

            public int getTv() {
                return tv;
            }

            public int getVideo() {
                return video;
            }

            public int getVip() {
                return vip;
            }

            public void setFind(int find) {
                this.find = find;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setMine(int mine) {
                this.mine = mine;
            }

            public void setShua(int shua) {
                this.shua = shua;
            }

            public void setTv(int tv) {
                this.tv = tv;
            }

            public void setVideo(int video) {
                this.video = video;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }

        /**
         * All seven slots use Tkm3u8Bean, so each holds the same show, parse, parse2, neihe, from
         * and parse_urls set. The getter a caller picks decides which group is read, and any slot
         * can be null independently of the others.
         */
        public static class PlayerBean {

            public Tkm3u8Bean tkm3u8;
            public Tkm3u8Bean youku;
            public Tkm3u8Bean qiyi;
            public Tkm3u8Bean qq;
            public Tkm3u8Bean letv;
            public Tkm3u8Bean xig;
            public Tkm3u8Bean mgtv;


            public Tkm3u8Bean getTkm3u8() {
                return tkm3u8;
            }

            public Tkm3u8Bean getYouku() {
                return youku;
            }

            public Tkm3u8Bean getQiyi() {
                return qiyi;
            }

            public Tkm3u8Bean getQq() {
                return qq;
            }

            public Tkm3u8Bean getLetv() {
                return letv;
            }

            public Tkm3u8Bean getXig() {
                return xig;
            }

            public Tkm3u8Bean getMgtv() {
                return mgtv;
            }

            public void setTkm3u8(Tkm3u8Bean tkm3u8) {
                this.tkm3u8 = tkm3u8;
            }

            public void setYouku(Tkm3u8Bean youku) {
                this.youku = youku;
            }

            public void setQiyi(Tkm3u8Bean qiyi) {
                this.qiyi = qiyi;
            }

            public void setQq(Tkm3u8Bean qq) {
                this.qq = qq;
            }

            public void setLetv(Tkm3u8Bean letv) {
                this.letv = letv;
            }

            public void setXig(Tkm3u8Bean xig) {
                this.xig = xig;
            }

            public void setMgtv(Tkm3u8Bean mgtv) {
                this.mgtv = mgtv;
            }

            /**
             * Shared entry type for every PlayerBean slot; the class name matches only the first
             * slot, but the same class backs all seven.
             */
            public static class Tkm3u8Bean {

                /**
                 * Five String settings plus a list of Strings. Nothing here relates parse to
                 * parse2 or checks parse_urls against either of them.
                 */
                public String show;
                public String parse;
                public String parse2;
                public String neihe;
                public String from;
                public List<String> parse_urls;

                public String getShow() {
                    return show;
                }

                public String getParse() {
                    return parse;
                }

                public String getParse2() {
                    return parse2;
                }

                public String getNeihe() {
                    return neihe;
                }

                public String getFrom() {
                    return from;
                }

                /**
                 * Returns the stored list itself, not a copy, so changes a caller makes to it show
                 * through this bean. Returns null when the list was never set.
                 */
                public List<String> getParse_urls() {
                    return parse_urls;
                }

                public void setShow(String show) {
                    this.show = show;
                }

                public void setParse(String parse) {
                    this.parse = parse;
                }

                public void setParse2(String parse2) {
                    this.parse2 = parse2;
                }

                public void setNeihe(String neihe) {
                    this.neihe = neihe;
                }

                public void setFrom(String from) {
                    this.from = from;
                }

                /**
                 * Keeps the caller's list reference as is, so later changes to that list show up
                 * here too.
                 */
                public void setParse_urls(List<String> parse_urls) {
                    this.parse_urls = parse_urls;
                }
            }
        }
    }
}
