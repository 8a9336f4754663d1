/*
 * RecyclerView holder that caches child views by resource id, so repeated getView calls while
 * binding skip findViewById.
 */
package com.tt.video.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;

    public ViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails at the caller's assignment. An id
     * that is not found stores null, and the next call searches again.
     */
    public <T extends View> T getView(int resId) {
        T view = (T) views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        return view;
    }
}
