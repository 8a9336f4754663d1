// Stand-in for the Lebo cast SDK's com.hpplay.sdk.source.bean.MediaAssetBean: media details; the app
// fills one in and never hands it over, so the name is not kept.
package com.hpplay.sdk.source.bean;

public class MediaAssetBean {
    public void setName(String name) {
    }
}
