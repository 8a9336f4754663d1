package com.tt.video.videodownload.sdk;

import android.content.Context;

/** Settings made by {@link VideoDownloadManager.Build}; the manager reads them whenever a task starts. */
public class VideoDownloadConfig {

    final Context context;
    final String cacheRoot;
    final int readTimeout;
    final int connTimeout;
    final int concurrentCount;
    /** When true, the segments of an m3u8 task are joined into one file after the download. */
    final boolean shouldM3U8Merged;

    VideoDownloadConfig(Context context, String cacheRoot, int readTimeout, int connTimeout,
                        int concurrentCount, boolean shouldM3U8Merged) {
        this.context = context;
        this.cacheRoot = cacheRoot;
        this.readTimeout = readTimeout;
        this.connTimeout = connTimeout;
        this.concurrentCount = concurrentCount;
        this.shouldM3U8Merged = shouldM3U8Merged;
    }
}
