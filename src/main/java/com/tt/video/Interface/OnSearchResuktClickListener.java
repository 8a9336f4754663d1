/*
 * Callbacks for one search result row: info, play and download taps by row position, plus
 * selection of a sub-item.
 */
package com.tt.video.Interface;

import android.view.View;

public interface OnSearchResuktClickListener {
    void onVideoInfoClick(View view, int position);

    void onVideoSelectClick(View view, int position, int positionSub);

    void onPlayClick(View view, int position);

    void onDownloadClick(View view, int position);
}
