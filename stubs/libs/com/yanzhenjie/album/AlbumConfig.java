// Stand-in for Album's com.yanzhenjie.album.AlbumConfig: accepted and not used, since the system picker
// draws the images itself.
package com.yanzhenjie.album;

import android.content.Context;

import java.util.Locale;

public class AlbumConfig {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setAlbumLoader(AlbumLoader loader) {
            return this;
        }

        public Builder setLocale(Locale locale) {
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig();
        }
    }
}
