/*
 * Binds HtmlTXTActivity's title and body TextViews and sends clicks on linBack to onViewClicked
 * through a debouncing listener. unbind clears both fields and that listener, and it throws if
 * called twice.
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

public class HtmlTXTActivity_ViewBinding implements Unbinder {
    public HtmlTXTActivity target;

    public View view7f090267;

    @UiThread
    public HtmlTXTActivity_ViewBinding(HtmlTXTActivity target) {
        // Searches from the window's decor view, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlTXTActivity_ViewBinding(final HtmlTXTActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
        // Kept only so unbind can remove this click listener.
        view7f090267 = view;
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
        HtmlTXTActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.tvTitle = null;
        target.textView = null;

        view7f090267.setOnClickListener(null);
        view7f090267 = null;
    }
}
