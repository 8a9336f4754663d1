/*
 * Click callback for list rows, reporting the clicked view and its position.
 */
package com.tt.video.Interface;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
