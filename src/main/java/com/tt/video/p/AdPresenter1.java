/*
 * Makes the same two ad requests as AdPresenter but for any Activity, posting through
 * OkgoUtils.postData with the activity passed in instead of through BaseActivity methods.
 */
package com.tt.video.p;

import android.app.Activity;

import com.tt.video.bean.AdvertData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.JsonCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.utils.OkgoUtils;
import com.tt.video.v.AdView;

import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class AdPresenter1 {

    public Activity activity;
    public AdView view;

    public AdPresenter1(Activity activity, AdView view) {
        this.activity = activity;
        this.view = view;
    }

    // 获取广告信息
    public void getAdvert(final String flag, String typeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", flag);
        params.put("type_id", typeId);
        // Only code 1 reaches the view, together with the flag given by the caller; any other code
        // produces no callback.
        OkgoUtils.postData("home/get_advert", activity, params, new DialogCallback<ResponseBean<AdvertData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<AdvertData>> response) {
                if (response.body().code == 1) {
                    view.successAd(response.body().data, flag);
                }
            }
        });
    }


    // 广告点击统计
    public void postAdvert_click(String adName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("advert_name", adName);
        // Click counting is fire-and-forget: the response is discarded.
        OkgoUtils.postData("user/click_advert", activity, params, new JsonCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
            }
        });
    }


}
