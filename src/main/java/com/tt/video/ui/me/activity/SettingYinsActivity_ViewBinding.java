/*
 * Connects SettingYinsActivity to its layout with ButterKnife. The constructor looks up the title
 * and the four status TextViews into the activity's fields. It then attaches a click listener to
 * the back row and to each of the four permission rows, and every listener forwards to
 * onViewClicked. unbind reverses this by nulling those fields and detaching the listeners, and it
 * may run only once per binding.
 */
package com.tt.video.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class SettingYinsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  public SettingYinsActivity target;

  /**
   * The row views are kept only so that unbind can detach their listeners.
   */
  public View linBackView;

  public View linPermission0View;

  public View linPermission1View;

  public View linPermission2View;

  public View linPermission3View;

  @UiThread
  public SettingYinsActivity_ViewBinding(SettingYinsActivity target) {
    // Looks up views under the window's decor view, so the activity's content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingYinsActivity_ViewBinding(final SettingYinsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView; the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPermission0 = Utils.findRequiredViewAsType(source, R.id.tvPermission0, "field 'tvPermission0'", TextView.class);
    target.tvPermission1 = Utils.findRequiredViewAsType(source, R.id.tvPermission1, "field 'tvPermission1'", TextView.class);
    target.tvPermission2 = Utils.findRequiredViewAsType(source, R.id.tvPermission2, "field 'tvPermission2'", TextView.class);
    target.tvPermission3 = Utils.findRequiredViewAsType(source, R.id.tvPermission3, "field 'tvPermission3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step posted to the main
    // thread has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPermission0, "method 'onViewClicked'");
    linPermission0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPermission1, "method 'onViewClicked'");
    linPermission1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPermission2, "method 'onViewClicked'");
    linPermission2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPermission3, "method 'onViewClicked'");
    linPermission3View = view;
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
    SettingYinsActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPermission0 = null;
    target.tvPermission1 = null;
    target.tvPermission2 = null;
    target.tvPermission3 = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity.
    linBackView.setOnClickListener(null);
    linBackView = null;
    linPermission0View.setOnClickListener(null);
    linPermission0View = null;
    linPermission1View.setOnClickListener(null);
    linPermission1View = null;
    linPermission2View.setOnClickListener(null);
    linPermission2View = null;
    linPermission3View.setOnClickListener(null);
    linPermission3View = null;
  }
}
