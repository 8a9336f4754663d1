package com.tt.video.videodownload.sdk.model;

import com.tt.video.videodownload.sdk.utils.VideoStorageUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One download task, keyed by its URL. Task states: -1 waiting for a slot, 0 not started, 1 prepare,
 * 2 started, 3 downloading, 5 finished, 6 error, 7 paused, 8 error for lack of space, 9 deleted.
 */
public class VideoTaskItem implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private final String url;
    private String title;
    private String groupName;
    private String coverUrl;
    private int taskState;
    /** 1 for a segmented (m3u8) video, 0 for a single file. */
    private int videoType;
    private int curTs;
    private int totalTs;
    private long downloadSize;
    private long totalSize;
    private float percent;
    /** Bytes per second. */
    private float speed;
    private String speedString;
    private String filePath;
    private String fileName;
    /** The tasks of one group, set by the cache screens on a group head; never stored by the manager. */
    private List<VideoTaskItem> movieList;
    /** Screen flags (edit mode shown, row chosen); never stored by the manager. */
    private boolean show;
    private boolean choose;

    public VideoTaskItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getCurTs() {
        return curTs;
    }

    public void setCurTs(int curTs) {
        this.curTs = curTs;
    }

    public int getTotalTs() {
        return totalTs;
    }

    public void setTotalTs(int totalTs) {
        this.totalTs = totalTs;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getDownloadSizeString() {
        return VideoStorageUtils.getSizeStr(downloadSize);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getSpeed() {
        return speed;
    }

    /** Also sets the speed string, e.g. "1.5MB/s". */
    public void setSpeed(float speed) {
        this.speed = speed;
        this.speedString = VideoStorageUtils.getSizeStr((long) speed) + "/s";
    }

    public String getSpeedString() {
        return speedString;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<VideoTaskItem> getMovieList() {
        return movieList;
    }

    public void setMovieList(List<VideoTaskItem> movieList) {
        this.movieList = movieList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /** A shallow copy: the movie list, if any, is shared with this item. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "VideoTaskItem{title=" + title + ", group=" + groupName + ", state=" + taskState
                + ", type=" + videoType + ", ts=" + curTs + "/" + totalTs
                + ", size=" + downloadSize + "/" + totalSize + ", percent=" + percent
                + ", path=" + filePath + ", url=" + url + "}";
    }
}
