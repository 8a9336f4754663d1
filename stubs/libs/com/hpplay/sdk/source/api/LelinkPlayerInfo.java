// Stand-in for the Lebo cast SDK's com.hpplay.sdk.source.api.LelinkPlayerInfo: what to cast, a URL or a
// local file path.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.MediaAssetBean;

public class LelinkPlayerInfo {
    String url;
    String localPath;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** The media type (102 = video); the stand-in receiver plays anything. */
    public void setType(int type) {
    }

    /** The media details (its name) the TV shows; the stand-in receiver shows none. */
    public void setMediaAsset(MediaAssetBean mediaAsset) {
    }
}
