/*
 * Binds VideoListActivity's layout with ButterKnife: it fills lRecyclerView, ivEmpty, tvEmpty and
 * tvTitle on the activity and sends linBack and ivSearch clicks to onViewClicked. The two click
 * views are kept in fields so unbind can remove their listeners; unbind nulls the activity fields
 * and listeners and works only once.
 */
package com.tt.video.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tt.video.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  public VideoListActivity target;

  public View linBackView;

  public View ivSearchView;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Binds against the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source or has another type, using
    // the description string to name the field or method.
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onViewClicked'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the null check.
    this.target = null;

    target.lRecyclerView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvTitle = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
