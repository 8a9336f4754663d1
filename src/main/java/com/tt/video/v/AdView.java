package com.tt.video.v;

import com.tt.video.bean.AdvertData;

/** A screen that shows the advert of a slot; advertName is the slot's flag. */
public interface AdView {

    void successAd(AdvertData data, String advertName);
}
