/*
 * Binds ToupHelpActivity's title TextView and back row with ButterKnife, forwarding back-row
 * clicks to onViewClicked. unbind clears the title field and removes the listener, and it throws
 * on a second call.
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

public class ToupHelpActivity_ViewBinding implements Unbinder {
  public ToupHelpActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  public View linBackView;

  @UiThread
  public ToupHelpActivity_ViewBinding(ToupHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToupHelpActivity_ViewBinding(final ToupHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvTitle is absent from the layout or is not a TextView, so the layout must contain
    // it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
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
    // Reading target and then nulling it makes the binding single-use: a second unbind finds null
    // and throws.
    ToupHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
