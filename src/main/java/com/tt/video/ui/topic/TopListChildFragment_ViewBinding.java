/*
 * Connects TopListChildFragment's annotated view fields and its four date-button clicks to an
 * inflated layout, then undoes this on unbind. The constructor looks up each required view by id,
 * failing when a view is missing or of the wrong type. It keeps the four button views so unbind
 * can detach their listeners, and routes their clicks to onViewClicked. unbind clears the target's
 * fields and listeners and can run only once; a second call throws.
 */
package com.tt.video.ui.topic;

import android.view.View;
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

public class TopListChildFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public TopListChildFragment target;

  /**
   * Kept only so unbind can remove the click listener from this button.
   */
  public View tvDate0Click;
  public View tvDate1Click;
  public View tvDate2Click;
  public View tvDate3Click;

  @UiThread
  public TopListChildFragment_ViewBinding(final TopListChildFragment target, View source) {
    this.target = target;

    target.linDate = Utils.findRequiredViewAsType(source, R.id.linDate, "field 'linDate'", LinearLayout.class);
    View view;
    // The button is looked up once as a plain View, then cast, and the same view both fills the
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvTopListDate0, "field 'tvDate0' and method 'onViewClicked'");
    target.tvDate0 = Utils.castView(view, R.id.tvTopListDate0, "field 'tvDate0'", TextView.class);
    tvDate0Click = view;
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous
    // click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopListDate1, "field 'tvDate1' and method 'onViewClicked'");
    target.tvDate1 = Utils.castView(view, R.id.tvTopListDate1, "field 'tvDate1'", TextView.class);
    tvDate1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopListDate2, "field 'tvDate2' and method 'onViewClicked'");
    target.tvDate2 = Utils.castView(view, R.id.tvTopListDate2, "field 'tvDate2'", TextView.class);
    tvDate2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopListDate3, "field 'tvDate3' and method 'onViewClicked'");
    target.tvDate3 = Utils.castView(view, R.id.tvTopListDate3, "field 'tvDate3'", TextView.class);
    tvDate3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    // Bound as a plain View because the empty view may be any layout.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopListChildFragment target = this.target;
    // Guards against a second unbind, which would otherwise find the listener fields already null.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linDate = null;
    target.tvDate0 = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.lRecyclerView = null;
    target.mEmptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    // Detaching the listeners drops their references to the fragment once it is unbound.
    tvDate0Click.setOnClickListener(null);
    tvDate0Click = null;
    tvDate1Click.setOnClickListener(null);
    tvDate1Click = null;
    tvDate2Click.setOnClickListener(null);
    tvDate2Click = null;
    tvDate3Click.setOnClickListener(null);
    tvDate3Click = null;
  }
}
