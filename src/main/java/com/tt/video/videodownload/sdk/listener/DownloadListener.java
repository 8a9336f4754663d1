package com.tt.video.videodownload.sdk.listener;

import com.tt.video.videodownload.sdk.model.VideoTaskItem;

/**
 * Task events, delivered on the main thread with the task's live item (its state may already have
 * moved on by the time the event runs). Every method is a no-op; override the ones needed.
 */
public abstract class DownloadListener {

    /** State 0, a task not started yet. The manager does not report it. */
    public void onDownloadDefault(VideoTaskItem item) {
    }

    /** State -1: queued until a download slot is free. */
    public void onDownloadPending(VideoTaskItem item) {
    }

    /** State 1: given a slot, about to connect. */
    public void onDownloadPrepare(VideoTaskItem item) {
    }

    /** State 2: connected (file) or playlist read (m3u8). */
    public void onDownloadStart(VideoTaskItem item) {
    }

    /** State 3: bytes arrived; at most every 200 ms, and after each m3u8 segment. */
    public void onDownloadProgress(VideoTaskItem item) {
    }

    /** State 7. */
    public void onDownloadPause(VideoTaskItem item) {
    }

    /** Sent right after each progress event; the item's speed is bytes per second. */
    public void onDownloadSpeed(VideoTaskItem item) {
    }

    /** State 6 (HTTP, network or file error), or 8 when the device ran out of space. */
    public void onDownloadError(VideoTaskItem item) {
    }

    /** State 5: the file at {@link VideoTaskItem#getFilePath()} is complete. */
    public void onDownloadSuccess(VideoTaskItem item) {
    }

    /** State 9: the task was deleted and is forgotten. */
    public void onDownloadDel(VideoTaskItem item) {
    }
}
