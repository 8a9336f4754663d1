/*
 * Wires MeFragment's views and click handling to a root view, and later releases them. The
 * constructor looks up each view by resource id in the given source view and stores typed
 * references in the fragment's fields. It also attaches debounced click listeners that all forward
 * to the fragment's single onViewClicked(View), which has to tell the views apart by id. Views
 * that only receive clicks are kept in this object's own fields so unbind can detach their
 * listeners. unbind must be called once after the constructor; it clears the fragment's fields and
 * listeners, and a second call throws.
 */
package com.tt.video.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tt.video.R;

/**
 * Implements Unbinder so the fragment's owner can hold this object and release the bindings when
 * the view is torn down.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public MeFragment target;

  /**
   * Each of these view fields holds one clickable view so its listener can be removed in unbind;
   * flAd1 is the only one also assigned to a fragment field.
   */
  public View view7f090178;

  public View view7f090217;

  public View view7f0906e2;

  public View view7f0906a6;

  public View view7f0906a1;

  public View view7f0906e1;

  public View view7f090745;

  public View view7f0902a6;

  public View view7f090292;

  public View view7f090266;

  public View view7f090272;

  public View view7f0902a5;

  public View view7f09069f;

  public View view7f09072e;

  public View view7f090746;

  public View view7f090727;

  public View view7f09026d;

  public View view7f09069d;

  /**
   * Must run on the UI thread because it touches views and sets listeners. Every lookup is
   * required: a missing id or a view of the wrong class throws, and the quoted string names the
   * field or method in the message. The layout therefore has to contain every id used here.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", LinearLayout.class);
    target.qivHead = Utils.findRequiredViewAsType(source, R.id.qivHead, "field 'qivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // flAd1 is both a fragment field and a click target, so it is found untyped first, cast
    // separately, and kept for listener removal.
    view7f090178 = Utils.findRequiredView(source, R.id.flAd1, "field 'flAd1' and method 'onViewClicked'");
    target.flAd1 = Utils.castView(view7f090178, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
    // The debounced listener drops a repeat click that arrives before the earlier one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view7f090178.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are plain field lookups with no click handling, so unbind only has to null them and
    // has no listener to detach.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    target.flAd2 = Utils.findRequiredViewAsType(source, R.id.flAd2, "field 'flAd2'", FrameLayout.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.linHistory, "field 'linHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.linMenu0 = Utils.findRequiredViewAsType(source, R.id.linMenu0, "field 'linMenu0'", LinearLayout.class);
    target.linMenu1 = Utils.findRequiredViewAsType(source, R.id.linMenu1, "field 'linMenu1'", LinearLayout.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    target.ivMerge = Utils.findRequiredViewAsType(source, R.id.ivMerge, "field 'ivMerge'", ImageView.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.ivSkin = Utils.findRequiredViewAsType(source, R.id.ivSkin, "field 'ivSkin'", ImageView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    // From here on, views get a listener but no fragment field. The same onViewClicked handles
    // every one, so a new clickable id also needs a matching case there.
    view7f090217 = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClicked'");
    view7f090217.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0906e2 = Utils.findRequiredView(source, R.id.tvHistory, "method 'onViewClicked'");
    view7f0906e2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0906a6 = Utils.findRequiredView(source, R.id.tvCollect, "method 'onViewClicked'");
    view7f0906a6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0906a1 = Utils.findRequiredView(source, R.id.tvCache, "method 'onViewClicked'");
    view7f0906a1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0906e1 = Utils.findRequiredView(source, R.id.tvFeedBack, "method 'onViewClicked'");
    view7f0906e1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090745 = Utils.findRequiredView(source, R.id.tvTeen, "method 'onViewClicked'");
    view7f090745.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0902a6 = Utils.findRequiredView(source, R.id.linStorage, "method 'onViewClicked'");
    view7f0902a6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090292 = Utils.findRequiredView(source, R.id.linMerge, "method 'onViewClicked'");
    view7f090292.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090266 = Utils.findRequiredView(source, R.id.linAdvert, "method 'onViewClicked'");
    view7f090266.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090272 = Utils.findRequiredView(source, R.id.linContent, "method 'onViewClicked'");
    view7f090272.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0902a5 = Utils.findRequiredView(source, R.id.linSkin, "method 'onViewClicked'");
    view7f0902a5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f09069f = Utils.findRequiredView(source, R.id.tvAgree, "method 'onViewClicked'");
    view7f09069f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f09072e = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onViewClicked'");
    view7f09072e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090746 = Utils.findRequiredView(source, R.id.tvThree, "method 'onViewClicked'");
    view7f090746.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090727 = Utils.findRequiredView(source, R.id.tvPermission, "method 'onViewClicked'");
    view7f090727.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f09026d = Utils.findRequiredView(source, R.id.linClear, "method 'onViewClicked'");
    view7f09026d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f09069d = Utils.findRequiredView(source, R.id.tvAbout, "method 'onViewClicked'");
    view7f09069d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before nulling this.target lets the rest of the method clear fields,
    // while a second unbind call sees null and fails at once.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be garbage collected
    // while the fragment itself may live on.
    target.linTop = null;
    target.qivHead = null;
    target.tvName = null;
    target.flAd1 = null;
    target.ivAd = null;
    target.flAd2 = null;
    target.linHistory = null;
    target.rvHistory = null;
    target.linMenu0 = null;
    target.linMenu1 = null;
    target.tvStorage = null;
    target.ivMerge = null;
    target.ivAdvert = null;
    target.ivContent = null;
    target.ivSkin = null;
    target.tvClear = null;

    // Removing each listener breaks the link from the view back to the fragment captured by the
    // anonymous listener, and then the field is cleared. Every view stored in the constructor is
    // released here.
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0906e2.setOnClickListener(null);
    view7f0906e2 = null;
    view7f0906a6.setOnClickListener(null);
    view7f0906a6 = null;
    view7f0906a1.setOnClickListener(null);
    view7f0906a1 = null;
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
    view7f09072e.setOnClickListener(null);
    view7f09072e = null;
    view7f090746.setOnClickListener(null);
    view7f090746 = null;
    view7f090727.setOnClickListener(null);
    view7f090727 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f09069d.setOnClickListener(null);
    view7f09069d = null;
  }
}
