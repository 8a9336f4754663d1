/*
 * Connects the views of CacheingActivity's layout to the activity's fields and sends clicks on
 * seven views to the one onViewClicked handler. The constructor finds each view by id, casts it
 * where a typed field needs it and attaches a debouncing listener. unbind reverses this: it clears
 * the activity's fields, detaches every listener and drops the stored views. A second unbind
 * throws.
 */
package com.tt.video.videodownload;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class CacheingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. unbind checks it to detect a binding that was already cleared.
   */
  public CacheingActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners. For linBack, linPlay,
   * tvSelectAll and tvDel this is the only reference, since the activity has no field for them.
   */
  public View tvRightView;

  public View ivAdView;

  public View tvConcurrentNumView;

  public View linBackView;

  public View linPlayView;

  public View tvSelectAllView;

  public View tvDelView;

  @UiThread
  public CacheingActivity_ViewBinding(CacheingActivity target) {
    // The decor view is the root, so lookups search the whole window. The layout must already be
    // set, or findRequiredView fails on the first id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheingActivity_ViewBinding(final CacheingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts this description in the error.
    // castView does the same when the type does not match.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Every listener passes the clicked view on to the same handler. onViewClicked has to tell the
    // sources apart, presumably by view id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flAd1 = Utils.findRequiredViewAsType(source, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flAd2 = Utils.findRequiredViewAsType(source, R.id.flAd2, "field 'flAd2'", FrameLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for emptyView.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConcurrent_num, "field 'tvConcurrentNum' and method 'onViewClicked'");
    target.tvConcurrentNum = Utils.castView(view, R.id.tvConcurrent_num, "field 'tvConcurrentNum'", TextView.class);
    tvConcurrentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMemorySize = Utils.findRequiredViewAsType(source, R.id.tvMemorySize, "field 'tvMemorySize'", TextView.class);
    // This view is bound only for its click, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPlay, "method 'onViewClicked'");
    linPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onViewClicked'");
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDel, "method 'onViewClicked'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheingActivity target = this.target;
    // Calling unbind twice fails loudly instead of doing nothing. target is cleared before the
    // field work so that later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its view references.
    target.tvRight = null;
    target.flAd1 = null;
    target.ivAd = null;
    target.flAd2 = null;
    target.lRecyclerView = null;
    target.mEmptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.linBottom = null;
    target.ivPlay = null;
    target.tvPlay = null;
    target.tvConcurrentNum = null;
    target.tvMemorySize = null;

    // Each anonymous listener captures target. Detaching them breaks the chain from view to
    // listener to activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvConcurrentNumView.setOnClickListener(null);
    tvConcurrentNumView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    linPlayView.setOnClickListener(null);
    linPlayView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
