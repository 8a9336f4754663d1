package com.tt.video.view.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image; Banner passes each item's image URL (a String) as path.
 */
public abstract class ImageLoader {

    public ImageLoader() {
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
