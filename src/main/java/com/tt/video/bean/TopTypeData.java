/*
 * Lists categories, each a ListBean with an id, a name, the area, language, year and extra value
 * lists it offers, and a check flag. ListBean has only a one-argument constructor, so code that
 * builds one by hand must pass a name, and everything else starts empty: the lists null, type_id 0
 * and check false.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class TopTypeData implements Serializable {


    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A plain boolean that setCheck and isCheck only write and read; nothing here clears it on
         * other entries when one is set.
         */
        public boolean check;
        public List<String> area;
        public List<String> extend;
        public List<String> lang;
        public int type_id;
        public String type_name;
        public List<String> year;


        public ListBean(String type_name) {
            this.type_name = type_name;
        }

        public boolean isCheck() {
            return check;
        }

        public List<String> getArea() {
            return area;
        }

        public List<String> getExtend() {
            return extend;
        }

        public List<String> getLang() {
            return lang;
        }

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public List<String> getYear() {
            return year;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setExtend(List<String> extend) {
            this.extend = extend;
        }

        public void setLang(List<String> lang) {
            this.lang = lang;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setYear(List<String> year) {
            this.year = year;
        }
    }
}
