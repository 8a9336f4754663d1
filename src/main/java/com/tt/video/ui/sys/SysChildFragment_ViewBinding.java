/*
 * Binds relSys from the inflated layout into a SysChildFragment and clears it again on unbind.
 */
package com.tt.video.ui.sys;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class SysChildFragment_ViewBinding implements Unbinder {
  public SysChildFragment target;

  @UiThread
  public SysChildFragment_ViewBinding(SysChildFragment target, View source) {
    this.target = target;

    target.relSys = Utils.findRequiredViewAsType(source, R.id.relSys, "field 'relSys'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChildFragment target = this.target;
    // unbind is single-use: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relSys = null;
  }
}
