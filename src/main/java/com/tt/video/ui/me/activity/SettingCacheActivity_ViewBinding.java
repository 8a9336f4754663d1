/*
 * Binds SettingCacheActivity's title and its two choice icons into the activity's fields, and
 * routes clicks on the back row and both choice rows to onViewClicked through debouncing
 * listeners. unbind clears the fields, detaches those listeners and refuses to run a second time.
 */
package com.tt.video.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class SettingCacheActivity_ViewBinding implements Unbinder {
  public SettingCacheActivity target;

  public View linBack;

  public View linCache0;

  public View linCache1;

  @UiThread
  public SettingCacheActivity_ViewBinding(SettingCacheActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCacheActivity_ViewBinding(final SettingCacheActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCache0 = Utils.findRequiredViewAsType(source, R.id.ivCache0, "field 'ivCache0'", ImageView.class);
    target.ivCache1 = Utils.findRequiredViewAsType(source, R.id.ivCache1, "field 'ivCache1'", ImageView.class);
    // The clickable rows are kept only here, so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linCache0, "method 'onViewClicked'");
    linCache0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linCache1, "method 'onViewClicked'");
    linCache1 = view;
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
    SettingCacheActivity target = this.target;
    // Once target is null the binding is spent, and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCache0 = null;
    target.ivCache1 = null;

    // Detaching each listener drops the view's link to a listener that holds the activity.
    linBack.setOnClickListener(null);
    linBack = null;
    linCache0.setOnClickListener(null);
    linCache0 = null;
    linCache1.setOnClickListener(null);
    linCache1 = null;
  }
}
