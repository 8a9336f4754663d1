/*
 * Wires SettingActivity to its layout through ButterKnife. The constructor looks up each required
 * view under a root view, stores it in the activity's fields, and attaches debouncing click
 * listeners that all forward to the activity's onViewClicked, which switches on the view id. It
 * keeps its own references to the clickable views so that unbind can later detach their listeners
 * and drop every reference. A binding is used once: after unbind, target is null and a second call
 * throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the binding as already cleared.
   */
  public SettingActivity target;

  /**
   * Views that carry click listeners, kept here only so unbind can remove those listeners.
   */
  public View tvPermission;

  public View linBack;

  public View tvSetting0;

  public View tvSetting1;

  public View tvSetting2;

  public View tvSetting3;

  public View tvSetting4;

  public View linCacheSetting;

  public View linMerge;

  public View linAd;

  public View linContent;

  public View linSkin;

  public View linCache;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given type; the message string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCacheSetting = Utils.findRequiredViewAsType(source, R.id.tvCacheSetting, "field 'tvCacheSetting'", TextView.class);
    target.ivMerge = Utils.findRequiredViewAsType(source, R.id.ivMerge, "field 'ivMerge'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.ivSkin = Utils.findRequiredViewAsType(source, R.id.ivSkin, "field 'ivSkin'", ImageView.class);
    // tvPermission is both a field and a click target, so it is found once, cast into the activity
    // field, and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tvPermission, "field 'tvPermission' and method 'onViewClicked'");
    target.tvPermission = Utils.castView(view, R.id.tvPermission, "field 'tvPermission'", TextView.class);
    tvPermission = view;
    // The debouncing listener lets ButterKnife drop a second click arriving almost at once; the
    // click itself goes to onViewClicked with the view, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    // linBack and the views after it are bound for clicks only, so they are never stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting0, "method 'onViewClicked'");
    tvSetting0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting1, "method 'onViewClicked'");
    tvSetting1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting2, "method 'onViewClicked'");
    tvSetting2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting3, "method 'onViewClicked'");
    tvSetting3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting4, "method 'onViewClicked'");
    tvSetting4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linCacheSetting, "method 'onViewClicked'");
    linCacheSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linMerge, "method 'onViewClicked'");
    linMerge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAd, "method 'onViewClicked'");
    linAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linContent, "method 'onViewClicked'");
    linContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSkin, "method 'onViewClicked'");
    linSkin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linCache, "method 'onViewClicked'");
    linCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears everything down in one pass: it clears the activity fields, then removes each listener
   * and drops each kept view.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of reaching the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCacheSetting = null;
    target.ivMerge = null;
    target.ivAd = null;
    target.ivContent = null;
    target.ivSkin = null;
    target.tvPermission = null;
    target.tvCache = null;

    // Removing the listeners breaks the link from each view to its listener, which captures the
    // activity.
    tvPermission.setOnClickListener(null);
    tvPermission = null;
    linBack.setOnClickListener(null);
    linBack = null;
    tvSetting0.setOnClickListener(null);
    tvSetting0 = null;
    tvSetting1.setOnClickListener(null);
    tvSetting1 = null;
    tvSetting2.setOnClickListener(null);
    tvSetting2 = null;
    tvSetting3.setOnClickListener(null);
    tvSetting3 = null;
    tvSetting4.setOnClickListener(null);
    tvSetting4 = null;
    linCacheSetting.setOnClickListener(null);
    linCacheSetting = null;
    linMerge.setOnClickListener(null);
    linMerge = null;
    linAd.setOnClickListener(null);
    linAd = null;
    linContent.setOnClickListener(null);
    linContent = null;
    linSkin.setOnClickListener(null);
    linSkin = null;
    linCache.setOnClickListener(null);
    linCache = null;
  }
}
