/*
 * Connects an AboutActivity to its layout: the constructor looks up four views into the activity's
 * fields and gives the back, login and user-info views click listeners that all forward to
 * onViewClicked. unbind reverses this by nulling those fields and listeners. The three clickable
 * views are kept here so unbind can reach their listeners again, and unbind may run only once per
 * binding.
 */
package com.tt.video.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.video.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  public AboutActivity target;

  public View linBackView;

  public View butUserinfoView;

  public View butLoginView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the stated class; the
    // quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.linSite_email = Utils.findRequiredViewAsType(source, R.id.linSite_email, "field 'linSite_email'", LinearLayout.class);
    target.tvSiteEmail = Utils.findRequiredViewAsType(source, R.id.tvSite_email, "field 'tvSiteEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    // The debouncing listener drops further clicks until it re-enables on a later main-thread
    // pass, so a fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butLogin, "method 'onViewClicked'");
    butLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butUserinfo, "method 'onViewClicked'");
    butUserinfoView = view;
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
    AboutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersion = null;
    target.linSite_email = null;
    target.tvSiteEmail = null;

    // Listeners are removed before the references are dropped so these views no longer call back
    // into the released activity.
    linBackView.setOnClickListener(null);
    linBackView = null;
    butLoginView.setOnClickListener(null);
    butLoginView = null;
    butUserinfoView.setOnClickListener(null);
    butUserinfoView = null;
  }
}
