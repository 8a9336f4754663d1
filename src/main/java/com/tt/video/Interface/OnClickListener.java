/*
 * Single-method click callback that receives the view that was clicked.
 */
package com.tt.video.Interface;

import android.view.View;

public interface OnClickListener {
    void onClick(View src);
}
