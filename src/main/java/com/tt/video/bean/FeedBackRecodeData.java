/*
 * Holds one record's fields as public members, each with a plain getter and setter, listed in
 * alphabetical order rather than field order. All times are Strings, so no date parsing happens
 * here. images, a single String, sits beside image_arr, a list, and nothing keeps the two in step.
 */
package com.tt.video.bean;

import java.io.Serializable;
import java.util.List;

public class FeedBackRecodeData implements Serializable {
    /**
     * An int key that defaults to 0 when never set.
     */
    public int id;
    //内容
    public String content;
    //回复时间
    public String reply_time;
    //类型
    public String type;
    //时间
    public String create_time;
    //回复内容
    public String reply_content;
    //用户身份
    public int user_type;
    //图片链接
    public String images;
    //是否阅读
    public int is_read;
    //手机
    public String phone;
    //回复时间格式化
    public String reply_time_format;
    //图片
    public List<String> image_arr;
    //视频信息
    public String video_info;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list reference, not a copy, so a caller's edits to it change this record;
     * setImage_arr likewise keeps the caller's list.
     */
    public List<String> getImage_arr() {
        return image_arr;
    }

    public void setImage_arr(List<String> image_arr) {
        this.image_arr = image_arr;
    }

    /**
     * images and image_arr are set separately, so a record can carry one without the other.
     */
    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * An int, so a record that never set it reads 0, just like one explicitly set to 0.
     */
    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    /**
     * A separate String from reply_time; setting one does not update the other.
     */
    public String getReply_time_format() {
        return reply_time_format;
    }

    public void setReply_time_format(String reply_time_format) {
        this.reply_time_format = reply_time_format;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getVideo_info() {
        return video_info;
    }

    public void setVideo_info(String video_info) {
        this.video_info = video_info;
    }
}
