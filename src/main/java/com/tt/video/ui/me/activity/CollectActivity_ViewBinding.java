/*
 * Connects CollectActivity's layout to its fields and its click handler. The constructor looks up
 * each view by resource ID in the given root, stores the typed references on the activity, and
 * routes clicks on five views to the activity's single onViewClicked method. unbind may be called
 * once after construction. It clears the activity's view fields and detaches the click listeners,
 * so the views stop referencing the activity.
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

public class CollectActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here. unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    public CollectActivity target;

    /**
     * Views that have click listeners are kept only so unbind can remove those listeners. Back,
     * select-all and delete have no activity field and are held nowhere else.
     */
    public View tvRightView;
    public View ivAdView;
    public View linBackView;
    public View tvCollAllSelectView;
    public View linCollDelView;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target) {
        // Using the window's decor view as the search root lets any view in the activity's content
        // be found by ID.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectActivity_ViewBinding(final CollectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description string if the ID is missing from the
        // layout. A renamed or removed layout ID therefore surfaces at binding time rather than as
        // a later null.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a quick double tap calls onViewClicked once. Every bound view shares that
        // one handler, which branches on the view's ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.flAd1 = Utils.findRequiredViewAsType(source, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
        target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
        ivAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.flAd2 = Utils.findRequiredViewAsType(source, R.id.flAd2, "field 'flAd2'", FrameLayout.class);
        target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
        // mEmptyView is bound as a plain View with no type check, because no cast is requested.
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linCollBottom, "field 'linBottom'", LinearLayout.class);
        target.tvDelNum = Utils.findRequiredViewAsType(source, R.id.tvCollDelNum, "field 'tvDelNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
        linBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tvCollAllSelect, "method 'onViewClicked'");
        tvCollAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.linCollDel, "method 'onViewClicked'");
        linCollDelView = view;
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
        CollectActivity target = this.target;
        // Clearing target first makes a second call fail at once instead of touching listener
        // views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.flAd1 = null;
        target.ivAd = null;
        target.flAd2 = null;
        target.lRecyclerView = null;
        target.mEmptyView = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.linBottom = null;
        target.tvDelNum = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // view tree stops holding it.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivAdView.setOnClickListener(null);
        ivAdView = null;
        linBackView.setOnClickListener(null);
        linBackView = null;
        tvCollAllSelectView.setOnClickListener(null);
        tvCollAllSelectView = null;
        linCollDelView.setOnClickListener(null);
        linCollDelView = null;
    }
}
