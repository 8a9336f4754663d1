/*
 * Wires FindFragment's tab strip, pager and search icon from an inflated view, then undoes this in
 * unbind. The constructor fills the fragment's fields and attaches a debounced click listener that
 * forwards to onViewClicked. unbind clears those fields and the listener and may run only once.
 */
package com.tt.video.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.view.NoScrollViewPager;

public class FindFragment_ViewBinding implements Unbinder {
    public FindFragment target;

    /**
     * Kept so unbind can detach the click listener from the search icon.
     */
    public View view7f0901e1;

    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout lacking these views fails at binding time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.noScrollViewPage = Utils.findRequiredViewAsType(source, R.id.noScrollViewPage, "field 'noScrollViewPage'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivFindSearch, "method 'onViewClicked'");
        view7f0901e1 = view;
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
        FindFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.noScrollViewPage = null;

        // The listener references the fragment, so it is removed before the view reference is
        // dropped.
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
    }
}
