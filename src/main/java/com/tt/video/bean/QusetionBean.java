package com.tt.video.bean;

import java.io.Serializable;

/** One problem a viewer can tick when reporting a video. */
public class QusetionBean implements Serializable {

    public String name;
    public boolean check;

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
