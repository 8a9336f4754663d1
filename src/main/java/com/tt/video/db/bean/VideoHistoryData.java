/*
 * Holds one watch-history entry: the video's id, name and cover, playback position data and a
 * timestamp, plus the same pair of list-display flags used for choosing rows. The playback percent
 * is kept as a String while progress is a long, so callers format the percent themselves. All
 * fields are public and mirrored by getters and setters that do no checking.
 */
package com.tt.video.db.bean;

public class VideoHistoryData {

    public int id;                     // 影片ID
    public String name;                // 影片名字
    public String img;                 // 影片图片
    public String percent;             // 播放百分比
    public String remarks;             // 备注
    /**
     * sid and nid are stored and returned exactly as given, with no range check.
     */
    public int sid;
    public int nid;
    public long progress;              // 播放进度
    public long time;                  // 时间戳
    public boolean isShowChoose;       // 是否显示选择按钮
    public boolean isCheck;            // 是否选中

    public VideoHistoryData() {
    }

    /**
     * Takes all eleven values in field order; several neighbours share a type (two Strings after
     * img, two ints, two longs, two booleans), so swapped arguments still compile and silently
     * land in the wrong fields.
     */
    public VideoHistoryData(int id, String name, String img, String percent, String remarks, int sid, int nid, long progress, long time, boolean isShowChoose, boolean isCheck) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.percent = percent;
        this.remarks = remarks;
        this.sid = sid;
        this.nid = nid;
        this.progress = progress;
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

    public int getNid() {
        return nid;
    }

    public String getPercent() {
        return percent;
    }

    public long getProgress() {
        return progress;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSid() {
        return sid;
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

    public void setNid(int nid) {
        this.nid = nid;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShowChoose(boolean showChoose) {
        isShowChoose = showChoose;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
