/*
 * Connects FeedBackInfoActivity's views to its fields and click handler. The constructor looks up
 * the title, list and input views by id and stores them in the activity. It also gives the back
 * and image buttons debounced click listeners that both call onViewClicked. unbind clears those
 * fields and listeners, and calling it a second time throws.
 */
package com.tt.video.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class FeedBackInfoActivity_ViewBinding implements Unbinder {
  public FeedBackInfoActivity target;

  public View view7f090267;

  public View view7f0901e4;

  @UiThread
  public FeedBackInfoActivity_ViewBinding(FeedBackInfoActivity target) {
    // Uses the window's decor view as the root that all ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackInfoActivity_ViewBinding(final FeedBackInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    // The button is kept so unbind can detach its listener.
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImg, "method 'onViewClicked'");
    view7f0901e4 = view;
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
    FeedBackInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.etContent = null;

    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f0901e4.setOnClickListener(null);
    view7f0901e4 = null;
  }
}
