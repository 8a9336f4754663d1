package com.tt.video.videodownload;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

/**
 * Keeps each clickable view so unbind can detach its listener. A null target marks the binding as
 * already cleared.
 */
public class CacheActivity_ViewBinding implements Unbinder {
  public CacheActivity target;

  public View tvRightView;

  public View ivAdView;

  public View linCacheView;

  public View linBackView;

  public View tvSelectAllView;

  public View tvDelView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a lookup failure can say
    // which binding needed the view.
    view = c_2.b(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = c_2.a(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flAd1 = c_2.c(source, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
    view = c_2.b(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = c_2.a(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flAd2 = c_2.c(source, R.id.flAd2, "field 'flAd2'", FrameLayout.class);
    target.lRecyclerView = c_2.c(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.linBottom = c_2.c(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    target.ivImg = c_2.c(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.ivStatus = c_2.c(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = c_2.c(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTitle = c_2.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.progressBar = c_2.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCur = c_2.c(source, R.id.tvCur, "field 'tvCur'", TextView.class);
    view = c_2.b(source, R.id.linCache, "field 'linCache' and method 'onViewClicked'");
    target.linCache = c_2.a(view, R.id.linCache, "field 'linCache'", LinearLayout.class);
    linCacheView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMemorySize = c_2.c(source, R.id.tvMemorySize, "field 'tvMemorySize'", TextView.class);
    view = c_2.b(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.tvSelectAll, "method 'onViewClicked'");
    tvSelectAllView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.tvDel, "method 'onViewClicked'");
    tvDelView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * May run only once. A second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the guard above also trips if a later line here throws.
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

    // Detaching the listeners stops clicks from reaching the activity after its view fields are
    // nulled.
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
