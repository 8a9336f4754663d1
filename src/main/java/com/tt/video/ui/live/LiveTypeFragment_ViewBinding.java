/*
 * Connects LiveTypeFragment's three @BindView fields to their views: the constructor finds
 * lRecyclerView, ivEmpty and tvEmpty in the given root view, failing if one is missing or of
 * another type, and unbind sets them back to null.
 */
package com.tt.video.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class LiveTypeFragment_ViewBinding implements Unbinder {
    public LiveTypeFragment target;

    @UiThread
    public LiveTypeFragment_ViewBinding(LiveTypeFragment target, View source) {
        this.target = target;

        target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveTypeFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lRecyclerView = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
    }
}
