package com.tt.video.toup.entity;

import java.util.Collection;

/**
 * The renderers the last device-list refresh found, kept for the whole app until destroy().
 */
public class ClingDeviceList {
    private static ClingDeviceList INSTANCE;
    private Collection<ClingDevice> mClingDeviceList;

    public static synchronized ClingDeviceList getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingDeviceList();
        }
        return INSTANCE;
    }

    public void setClingDeviceList(Collection<ClingDevice> list) {
        mClingDeviceList = list;
    }

    public void destroy() {
        mClingDeviceList = null;
        INSTANCE = null;
    }
}
