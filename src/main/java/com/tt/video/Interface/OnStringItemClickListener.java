package com.tt.video.Interface;

/**
 * Despite its name, pos is a String, not an int index.
 */
public interface OnStringItemClickListener {
    void onItemClick(String pos);
}
