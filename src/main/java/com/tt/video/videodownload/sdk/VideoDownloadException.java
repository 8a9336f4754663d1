/*
 * Checked exception for download errors that also stores its message in mMsg. The cause-only
 * constructor leaves mMsg null, so getMsg returns null in that case.
 */
package com.tt.video.videodownload.sdk;

public class VideoDownloadException extends Exception {

  public String mMsg;

  public VideoDownloadException(String msg) {
    super(msg);
    mMsg = msg;
  }

  public VideoDownloadException(Throwable cause) {
    super(cause);
  }

  public VideoDownloadException(String msg, Throwable cause) {
    super(msg, cause);
    mMsg = msg;
  }

  public String getMsg() {
    return mMsg;
  }
}
