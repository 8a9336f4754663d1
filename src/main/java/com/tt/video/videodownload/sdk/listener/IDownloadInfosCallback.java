package com.tt.video.videodownload.sdk.listener;

import com.tt.video.videodownload.sdk.model.VideoTaskItem;

import java.util.List;

/** Receives the known download tasks (those stored by earlier runs included), on the main thread. */
public interface IDownloadInfosCallback {

    /** The list is a new mutable list; its items are the manager's live task items. */
    void onDownloadInfos(List<VideoTaskItem> items);
}
