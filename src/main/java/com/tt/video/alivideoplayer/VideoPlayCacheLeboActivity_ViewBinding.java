/*
 * Binds the activity's one video view field from its layout and clears it on unbind. There are no
 * click handlers, so unbind only resets that field and rejects a second call.
 */
package com.tt.video.alivideoplayer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.video.R;

public class VideoPlayCacheLeboActivity_ViewBinding implements Unbinder {
  public VideoPlayCacheLeboActivity target;

  @UiThread
  public VideoPlayCacheLeboActivity_ViewBinding(VideoPlayCacheLeboActivity target) {
    // Looks up the view from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayCacheLeboActivity_ViewBinding(VideoPlayCacheLeboActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", AliyunVodPlayerCacheView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayCacheLeboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
