/*
 * Finds each view of the LiveFragment layout by id, stores it in the fragment's matching field,
 * and routes clicks on seven controls to onViewClicked. Each lookup is required, so a missing id
 * or wrong view type throws while binding. The click views are kept here so unbind can detach
 * their listeners; unbind clears every field it set and may run only once.
 */
package com.tt.video.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.ui.live.LiveVideoPlayer;
import com.tt.video.view.NoScrollViewPager;
import com.xiaweizi.marquee.MarqueeTextView;

/**
 * Holds the fragment until unbind; null means the bindings are already cleared.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  public LiveFragment target;

  /**
   * These references exist only so unbind can remove the click listeners later.
   */
  public View ivToupPlayView;
  public View ivBackToupView;
  public View tvToupOutView;
  public View tvDeviceChangeView;
  public View ivBackView;
  public View ivGuideView;
  public View ivRefreshView;

  /**
   * Must run on the UI thread with source already inflated; fields are filled from source, and
   * each click target gets a listener right after it is found.
   */
  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", FrameLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", LiveVideoPlayer.class);
    target.relToup = Utils.findRequiredViewAsType(source, R.id.relToup, "field 'relToup'", RelativeLayout.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtvTitle, "field 'mtvTitle'", MarqueeTextView.class);
    // Found once and used both as the ivToupPlay field and as a click target.
    view = Utils.findRequiredView(source, R.id.ivToupPlay, "field 'ivToupPlay' and method 'onViewClicked'");
    target.ivToupPlay = Utils.castView(view, R.id.ivToupPlay, "field 'ivToupPlay'", ImageView.class);
    ivToupPlayView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.noScrollViewPage = Utils.findRequiredViewAsType(source, R.id.noScrollViewPage, "field 'noScrollViewPage'", NoScrollViewPager.class);
    target.linToup = Utils.findRequiredViewAsType(source, R.id.linToup, "field 'linToup'", LinearLayout.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rvDevices, "field 'rvDevices'", RecyclerView.class);
    // The other six click targets have no field in the fragment; onViewClicked tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.ivBackToup, "method 'onViewClicked'");
    ivBackToupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToupOut, "method 'onViewClicked'");
    tvToupOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeviceChange, "method 'onViewClicked'");
    tvDeviceChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGuide, "method 'onViewClicked'");
    ivGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onViewClicked'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException, then nulls each field it
   * set on the fragment. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTop = null;
    target.videoPlayer = null;
    target.relToup = null;
    target.mtvTitle = null;
    target.ivToupPlay = null;
    target.tvDevice = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.noScrollViewPage = null;
    target.linToup = null;
    target.rvDevices = null;

    // Removing each listener drops its reference to the fragment, so the view tree stops keeping
    // it reachable.
    ivToupPlayView.setOnClickListener(null);
    ivToupPlayView = null;
    ivBackToupView.setOnClickListener(null);
    ivBackToupView = null;
    tvToupOutView.setOnClickListener(null);
    tvToupOutView = null;
    tvDeviceChangeView.setOnClickListener(null);
    tvDeviceChangeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivGuideView.setOnClickListener(null);
    ivGuideView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
