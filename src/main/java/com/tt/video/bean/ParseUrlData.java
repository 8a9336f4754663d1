/*
 * Holds the parsed reply of a URL resolution call as plain public fields, each with a one-line
 * getter and setter. The top level carries status text (code, msg, success), a player hint, a
 * type, a direct url, and the User-Agent and Referer header values. The nested DataBean carries a
 * second url plus a HeaderBean with IP, Cookie, User-Agent, Referer and a redirect setting. The
 * same header names appear at both levels, and nothing here merges them or prefers one over the
 * other.
 */
package com.tt.video.bean;

import com.google.gson.annotations.SerializedName;

public class ParseUrlData {

    /**
     * Kept as a String, like success, so a caller tests the text rather than a number or boolean.
     */
    public String code;
    public DataBean data;
    public String msg;
    public String player;
    public String type;
    /**
     * Independent of data.url; both may be set or both null, and no method here picks between
     * them.
     */
    public String url;
    public String success;
    /**
     * The annotation lets Gson read the hyphenated JSON key into this field, since a hyphen cannot
     * appear in a Java name; without it the field stays null after parsing.
     */
    @SerializedName("User-Agent")
    public String UserAgent;
    public String Referer;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getPlayer() {
        return player;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSuccess() {
        return success;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public String getReferer() {
        return Referer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setUserAgent(String UserAgent) {
        this.UserAgent = UserAgent;
    }

    public void setReferer(String Referer) {
        this.Referer = Referer;
    }

    public static class DataBean {

        public HeaderBean header;
        public String url;

        public HeaderBean getHeader() {
            return header;
        }

        public String getUrl() {
            return url;
        }

        public void setHeader(HeaderBean header) {
            this.header = header;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static class HeaderBean {

            public String IP;
            public String Cookie;
            /**
             * Same key mapping as the top-level UserAgent, applied to the header object inside
             * data.
             */
            @SerializedName("User-Agent")
            public String UserAgent;
            public String Referer;
            /**
             * A String, not a boolean, so a caller must interpret the text itself before using it
             * as an on/off switch.
             */
            public String allowCrossProtocolRedirects;

            public String getIP() {
                return IP;
            }

            public String getCookie() {
                return Cookie;
            }

            public String getUserAgent() {
                return UserAgent;
            }

            public String getReferer() {
                return Referer;
            }

            public void setIP(String IP) {
                this.IP = IP;
            }

            public void setCookie(String Cookie) {
                this.Cookie = Cookie;
            }

            public void setUserAgent(String UserAgent) {
                this.UserAgent = UserAgent;
            }

            public void setReferer(String Referer) {
                this.Referer = Referer;
            }

            public String getAllowCrossProtocolRedirects() {
                return allowCrossProtocolRedirects;
            }

            public void setAllowCrossProtocolRedirects(String allowCrossProtocolRedirects) {
                this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            }
        }
    }
}
