/*
 * Wires TeenActivity to its layout with ButterKnife. ivPrivacy and tvConfirm are stored into the
 * activity's fields and also given click listeners, while the back row and the terms text get
 * listeners only. Every listener forwards to onViewClicked. unbind clears the two fields, detaches
 * all four listeners, and throws if it is called a second time.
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

public class TeenActivity_ViewBinding implements Unbinder {
  public TeenActivity target;

  public View ivPrivacyView;

  public View tvConfirmView;

  public View linBackView;

  public View tvPrivacyView;

  @UiThread
  public TeenActivity_ViewBinding(TeenActivity target) {
    // Looks up views under the decor view, so the content layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenActivity_ViewBinding(final TeenActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both a field and a click source, so it is found once and then cast;
    // castView throws if ivPrivacy is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivPrivacy, "field 'ivPrivacy' and method 'onViewClicked'");
    target.ivPrivacy = Utils.castView(view, R.id.ivPrivacy, "field 'ivPrivacy'", ImageView.class);
    ivPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linBack and tvPrivacy are never stored in the activity, so unbind only removes their
    // listeners.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    tvPrivacyView = view;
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
    TeenActivity target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrivacy = null;
    target.tvConfirm = null;

    ivPrivacyView.setOnClickListener(null);
    ivPrivacyView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
