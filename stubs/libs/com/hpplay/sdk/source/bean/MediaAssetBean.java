// Stand-in for the Lebo cast SDK's com.hpplay.sdk.source.bean.MediaAssetBean: media details the app
// hands over with LelinkPlayerInfo; the stand-in receiver shows none, so the name is not kept.
package com.hpplay.sdk.source.bean;

public class MediaAssetBean {
    public void setName(String name) {
    }
}
