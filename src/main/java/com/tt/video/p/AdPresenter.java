/*
 * Sends ad requests for a BaseActivity and passes results to an AdView. getAdvert posts flag and
 * type_id through the activity and, only when the response code is 1, hands the data back with the
 * same flag so one view can tell several ad slots apart; other codes are ignored. postAdvert_click
 * posts the ad name and discards the reply.
 */
package com.tt.video.p;

import com.tt.video.bean.AdvertData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.JsonCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.ToastUtils;
import com.tt.video.v.AdView;

import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class AdPresenter {

    public BaseActivity activity;
    public AdView view;


    public AdPresenter(BaseActivity activity, AdView view) {
        this.activity = activity;
        this.view = view;
    }

    // 显示信息
    private void showMessage(String msg) {
        ToastUtils.getInstance(activity).showMessage(msg);
    }

    // 获取广告信息
    public void getAdvert(final String flag, String typeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", flag);
        params.put("type_id", typeId);
        activity.postDataNoLogin("home/get_advert", params, new DialogCallback<ResponseBean<AdvertData>>(activity) {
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
        // The reply is ignored, so a failed count never reaches the user or the view.
        activity.postDataMain("user/click_advert", params, new JsonCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
            }
        });
    }

}
