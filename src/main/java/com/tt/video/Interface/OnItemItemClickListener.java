package com.tt.video.Interface;

import android.view.View;

/**
 * Item click callback with the row's position and the clicked item's position inside that row.
 */
public interface OnItemItemClickListener {
    void onItemClick(View view, int position,int childPosition);

}
