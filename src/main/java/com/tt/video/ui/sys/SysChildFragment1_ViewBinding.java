/*
 * Butter Knife binding for SysChildFragment1. The constructor fills the fragment's webView from
 * the inflated view, and unbind nulls it again and refuses a second call.
 */
package com.tt.video.ui.sys;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class SysChildFragment1_ViewBinding implements Unbinder {
  public SysChildFragment1 target;

  @UiThread
  public SysChildFragment1_ViewBinding(SysChildFragment1 target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a WebView, naming the field
    // in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChildFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
