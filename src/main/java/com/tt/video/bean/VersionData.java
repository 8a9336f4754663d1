/*
 * Carries release details for two platforms in AndroidBean and IosBean. The two have identical
 * fields (version id, version text, required flag, summary, url) yet are separate classes, so code
 * written for one cannot take the other. The accessors only read or write single fields.
 */
package com.tt.video.bean;

import java.io.Serializable;

public class VersionData implements Serializable {

    public AndroidBean android;
    public IosBean ios;

    public AndroidBean getAndroid() {
        return android;
    }

    public IosBean getIos() {
        return ios;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    public void setIos(IosBean ios) {
        this.ios = ios;
    }

    public static class AndroidBean {

        public int app_version_id;
        /**
         * The version is text, so a String comparison misorders it: "1.10".compareTo("1.9") is
         * negative because '1' sorts before '9'; callers have to split the text into parts and
         * compare them as numbers.
         */
        public String version;
        /**
         * An int, not a boolean; it stays 0 when unset, so a reply without this field reads the
         * same as one that sends 0.
         */
        public int is_required;
        public String summary;
        public String url;

        public int getApp_version_id() {
            return app_version_id;
        }

        public String getVersion() {
            return version;
        }

        public int getIs_required() {
            return is_required;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }

        public void setApp_version_id(int app_version_id) {
            this.app_version_id = app_version_id;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setIs_required(int is_required) {
            this.is_required = is_required;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same shape as AndroidBean; a change to one class does not reach the other, so both need
     * editing to stay in step.
     */
    public static class IosBean {

        public int app_version_id;
        public String version;
        public int is_required;
        public String summary;
        public String url;

        public int getApp_version_id() {
            return app_version_id;
        }

        public String getVersion() {
            return version;
        }

        public int getIs_required() {
            return is_required;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }

        public void setApp_version_id(int app_version_id) {
            this.app_version_id = app_version_id;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setIs_required(int is_required) {
            this.is_required = is_required;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
