/*
 * Binds HomeFragment's top bar, search box, tab strip and pager from an inflated view. Clicks on
 * the search box, cache icon and history icon are routed to onViewClicked through debounced
 * listeners. unbind reverses all of this: it nulls the fragment's view fields, detaches the three
 * listeners and rejects a second call.
 */
package com.tt.video.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.view.NoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    /**
     * Search box, kept so unbind can remove its click listener.
     */
    public View view7f090738;
    /**
     * Cache icon, kept for the same reason.
     */
    public View view7f090206;
    /**
     * History icon, kept for the same reason.
     */
    public View view7f090207;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.vTop = Utils.findRequiredView(source, R.id.vTop, "field 'vTop'");
        // tvSearch is both a bound field and a click target, so it is looked up once as a plain
        // View, given a listener, and then cast.
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        view7f090738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.noScrollViewPage = Utils.findRequiredViewAsType(source, R.id.noScrollViewPage, "field 'noScrollViewPage'", NoScrollViewPager.class);
        // The cache and history icons are click-only: the fragment gets no field for them, and
        // only this binding keeps a reference for unbinding.
        view = Utils.findRequiredView(source, R.id.ivMainCache, "method 'onViewClicked'");
        view7f090206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMainHistory, "method 'onViewClicked'");
        view7f090207 = view;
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
        HomeFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vTop = null;
        target.tvSearch = null;
        target.tabLayout = null;
        target.noScrollViewPage = null;

        // Each listener references the fragment, so it is removed before the view reference is
        // dropped.
        view7f090738.setOnClickListener(null);
        view7f090738 = null;
        view7f090206.setOnClickListener(null);
        view7f090206 = null;
        view7f090207.setOnClickListener(null);
        view7f090207 = null;
    }
}
