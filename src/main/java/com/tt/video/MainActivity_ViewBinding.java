/*
 * Butter Knife view binding for MainActivity. The constructor looks up one root LinearLayout and
 * six groups (linMainN container, ivMainN icon, tvMainN label) in the given source view and stores
 * them in the activity's fields. Each of the six containers gets a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and the container is also kept in a clickViewN field. unbind()
 * reverses this: it clears the activity's fields and detaches the six listeners, and it may run
 * only once per binding.
 */
package com.tt.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  public MainActivity target;

  /**
   * The six clickable containers, kept here so unbind() can remove the listeners set on them; all
   * are null after unbind().
   */
  public View clickView0;
  public View clickView1;
  public View clickView2;
  public View clickView3;
  public View clickView4;
  public View clickView5;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The quoted description names the field in Butter Knife's error message if the view is
    // missing or has the wrong type.
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
    View view;
    // The container is found as a plain View first so that the same reference can be cast into the
    // field, stored in clickView0 and given the click listener.
    view = Utils.findRequiredView(source, R.id.linMain0, "field 'linMain0' and method 'onViewClicked'");
    target.linMain0 = Utils.castView(view, R.id.linMain0, "field 'linMain0'", LinearLayout.class);
    clickView0 = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the previous one
    // has been handled; all six containers call the same onViewClicked, which must tell them apart
    // by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMain0 = Utils.findRequiredViewAsType(source, R.id.ivMain0, "field 'ivMain0'", ImageView.class);
    target.tvMain0 = Utils.findRequiredViewAsType(source, R.id.tvMain0, "field 'tvMain0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linMain1, "field 'linMain1' and method 'onViewClicked'");
    target.linMain1 = Utils.castView(view, R.id.linMain1, "field 'linMain1'", LinearLayout.class);
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMain1 = Utils.findRequiredViewAsType(source, R.id.ivMain1, "field 'ivMain1'", ImageView.class);
    target.tvMain1 = Utils.findRequiredViewAsType(source, R.id.tvMain1, "field 'tvMain1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linMain2, "field 'linMain2' and method 'onViewClicked'");
    target.linMain2 = Utils.castView(view, R.id.linMain2, "field 'linMain2'", LinearLayout.class);
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMain2 = Utils.findRequiredViewAsType(source, R.id.ivMain2, "field 'ivMain2'", ImageView.class);
    target.tvMain2 = Utils.findRequiredViewAsType(source, R.id.tvMain2, "field 'tvMain2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linMain3, "field 'linMain3' and method 'onViewClicked'");
    target.linMain3 = Utils.castView(view, R.id.linMain3, "field 'linMain3'", LinearLayout.class);
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMain3 = Utils.findRequiredViewAsType(source, R.id.ivMain3, "field 'ivMain3'", ImageView.class);
    target.tvMain3 = Utils.findRequiredViewAsType(source, R.id.tvMain3, "field 'tvMain3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linMain4, "field 'linMain4' and method 'onViewClicked'");
    target.linMain4 = Utils.castView(view, R.id.linMain4, "field 'linMain4'", LinearLayout.class);
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMain4 = Utils.findRequiredViewAsType(source, R.id.ivMain4, "field 'ivMain4'", ImageView.class);
    target.tvMain4 = Utils.findRequiredViewAsType(source, R.id.tvMain4, "field 'tvMain4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linMain5, "field 'linMain5' and method 'onViewClicked'");
    target.linMain5 = Utils.castView(view, R.id.linMain5, "field 'linMain5'", LinearLayout.class);
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMain5 = Utils.findRequiredViewAsType(source, R.id.ivMain5, "field 'ivMain5'", ImageView.class);
    target.tvMain5 = Utils.findRequiredViewAsType(source, R.id.tvMain5, "field 'tvMain5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind() call nulls this.target, so a second call fails here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected; MainActivity must not use
    // these fields after unbind().
    target.linMain = null;
    target.linMain0 = null;
    target.ivMain0 = null;
    target.tvMain0 = null;
    target.linMain1 = null;
    target.ivMain1 = null;
    target.tvMain1 = null;
    target.linMain2 = null;
    target.ivMain2 = null;
    target.tvMain2 = null;
    target.linMain3 = null;
    target.ivMain3 = null;
    target.tvMain3 = null;
    target.linMain4 = null;
    target.ivMain4 = null;
    target.tvMain4 = null;
    target.linMain5 = null;
    target.ivMain5 = null;
    target.tvMain5 = null;

    // Removing each listener drops the anonymous class's captured reference to target, so the
    // views no longer hold the activity.
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
  }
}
