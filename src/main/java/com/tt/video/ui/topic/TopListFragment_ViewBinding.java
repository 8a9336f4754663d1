/*
 * Binds TopListFragment's tab layout and pager fields to the inflated layout and clears them again
 * on unbind. Both lookups fail at once if a view is missing or of the wrong type.
 */
package com.tt.video.ui.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.view.NoScrollViewPager;

public class TopListFragment_ViewBinding implements Unbinder {
  public TopListFragment target;

  @UiThread
  public TopListFragment_ViewBinding(TopListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.noScrollViewPage = Utils.findRequiredViewAsType(source, R.id.noScrollViewPage, "field 'noScrollViewPage'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopListFragment target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.noScrollViewPage = null;
  }
}
