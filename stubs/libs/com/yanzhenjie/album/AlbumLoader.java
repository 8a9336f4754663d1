// Stand-in for Album's com.yanzhenjie.album.AlbumLoader: how the app loads picked images into views.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
