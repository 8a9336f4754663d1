/*
 * Binds CachedActivity's public view fields by resource id and sends the clicks of five views to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks up every view in the
 * source view, which defaults to the window's decor view, so it has to run after the activity's
 * content layout is set. Each lookup throws if its id is missing. The five clickable views are
 * also kept in this class's own fields, so unbind can detach their listeners after the activity's
 * fields have been nulled.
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

public class CachedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  public CachedActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener.
   */
  public View viewTvRight;

  public View viewIvAd;

  public View viewTvSelectAll;

  public View viewTvDel;

  public View viewLinBack;

  @UiThread
  public CachedActivity_ViewBinding(CachedActivity target) {
    // With no source view given, the activity's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CachedActivity_ViewBinding(final CachedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'tvTitles'", TextView.class);
    // Clickable views are found first and cast afterwards, so the same View object gets both the
    // field assignment and the click listener. The description string names the field and the
    // method when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice, for example by toggling edit mode on and straight off again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
    viewIvAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use a single typed lookup, because no listener needs the raw View.
    target.flAd1 = Utils.findRequiredViewAsType(source, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
    target.flAd2 = Utils.findRequiredViewAsType(source, R.id.flAd2, "field 'flAd2'", FrameLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCur = Utils.findRequiredViewAsType(source, R.id.tvCur, "field 'tvCur'", TextView.class);
    target.linCache = Utils.findRequiredViewAsType(source, R.id.linCache, "field 'linCache'", LinearLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemorySize = Utils.findRequiredViewAsType(source, R.id.tvMemorySize, "field 'tvMemorySize'", TextView.class);
    // linBack has no field in the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    viewLinBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CachedActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds the views after unbinding.
    target.tvTitles = null;
    target.tvRight = null;
    target.ivAd = null;
    target.flAd1 = null;
    target.flAd2 = null;
    target.ivImg = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvCur = null;
    target.linCache = null;
    target.lRecyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.linBottom = null;
    target.tvSelectAll = null;
    target.tvDel = null;
    target.tvMemorySize = null;

    // Listeners are removed through the saved views, so the views no longer call back into the
    // unbound activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
    viewLinBack.setOnClickListener(null);
    viewLinBack = null;
  }
}
