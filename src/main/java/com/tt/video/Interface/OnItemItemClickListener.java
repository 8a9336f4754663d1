package com.tt.video.Interface;

import android.view.View;

/**
 * Item click callback with two indices, position and pos.
 */
public interface OnItemItemClickListener {
    void onItemClick(View view, int position,int pos);

}
