/*
 * Binds HistoryActivity's annotated fields to views in its layout and routes clicks on five views
 * to onViewClicked. The constructor looks up each id under source; Utils fails the lookup if a
 * required view is missing or has the wrong type. Each clickable view is kept in its own field so
 * unbind can detach its listener. Clicks pass through DebouncingOnClickListener, which ignores a
 * repeat click that comes right after one it has accepted. unbind is meant to run once; a second
 * call throws.
 */
package com.tt.video.ui.me.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses the null to detect a repeated call.
     */
    public HistoryActivity target;

    /**
     * These view fields are kept only so unbind can remove their click listeners.
     */
    public View view7f090737;

    public View view7f0901cb;

    public View view7f090267;

    public View view7f0906e3;

    public View view7f09027e;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        // tvRight is both a field and a click target, so it is found as a plain view, cast to
        // TextView, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f090737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flAd1 = Utils.findRequiredViewAsType(source, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
        target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flAd2 = Utils.findRequiredViewAsType(source, R.id.flAd2, "field 'flAd2'", FrameLayout.class);
        target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
        // mEmptyView is typed as View, so no cast is needed.
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.tvDelNum = Utils.findRequiredViewAsType(source, R.id.tvHistoryDelNum, "field 'tvDelNum'", TextView.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linHistoryBottom, "field 'linBottom'", LinearLayout.class);
        // linBack, tvHistoryAllSelect and linHistoryDel are only click targets; no activity field
        // receives them.
        view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
        view7f090267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHistoryAllSelect, "method 'onViewClicked'");
        view7f0906e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linHistoryDel, "method 'onViewClicked'");
        view7f09027e = view;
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
        HistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call fails at the check above.
        this.target = null;

        // Releases the activity's references to its views.
        target.tvRight = null;
        target.flAd1 = null;
        target.ivAd = null;
        target.flAd2 = null;
        target.lRecyclerView = null;
        target.mEmptyView = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvDelNum = null;
        target.linBottom = null;

        view7f090737.setOnClickListener(null);
        view7f090737 = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f090267.setOnClickListener(null);
        view7f090267 = null;
        view7f0906e3.setOnClickListener(null);
        view7f0906e3 = null;
        view7f09027e.setOnClickListener(null);
        view7f09027e = null;
    }
}
