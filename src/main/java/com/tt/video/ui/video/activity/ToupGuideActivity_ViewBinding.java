/*
 * Connects ToupGuideActivity to its layout through ButterKnife: the constructor finds tvTitle,
 * linBack and tvHelp under the given root view and sends clicks on linBack and tvHelp to
 * onViewClicked, and unbind undoes all of it.
 */
package com.tt.video.ui.video.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.video.R;

public class ToupGuideActivity_ViewBinding implements Unbinder {
  public ToupGuideActivity target;

  public View linBackView;
  public View tvHelpView;

  @UiThread
  public ToupGuideActivity_ViewBinding(ToupGuideActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content layout
    // must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToupGuideActivity_ViewBinding(final ToupGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, naming the field from the description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onViewClicked'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToupGuideActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
  }
}
