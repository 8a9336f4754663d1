package com.tt.video.Interface;

/**
 * Item click callback that gets the clicked item's text, not an index.
 */
public interface OnStringItemClickListener {
    void onItemClick(String text);
}
