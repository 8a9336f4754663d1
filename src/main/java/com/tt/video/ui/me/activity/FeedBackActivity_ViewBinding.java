/*
 * Binds FeedBackActivity's views to its fields. The constructor finds each view by ID in the given
 * root, assigns the typed references to the activity's fields, and sends clicks on the four type
 * buttons and the back, record and submit views to the activity's single onViewClicked. unbind may
 * be called once; it nulls those fields and detaches the seven click listeners, so the views no
 * longer keep the activity alive.
 */
package com.tt.video.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tt.video.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  /**
   * Clickable views are held so unbind can detach their listeners. linBack, tvRecode and tvFb have
   * no activity field and are reachable only here.
   */
  public View tvType0View;
  public View tvType1View;
  public View tvType2View;
  public View tvType3View;
  public View linBackView;
  public View tvRecodeView;
  public View tvFbView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view as root lets the lookup reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each type button is both a field and a click source, so one lookup is cast to TextView and
    // also given the listener. A missing ID or a wrong view type fails here with the description
    // text.
    view = Utils.findRequiredView(source, R.id.tvFbType0, "field 'tvType0' and method 'onViewClicked'");
    target.tvType0 = Utils.castView(view, R.id.tvFbType0, "field 'tvType0'", TextView.class);
    tvType0View = view;
    // Debouncing keeps a rapid double tap from running onViewClicked twice. This matters for the
    // submit button further down, since each of its calls starts a network post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFbType1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tvFbType1, "field 'tvType1'", TextView.class);
    tvType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFbType2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tvFbType2, "field 'tvType2'", TextView.class);
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFbType3, "field 'tvType3' and method 'onViewClicked'");
    target.tvType3 = Utils.castView(view, R.id.tvFbType3, "field 'tvType3'", TextView.class);
    tvType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are fields only; the activity reads or styles them but they take no clicks.
    target.linCnt = Utils.findRequiredViewAsType(source, R.id.linCnt, "field 'linCnt'", LinearLayout.class);
    target.etCnt = Utils.findRequiredViewAsType(source, R.id.etFbCnt, "field 'etCnt'", EditText.class);
    target.rvFb = Utils.findRequiredViewAsType(source, R.id.rvFb, "field 'rvFb'", RecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etFbPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecode, "method 'onViewClicked'");
    tvRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFb, "method 'onViewClicked'");
    tvFbView = view;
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
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType0 = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.linCnt = null;
    target.etCnt = null;
    target.rvFb = null;
    target.etPhone = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    tvType0View.setOnClickListener(null);
    tvType0View = null;
    tvType1View.setOnClickListener(null);
    tvType1View = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    tvType3View.setOnClickListener(null);
    tvType3View = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvRecodeView.setOnClickListener(null);
    tvRecodeView = null;
    tvFbView.setOnClickListener(null);
    tvFbView = null;
  }
}
