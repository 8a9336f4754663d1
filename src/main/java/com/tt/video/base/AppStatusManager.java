package com.tt.video.base;

/**
 * Whether this process came through StartActivity. A fresh process starts at STATUS_RECYCLE, so a
 * screen restored after the process was killed goes back to StartActivity.
 */
public class AppStatusManager {

    private static AppStatusManager instance;

    private int appStatus = AppStatus.STATUS_RECYCLE;

    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
