/*
 * Connects SearchSelectActivity to its layout by finding the required views and storing them in
 * the activity's fields. It also routes back-button taps through a debouncing listener to
 * onViewClicked. Unlike the result screen's binding, it does not look up emptyView, and unbind may
 * run only once.
 */
package com.tt.video.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class SearchSelectActivity_ViewBinding implements Unbinder {
  public SearchSelectActivity target;

  public View linBackView;

  @UiThread
  public SearchSelectActivity_ViewBinding(SearchSelectActivity target) {
    // The decor view is the search root, so views anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSelectActivity_ViewBinding(final SearchSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    // Repeated rapid taps are filtered out before onViewClicked runs.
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
    SearchSelectActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lRecyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    // Removing the listener releases the captured activity reference held by the back view.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
