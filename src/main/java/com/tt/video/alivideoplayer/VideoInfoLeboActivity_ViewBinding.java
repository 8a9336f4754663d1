/*
 * Connects the activity's layout views to its fields and sends taps on twelve views to its single
 * onViewClicked handler, then undoes all of this on unbind. The constructor looks up each view by
 * resource ID under a root view and casts it to the field's type. It also keeps every clickable
 * view in a field of this binder so unbind can remove its listener later. unbind works once only:
 * it clears the target reference first, nulls the activity's view fields, then removes the
 * listeners and drops the views it held.
 */
package com.tt.video.alivideoplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;
import com.xiaweizi.marquee.MarqueeTextView;

public class VideoInfoLeboActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Set back to null by unbind, which is how a second unbind
   * call is detected.
   */
  public VideoInfoLeboActivity target;

  /**
   * The clickable views are held here as well as in the activity because the ones bound from
   * ivBlackBack onward have no activity field, and unbind needs a reference to each of them to
   * clear its listener.
   */
  public View flBlackClickView;

  public View linCacheStartClickView;

  public View ivBlackBackClickView;

  public View linVideoInfoBottomClickView;

  public View ivVodBlurbCloseClickView;

  public View ivVodChooseCloseClickView;

  public View ivVodCacheCloseClickView;

  public View tvVideoCacheAllClickView;

  public View tvVideoCacheLookClickView;

  public View ivBackClickView;

  public View ivGuideClickView;

  public View ivRefreshClickView;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view has
   * been set, or the required lookups will not find their IDs.
   */
  @UiThread
  public VideoInfoLeboActivity_ViewBinding(VideoInfoLeboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoLeboActivity_ViewBinding(final VideoInfoLeboActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", AliyunVodPlayerView.class);
    // flBlack is both a field and a click target, so it is looked up once as a plain View and then
    // cast for the field, while the uncast view gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.flBlack, "field 'flBlack' and method 'onViewClicked'");
    target.flBlack = Utils.castView(view, R.id.flBlack, "field 'flBlack'", FrameLayout.class);
    flBlackClickView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the tapped view to the same handler, so onViewClicked must tell
        // the twelve targets apart by the view's ID.
        target.onViewClicked(v);
      }
    });
    target.ivBlackImg = Utils.findRequiredViewAsType(source, R.id.ivBlackImg, "field 'ivBlackImg'", ImageView.class);
    target.tvBlackTitle = Utils.findRequiredViewAsType(source, R.id.tvBlackTitle, "field 'tvBlackTitle'", MarqueeTextView.class);
    target.linVideoInfo = Utils.findRequiredViewAsType(source, R.id.linVideoInfo, "field 'linVideoInfo'", LinearLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivVideoInfoHead, "field 'ivHead'", ImageView.class);
    target.svBlurb = Utils.findRequiredViewAsType(source, R.id.svVideoInfoBlurb, "field 'svBlurb'", ScrollView.class);
    target.tvVodName = Utils.findRequiredViewAsType(source, R.id.tvVod_name, "field 'tvVodName'", TextView.class);
    target.tvVodYear = Utils.findRequiredViewAsType(source, R.id.tvVod_year, "field 'tvVodYear'", TextView.class);
    target.tvVodActor = Utils.findRequiredViewAsType(source, R.id.tvVod_actor, "field 'tvVodActor'", TextView.class);
    target.tvVodClass = Utils.findRequiredViewAsType(source, R.id.tvVod_class, "field 'tvVodClass'", TextView.class);
    target.tvVodIsend = Utils.findRequiredViewAsType(source, R.id.tvVod_isend, "field 'tvVodIsend'", TextView.class);
    target.tvVodHits = Utils.findRequiredViewAsType(source, R.id.tvVod_hits, "field 'tvVodHits'", TextView.class);
    target.tvVodScore = Utils.findRequiredViewAsType(source, R.id.tvVod_score, "field 'tvVodScore'", TextView.class);
    target.tvVodBlurb = Utils.findRequiredViewAsType(source, R.id.tvVod_blurb, "field 'tvVodBlurb'", TextView.class);
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.linVideoSelect, "field 'linSelect'", LinearLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvVideoRemarks, "field 'tvRemarks'", TextView.class);
    target.rvSelect0 = Utils.findRequiredViewAsType(source, R.id.rvVideoSelect0, "field 'rvSelect0'", RecyclerView.class);
    target.rvSelect1 = Utils.findRequiredViewAsType(source, R.id.rvVideoSelect1, "field 'rvSelect1'", RecyclerView.class);
    target.linCache = Utils.findRequiredViewAsType(source, R.id.linVideoCache, "field 'linCache'", LinearLayout.class);
    target.tvCacheRemarks = Utils.findRequiredViewAsType(source, R.id.tvVideoCacheRemarks, "field 'tvCacheRemarks'", TextView.class);
    target.rvCache = Utils.findRequiredViewAsType(source, R.id.rvVideoCache, "field 'rvCache'", RecyclerView.class);
    // Bound the same way as flBlack: one lookup serves both the linCacheStart field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.linVideoCacheStart, "field 'linCacheStart' and method 'onViewClicked'");
    target.linCacheStart = Utils.castView(view, R.id.linVideoCacheStart, "field 'linCacheStart'", LinearLayout.class);
    linCacheStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCacheNum = Utils.findRequiredViewAsType(source, R.id.tvVideoCacheNum, "field 'tvCacheNum'", TextView.class);
    target.linCacheMy = Utils.findRequiredViewAsType(source, R.id.linVideoCacheMy, "field 'linCacheMy'", LinearLayout.class);
    target.tvCacheMy = Utils.findRequiredViewAsType(source, R.id.tvVideoCacheMy, "field 'tvCacheMy'", TextView.class);
    target.tvMemorySize = Utils.findRequiredViewAsType(source, R.id.tvMemorySize, "field 'tvMemorySize'", TextView.class);
    target.linToup = Utils.findRequiredViewAsType(source, R.id.linToup, "field 'linToup'", LinearLayout.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rvDevices, "field 'rvDevices'", RecyclerView.class);
    // From here on the views are click targets only, with no activity field, so this binder's
    // field is the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.ivBlackBack, "method 'onViewClicked'");
    ivBlackBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linVideoInfoBottom, "method 'onViewClicked'");
    linVideoInfoBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVodBlurbClose, "method 'onViewClicked'");
    ivVodBlurbCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVodChooseClose, "method 'onViewClicked'");
    ivVodChooseCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVodCacheClose, "method 'onViewClicked'");
    ivVodCacheCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoCacheAll, "method 'onViewClicked'");
    tvVideoCacheAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoCacheLook, "method 'onViewClicked'");
    tvVideoCacheLookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGuide, "method 'onViewClicked'");
    ivGuideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click target. Any new entry added here also needs a matching listener removal in
    // unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onViewClicked'");
    ivRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoLeboActivity target = this.target;
    // A second call fails here, before any field is touched, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these view fields sees null, so work that
    // touches views must not run after unbind.
    target.mVideoView = null;
    target.flBlack = null;
    target.ivBlackImg = null;
    target.tvBlackTitle = null;
    target.linVideoInfo = null;
    target.lRecyclerView = null;
    target.ivHead = null;
    target.svBlurb = null;
    target.tvVodName = null;
    target.tvVodYear = null;
    target.tvVodActor = null;
    target.tvVodClass = null;
    target.tvVodIsend = null;
    target.tvVodHits = null;
    target.tvVodScore = null;
    target.tvVodBlurb = null;
    target.linSelect = null;
    target.tvRemarks = null;
    target.rvSelect0 = null;
    target.rvSelect1 = null;
    target.linCache = null;
    target.tvCacheRemarks = null;
    target.rvCache = null;
    target.linCacheStart = null;
    target.tvCacheNum = null;
    target.linCacheMy = null;
    target.tvCacheMy = null;
    target.tvMemorySize = null;
    target.linToup = null;
    target.rvDevices = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the activity and would keep it reachable through the view. The order of these pairs
    // does not matter, but every stored click view needs its own pair.
    flBlackClickView.setOnClickListener(null);
    flBlackClickView = null;
    linCacheStartClickView.setOnClickListener(null);
    linCacheStartClickView = null;
    ivBlackBackClickView.setOnClickListener(null);
    ivBlackBackClickView = null;
    linVideoInfoBottomClickView.setOnClickListener(null);
    linVideoInfoBottomClickView = null;
    ivVodBlurbCloseClickView.setOnClickListener(null);
    ivVodBlurbCloseClickView = null;
    ivVodChooseCloseClickView.setOnClickListener(null);
    ivVodChooseCloseClickView = null;
    ivVodCacheCloseClickView.setOnClickListener(null);
    ivVodCacheCloseClickView = null;
    tvVideoCacheAllClickView.setOnClickListener(null);
    tvVideoCacheAllClickView = null;
    tvVideoCacheLookClickView.setOnClickListener(null);
    tvVideoCacheLookClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivGuideClickView.setOnClickListener(null);
    ivGuideClickView = null;
    ivRefreshClickView.setOnClickListener(null);
    ivRefreshClickView = null;
  }
}
