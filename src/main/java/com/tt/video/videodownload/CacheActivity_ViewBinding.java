/*
 * Connects the views of a CacheActivity to its fields and its click handler, following
 * ButterKnife's Unbinder contract. The constructor finds each view by id under the source view and
 * casts it into the matching field on the target. It also attaches debounced click listeners to
 * six views, and all of them forward to target.onViewClicked. The clicked views are kept in this
 * object so that unbind can remove their listeners later. The constructor must run before unbind,
 * and unbind may run only once.
 */
package com.tt.video.videodownload;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class CacheActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public CacheActivity target;

  /**
   * Kept only so unbind can remove the click listener. The other five view fields below follow the
   * same pattern.
   */
  public View tvRightView;

  public View ivAdView;

  public View linCacheView;

  public View linBackView;

  public View tvSelectAllView;

  public View tvDelView;

  /**
   * Searches from the window's decor view, so every id used below must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView fails with an error built from the description string.
    // A layout that drops any of these ids therefore breaks binding here, at construction, rather
    // than at some later point.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once. Every clickable view here shares
    // this single handler, which has to branch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flAd1 = Utils.findRequiredViewAsType(source, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flAd2 = Utils.findRequiredViewAsType(source, R.id.flAd2, "field 'flAd2'", FrameLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCur = Utils.findRequiredViewAsType(source, R.id.tvCur, "field 'tvCur'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linCache, "field 'linCache' and method 'onViewClicked'");
    target.linCache = Utils.castView(view, R.id.linCache, "field 'linCache'", LinearLayout.class);
    linCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMemorySize = Utils.findRequiredViewAsType(source, R.id.tvMemorySize, "field 'tvMemorySize'", TextView.class);
    // linBack, tvSelectAll and tvDel are bound for clicks only. No field on the target receives
    // them.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onViewClicked'");
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDel, "method 'onViewClicked'");
    tvDelView = view;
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
    CacheActivity target = this.target;
    // target is cleared before the field resets, so a repeated call throws here instead of
    // clearing everything a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.flAd1 = null;
    target.ivAd = null;
    target.flAd2 = null;
    target.lRecyclerView = null;
    target.linBottom = null;
    target.ivImg = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvCur = null;
    target.linCache = null;
    target.tvMemorySize = null;

    // Removing the listeners releases the anonymous listener classes, which hold the final target
    // reference. After this the activity is no longer reachable through these views.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    linCacheView.setOnClickListener(null);
    linCacheView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
