/*
 * Binds StartActivity's three views from a root view and routes clicks on the image and skip label
 * to onViewClicked through a debouncing listener. unbind clears both the fields and the listeners,
 * so it may be called only once.
 */
package com.tt.video.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class StartActivity_ViewBinding implements Unbinder {
  public StartActivity target;

  /**
   * Kept so unbind can remove the image's click listener.
   */
  public View view7f090219;

  public View view7f090742;

  /**
   * Uses the window decor view as the root, which finds views set by setContentView.
   */
  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ivStartImg, "field 'ivStartImg' and method 'onViewClicked'");
    target.ivStartImg = Utils.castView(view, R.id.ivStartImg, "field 'ivStartImg'", ImageView.class);
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view7f090742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartImg = null;
    target.tvStartTime = null;
    target.frameLayout = null;

    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f090742.setOnClickListener(null);
    view7f090742 = null;
  }
}
