package com.tt.video.base;

import android.widget.ImageView;

import lib.image.loader.ImageRequests;
import lib.album.loader.SelectedImage;
import lib.album.loader.ImageLoader;

public class MediaLoader implements ImageLoader {

    /**
     * Delegates to the path overload, so both entry points load the same way into the view's
     * context.
     */
    @Override
    public void load(ImageView imageView, SelectedImage image) {
        load(imageView, image.getPath());
    }

    @Override
    public void load(ImageView imageView, String s) {
        ImageRequests.with(imageView.getContext()).load(s).into(imageView);
    }
}
