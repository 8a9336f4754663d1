package com.tt.video.bean;

/** A filter chip of the video list: its label and whether it is chosen. */
public class VideoTypeChildData {

    public String name;
    public boolean check;

    public VideoTypeChildData(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
