// Stand-in for Album's com.yanzhenjie.album.AlbumFile: one picked image, as a readable local file path.
package com.yanzhenjie.album;

public class AlbumFile {
    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
