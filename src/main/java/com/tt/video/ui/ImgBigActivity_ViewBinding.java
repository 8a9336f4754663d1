/*
 * Binds ImgBigActivity's pager and counter text, then clears them in unbind; no click listeners
 * are attached, so unbinding only nulls the two fields.
 */
package com.tt.video.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class ImgBigActivity_ViewBinding implements Unbinder {
    public ImgBigActivity target;

    @UiThread
    public ImgBigActivity_ViewBinding(ImgBigActivity target) {
        // An activity binds against its window's decor view, which contains the inflated content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgBigActivity_ViewBinding(ImgBigActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpImgBig, "field 'viewPager'", ViewPager.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tvImgBig, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgBigActivity target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.textView = null;

    }
}
