package com.tt.video.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;
import com.tt.video.base.BaseApplication;

import java.util.HashMap;

/**
 * The base activities' post helpers for callers that are not one (the presenters): signed with
 * timestamp + sign, multipart, tagged with the activity. postData goes to getUrl(), postDataMain to
 * the fixed API host, as BaseActivity.postDataNoLogin / postDataMain do.
 */
public class OkgoUtils {

    public static <T> void postData(String path, Activity activity, HashMap<String, String> params, Callback<T> callback) {
        post(BaseApplication.getInstance().getUrl() + path, activity, params, callback);
    }

    public static <T> void postDataMain(String path, Activity activity, HashMap<String, String> params, Callback<T> callback) {
        post("http://api.example/v2/" + path, activity, params, callback);
    }

    private static <T> void post(String url, Activity activity, HashMap<String, String> params, Callback<T> callback) {
        String timeValue = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMd5(timeValue);
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
            params.put("timestamp", timeValue);
        }
        Log.e("OkgoUtils", "参数 = " + new Gson().toJson(params));
        PostRequest<T> request = OkGo.post(url);
        request.tag(activity);
        request.isMultipart(true);
        request.getParams().put(params);
        request.execute(callback);
    }
}
