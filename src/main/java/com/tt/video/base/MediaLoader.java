/*
 * Image loader for the Album picker that renders both album files and plain paths into an
 * ImageView with Glide.
 */
package com.tt.video.base;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile image) {
        // Reduces an AlbumFile to its path so both overloads share one Glide call.
        load(imageView, image.getPath());
    }

    @Override
    public void load(ImageView imageView, String path) {
        // Glide is bound to the view's context, so the request follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
