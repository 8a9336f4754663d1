/*
 * Connects SearchActivity's annotated fields to views in its layout and sends clicks on five views
 * (ivAd, ivSearchClear, tvSearchCancel, linBack, tvSearchClearHistory) to onViewClicked. Each
 * click goes through ButterKnife's debouncing listener, which ignores rapid repeat taps. unbind
 * undoes all of it: it nulls the activity's fields and removes the listeners. It may be called
 * only once.
 */
package com.tt.video.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public SearchActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  public View ivAdView;

  public View ivClearView;

  public View tvCancelView;

  public View linBackView;

  public View tvSearchClearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type, and the error
    // message names the field.
    target.flAd1 = Utils.findRequiredViewAsType(source, R.id.flAd1, "field 'flAd1'", FrameLayout.class);
    // ivAd is both a field and a click target, so it is found once, cast, kept for unbind and
    // given the listener.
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
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.linSearch, "field 'linSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearchClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivSearchClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvSearchCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRecommend = Utils.findRequiredViewAsType(source, R.id.linSearchRecommed, "field 'linRecommend'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvHistory'", RecyclerView.class);
    target.linHistory = Utils.findRequiredViewAsType(source, R.id.linSearchHistory, "field 'linHistory'", LinearLayout.class);
    target.linResult = Utils.findRequiredViewAsType(source, R.id.linSearchResult, "field 'linResult'", LinearLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    // linBack has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchClearHistory, "method 'onViewClicked'");
    tvSearchClearHistoryView = view;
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
    SearchActivity target = this.target;
    // A second call to unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAd1 = null;
    target.ivAd = null;
    target.flAd2 = null;
    target.linSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.linRecommend = null;
    target.rvHistory = null;
    target.linHistory = null;
    target.linResult = null;
    target.lRecyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.mEmptyView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvSearchClearHistoryView.setOnClickListener(null);
    tvSearchClearHistoryView = null;
  }
}
