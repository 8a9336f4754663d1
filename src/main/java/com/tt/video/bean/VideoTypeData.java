/*
 * Holds the lists of filter values for one type; each list is null if the reply omits it.
 */
package com.tt.video.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The filter values of one type: classes, areas, languages and years. */
public class VideoTypeData implements Serializable {

    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        /**
         * The JSON key is class, a Java keyword, so the annotation maps it to classX; without it
         * the field would stay null.
         */
        @SerializedName("class")
        public List<String> classX;
        public List<String> area;
        public List<String> lang;
        public List<String> year;

        public List<String> getClassX() {
            return classX;
        }

        public List<String> getArea() {
            return area;
        }

        public List<String> getLang() {
            return lang;
        }

        public List<String> getYear() {
            return year;
        }
    }
}
