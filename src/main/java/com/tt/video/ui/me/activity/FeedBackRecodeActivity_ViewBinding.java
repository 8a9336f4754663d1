/*
 * Connects FeedBackRecodeActivity's views to its fields and click handler. The constructor finds
 * the title, the list, the empty-state container and its icon and text, and stores them in the
 * activity. It then gives the back button a debounced click listener that calls onViewClicked.
 * unbind clears these fields and the listener, and calling it a second time throws.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class FeedBackRecodeActivity_ViewBinding implements Unbinder {
  public FeedBackRecodeActivity target;

  public View view7f090267;

  @UiThread
  public FeedBackRecodeActivity_ViewBinding(FeedBackRecodeActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackRecodeActivity_ViewBinding(final FeedBackRecodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    // The empty-state container is bound as a plain View, so no type check is made on it.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from the back button.
    view7f090267 = view;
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
    FeedBackRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind fail the null check.
    this.target = null;

    target.tvTitle = null;
    target.lRecyclerView = null;
    target.mEmptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    view7f090267.setOnClickListener(null);
    view7f090267 = null;
  }
}
