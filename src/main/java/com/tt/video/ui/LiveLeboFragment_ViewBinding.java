/*
 * Connects LiveLeboFragment's view fields and click handler to an inflated layout and undoes that
 * again. The constructor looks up each required view by id with Butter Knife's Utils, which fails
 * with a message naming the field or method if the view is missing or has the wrong type. Each of
 * the seven clickable views gets a DebouncingOnClickListener that forwards to onViewClicked. They
 * are also kept in fields so unbind can detach their listeners. unbind clears every field and
 * throws if called a second time.
 */
package com.tt.video.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.ui.live.LiveVideoPlayer;
import com.tt.video.view.NoScrollViewPager;
import com.xiaweizi.marquee.MarqueeTextView;

/**
 * One binding instance belongs to one fragment view; it is created with the view and unbound when
 * it goes away.
 */
public class LiveLeboFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    public LiveLeboFragment target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    public View ivToupPlayView;
    public View ivBackToupView;
    public View tvToupOutView;
    public View tvDeviceChangeView;
    public View ivBackView;
    public View ivGuideView;
    public View ivRefreshView;

    @UiThread
    public LiveLeboFragment_ViewBinding(final LiveLeboFragment target, View source) {
        this.target = target;

        // Temporary holder reused for each clickable view in turn.
        View view;
        target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", FrameLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", LiveVideoPlayer.class);
        target.relToup = Utils.findRequiredViewAsType(source, R.id.relToup, "field 'relToup'", RelativeLayout.class);
        target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtvTitle, "field 'mtvTitle'", MarqueeTextView.class);
        // ivToupPlay is both a bound field and a click target, so it is found once, then cast to
        // ImageView and stored; the message names both uses.
        view = Utils.findRequiredView(source, R.id.ivToupPlay, "field 'ivToupPlay' and method 'onViewClicked'");
        target.ivToupPlay = Utils.castView(view, R.id.ivToupPlay, "field 'ivToupPlay'", ImageView.class);
        ivToupPlayView = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so one tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.noScrollViewPage = Utils.findRequiredViewAsType(source, R.id.noScrollViewPage, "field 'noScrollViewPage'", NoScrollViewPager.class);
        target.linToup = Utils.findRequiredViewAsType(source, R.id.linToup, "field 'linToup'", LinearLayout.class);
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rvDevices, "field 'rvDevices'", RecyclerView.class);
        // ivBackToup has no field in the fragment, so it is only found and given a listener, never
        // cast or assigned.
        view = Utils.findRequiredView(source, R.id.ivBackToup, "method 'onViewClicked'");
        ivBackToupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToupOut, "method 'onViewClicked'");
        tvToupOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeviceChange, "method 'onViewClicked'");
        tvDeviceChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGuide, "method 'onViewClicked'");
        ivGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onViewClicked'");
        ivRefreshView = view;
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
        // Takes target into a local and nulls the field before clearing anything, so a second call
        // hits the IllegalStateException.
        LiveLeboFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the fragment from holding views after its layout is
        // gone.
        target.linTop = null;
        target.videoPlayer = null;
        target.relToup = null;
        target.mtvTitle = null;
        target.ivToupPlay = null;
        target.tvDevice = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.noScrollViewPage = null;
        target.linToup = null;
        target.rvDevices = null;

        // Each listener is removed before its reference is dropped, so the view no longer calls
        // back into the fragment.
        ivToupPlayView.setOnClickListener(null);
        ivToupPlayView = null;
        ivBackToupView.setOnClickListener(null);
        ivBackToupView = null;
        tvToupOutView.setOnClickListener(null);
        tvToupOutView = null;
        tvDeviceChangeView.setOnClickListener(null);
        tvDeviceChangeView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivGuideView.setOnClickListener(null);
        ivGuideView = null;
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
    }
}
