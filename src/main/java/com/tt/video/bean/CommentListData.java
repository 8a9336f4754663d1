/*
 * Wraps a list of ListBean comment records, each a set of public fields with a plain getter and
 * setter apiece. Both classes implement Serializable, and every field is a String or an int.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListData implements Serializable{

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        public int comment_id;
        public String comment_content;
        /**
         * An int counter that defaults to 0; the bean neither bounds it nor keeps it in step with
         * is_like.
         */
        public int comment_up;
        /**
         * Kept as a String, so no parsing or time-zone handling happens in this bean.
         */
        public String comment_time;
        /**
         * A String, while comment_id is an int, so the two ids are stored and compared as
         * different types.
         */
        public String user_id;
        public String user_portrait;
        public String comment_name;

        /**
         * Held as an int rather than a boolean, so it defaults to 0 and accepts any number.
         */
        public int is_like;

        public int getComment_id() {
            return comment_id;
        }

        public String getComment_content() {
            return comment_content;
        }

        public int getComment_up() {
            return comment_up;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_portrait() {
            return user_portrait;
        }

        public String getComment_name() {
            return comment_name;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public void setComment_up(int comment_up) {
            this.comment_up = comment_up;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_portrait(String user_portrait) {
            this.user_portrait = user_portrait;
        }

        public void setComment_name(String comment_name) {
            this.comment_name = comment_name;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
