/*
 * Connects PermissionDialog's layout to its field and click handler: it looks up the content
 * TextView and the three buttons, keeps the buttons so they can be released later, and routes each
 * button's clicks into onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.tt.video.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class PermissionDialog_ViewBinding implements Unbinder {
    public PermissionDialog target;

    public View viewDialogConfirm;
    public View viewDialogCancel;
    public View viewDialogAgain;

    @UiThread
    public PermissionDialog_ViewBinding(PermissionDialog target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout, naming the field in the message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvDialogConfirm, "method 'onViewClicked'");
        viewDialogConfirm = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDialogCancel, "method 'onViewClicked'");
        viewDialogCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDialogAgain, "method 'onViewClicked'");
        viewDialogAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        PermissionDialog target = this.target;
        // A second unbind fails here instead of clearing already-null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        // Removing the listeners means the buttons no longer hold references to the dialog.
        viewDialogConfirm.setOnClickListener(null);
        viewDialogConfirm = null;
        viewDialogCancel.setOnClickListener(null);
        viewDialogCancel = null;
        viewDialogAgain.setOnClickListener(null);
        viewDialogAgain = null;
    }
}
