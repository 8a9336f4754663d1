/*
 * Holds one favourited video as a plain record: id, name, cover image and a timestamp, plus two
 * flags used only for list display, whether the selection box is shown and whether the row is
 * selected. Fields are public and also reachable through getters and setters, so both forms read
 * and write the same state.
 */
package com.tt.video.db.bean;

public class VideoCollectData {

    public int id;                     // 影片ID
    public String name;                // 影片名字
    public String img;                 // 影片图片
    public long time;                  // 时间戳
    public boolean isShowChoose;       // 是否显示选择按钮
    public boolean isCheck;            // 是否选中

    public VideoCollectData() {
    }

    /**
     * Copies each argument straight into its field with no checks, so a null name or image stays
     * null.
     */
    public VideoCollectData(int id, String name, String img, long time, boolean isShowChoose, boolean isCheck) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.time = time;
        this.isShowChoose = isShowChoose;
        this.isCheck = isCheck;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShowChoose() {
        return isShowChoose;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowChoose(boolean showChoose) {
        isShowChoose = showChoose;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
