/*
 * Runs the launch screen. It asks for privacy consent while no consent flag is stored, then starts
 * app-wide initialization, tries to get one location fix, and posts device and location data to
 * fetch the app configuration. On success it requests an "open" advert, shown either as a remote
 * image with a skip countdown or as an SDK splash ad. Request errors, unparsable config, non-1
 * codes, ad timeouts and errors, skips, countdown ends and ad closes all lead to toActivity, which
 * opens MainActivity and finishes this screen. Each step is started from the previous step's
 * callback, and the steps hand data to one another through instance fields.
 */
package com.tt.video.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.gson.Gson;
import com.tt.video.MainActivity;
import com.tt.video.R;
import com.tt.video.base.AppStatus;
import com.tt.video.base.AppStatusManager;
import com.tt.video.base.BaseApplication;
import com.tt.video.base.BaseBean;
import com.tt.video.base.TTAdManagerHolder;
import com.tt.video.bean.AdvertData;
import com.tt.video.callbck.JsonCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.callbck.StringCallback;
import com.tt.video.ui.me.activity.HtmlTXTActivity;
import com.tt.video.utils.DFUtils;
import com.tt.video.utils.GsonUtils;
import com.tt.video.utils.LogLongUtils;
import com.tt.video.utils.Md5Utils;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.StatusBarUtil;
import com.tt.video.utils.SystemUtils;
import com.tt.video.utils.ToastUtils;
import com.tt.video.utils.UIUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

/**
 * The fields below are written by one asynchronous callback and read by a later one, so their
 * values depend on which steps have already run.
 */
@SuppressLint("NonConstantResourceId")
public class StartActivity extends AppCompatActivity {

    @BindView(R.id.ivStartImg)
    public ImageView ivStartImg;
    @BindView(R.id.tvStartTime)
    public TextView tvStartTime;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    /**
     * Set only when an image advert starts its countdown; onDestroy cancels it so onFinish cannot
     * launch MainActivity after this screen is gone.
     */
    public CountDownTimer mTimer;

    /**
     * Self-reference used where the anonymous timer and span classes need the Activity as a
     * Context or need to call isFinishing.
     */
    public StartActivity TAG = this;
    public String tag = StartActivity.class.getSimpleName();

    /**
     * Whole seconds left on the skip countdown, written by onTick and reset to 0 in onFinish.
     */
    public int time = 0;

    /**
     * Stay null unless READ_PHONE_STATE was already granted in onCreate; getApp_config then leaves
     * them out of the request.
     */
    public String device_id, brand, model;

    /**
     * Filled only for an image advert (class 1); link is what an image tap opens.
     */
    public String pic, link;

    /**
     * Checked only, never requested here: whether these are granted decides if device data is read
     * and if a location fix is attempted.
     */
    public String[] permission0 = new String[]{Manifest.permission.READ_PHONE_STATE};
    public String[] permission1 = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};  //定位
    /**
     * Created lazily by startLocation and destroyed in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind below, because binding looks the views up
        // in the content view.
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBar();

        if (PermissionUtils.checkPermissionsGroup(this, permission0)) {
            device_id = SystemUtils.getDeviceId(this);
            brand = SystemUtils.getDeviceBrand();   //手机品牌
            model = SystemUtils.getSystemModel();  //手机型号
        }

        // An empty "yins" value means the privacy dialog was never confirmed; the confirm button
        // stores it, so later launches skip the dialog.
        String yins = String.valueOf(SpUtils.getInstance().get("yins", ""));
        if (TextUtils.isEmpty(yins)) {
            //弹窗 用户协议 《隐私协议》 《用户协议》
            showDialogYinsi();
        } else {
            // initSDK runs only once consent is stored, either here or from the dialog's confirm
            // button, so nothing is initialized before the user agrees.
            initSDK();
        }
    }

    /**
     * Initializes the application, then goes either through startLocation, whose callback calls
     * getApp_config, or straight to getApp_config. Both paths end in the config request.
     */
    private void initSDK() {
        BaseApplication.getInstance().init();

        if (PermissionUtils.checkPermissionsGroup(this, permission1)) {
            startLocation();   //根据经纬度 判断城市
        } else {
            getApp_config();
        }
    }

    /**
     * Shows the consent dialog with clickable agreement links. It cannot be dismissed by tapping
     * outside, so the user must choose: cancel closes the app screen, confirm stores consent and
     * continues.
     */
    private void showDialogYinsi(){
        View inflate = LayoutInflater.from(StartActivity.this).inflate(R.layout.dialog_privacy, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
        builder.setCancelable(false); //点击周围不消失
        builder.setView(inflate);
        TextView tvDialogYinsi = inflate.findViewById(R.id.tvDialogYinsi);
        TextView tvDialogYinsiCancel = inflate.findViewById(R.id.tvDialogYinsiCancel);
        TextView tvDialogYinsiConfirm = inflate.findViewById(R.id.tvDialogYinsiConfirm);

        // Turns fixed character ranges of the dialog text into links; see setSpannableText.
        setSpannableText(tvDialogYinsi.getText().toString(), tvDialogYinsi);

        AlertDialog dialog = builder.create();
        //设置背景色透明：
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();


        // Declining finishes the Activity without initializing anything or storing consent, so the
        // dialog appears again on the next launch.
        tvDialogYinsiCancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        //隐私协议
        tvDialogYinsiConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // Consent is saved before initSDK so that a crash or exit during initialization does
            // not bring the dialog back.
            SpUtils.getInstance().put("yins", "yins");

            initSDK();
        });
    }
    /**
     * Requests the app configuration. lat and lng are sent only when lat is non-zero; after a
     * failed fix both are 0, so neither is sent. brand and model are sent only together with a
     * non-empty device_id.
     */
    private void getApp_config() {
        Log.e(tag, "device_id = " + device_id);

        HashMap<String, String> map = new HashMap<>();
        if (lat != 0) {
            map.put("lat", String.valueOf(lat));
            map.put("lng", String.valueOf(lng));
        }

        if (!TextUtils.isEmpty(device_id)) {
            map.put("device_id", device_id);
            map.put("brand", brand);  //手机品牌
            map.put("model", model); //手机型号
        }
        postDataNoLogin("http://api.example/v2/home/app_config", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogLongUtils.e(tag, "config = " + response.body());
                try {
                    // A malformed body throws JsonSyntaxException and falls through to toActivity,
                    // so a bad response never leaves the user stuck on this screen.
                    BaseBean baseBean = GsonUtils.gsonIntance().gsonToBean(response.body(), BaseBean.class);
                    Log.e(tag, "code = " + baseBean.getCode());

                    // Only code 1 counts as success: the raw body is saved as the app config
                    // before the advert request, because getAdvert builds its URL from
                    // BaseApplication.getUrl and setTime reads getConfig.
                    if (baseBean.getCode() == 1) {
                        BaseApplication.getInstance().saveAppConfig(response.body());

                        getAdvert("open");

                        BaseApplication.getInstance().initLeLink();
                    } else {
                        toActivity();
                    }

                } catch (JsonSyntaxException e) {
                    toActivity();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(tag, "error = " + response.body());
                toActivity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Fetches the advert for the given slot flag; advert_class chooses the path: 1 shows the image
     * with a countdown, 3 loads an SDK splash ad with advert_appid as its code id, and 2 or any
     * other value, a null data object or a non-1 code goes straight on to MainActivity.
     */
    private void getAdvert(String flag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", flag);

        postDataNoLogin(BaseApplication.getInstance().getUrl() + "home/get_advert", map, new JsonCallback<ResponseBean<AdvertData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<AdvertData>> response) {
                if (response.body().code == 1) {
                    if (response.body().data != null) {
                        int advert_class = response.body().data.getAdvert_class();

                        /**
                         * 广告类型 1 本地图片广告 3 穿山甲开屏广告
                         */
                        switch (advert_class){
                            case 1:
                                pic = response.body().data.getAdvert_pic();
                                link = response.body().data.getAdvert_link();
                                // DiskCacheStrategy.DATA keeps the downloaded image bytes on disk,
                                // so a repeated advert picture can load without another download.
                                Glide.with(getApplicationContext()).load(pic).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(ivStartImg);

                                // The skip label stays hidden until an image advert is shown; it
                                // doubles as the countdown display.
                                tvStartTime.setVisibility(View.VISIBLE);
                                setTime();
                                break;
                            case 2:
                                toActivity();
                                break;
                            case 3:
                                loadAd(response.body().data.getAdvert_appid());
                                break;
                            default:
                                toActivity();
                                break;
                        }
                    } else {
                        toActivity();
                    }
                } else {
                    toActivity();
                }
            }

            @Override
            public void onError(Response<ResponseBean<AdvertData>> response) {
                super.onError(response);
                toActivity();
            }
        });
    }

    /**
     * Asks the ad SDK for a splash ad sized to the full screen in pixels. A timeout or load error
     * goes on to MainActivity; a loaded ad is handed to showSplashAd.
     */
    private void loadAd(String codeId) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        TTAdNative.SplashAdListener adListener = new TTAdNative.SplashAdListener() {
            @Override
            public void onTimeout() {
                Log.e(tag, "开屏广告-加载超时");
                toActivity();
            }

            @Override
            public void onError(int code, String message) {
                Log.e(tag, "开屏广告-加载失败：i = " + code + ", s = " + message);
                toActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.e(tag, "开屏广告-加载成功");
                showSplashAd(ad);
            }
        };

        mTTAdNative.loadSplashAd(new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setAdCount(3)
                        .setUserID("143431")
                        .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(0.7f)
                                .build())
                        .build(),
                adListener);
    }

    /**
     * Adds the ad's view to frameLayout and waits. Skip and the ad's own countdown end both go to
     * toActivity, while a click only logs. The isSupportSplashClickEye callback answers false and
     * the two animation callbacks do nothing.
     */
    private void showSplashAd(TTSplashAd ad) {
        if(ad == null) {
            toActivity();
            return;
        }

        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(tag, "开屏广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(tag, "开屏广告展示");
            }

            @Override
            public void onAdSkip() {
                Log.e(tag, "开屏广告点击跳过按钮");
                toActivity();
            }

            @Override
            public void onAdTimeOver() {
                Log.e(tag, "开屏广告倒计时结束关闭");
                toActivity();
            }
        });

        ad.setSplashClickEyeListener(new ISplashClickEyeListener() {
            @Override
            public void onSplashClickEyeAnimationStart() {
            }

            @Override
            public void onSplashClickEyeAnimationFinish() {
            }

            @Override
            public boolean isSupportSplashClickEye(boolean isSupport) {
                return false;
            }
        });
        // The splash view is shown only after both listeners are attached, so no skip or time-over
        // event is missed.
        frameLayout.addView(ad.getSplashView());
    }

    /**
     * When true, the location callback stops updates after its first result. Updates otherwise
     * repeat every 10 s (see defaultOption), and each result would call getApp_config again.
     */
    public boolean alwaysLocation = true;    //获取一次经纬度
    /**
     * Starts location only if no client exists yet, so repeated calls do not create a second
     * client. Each callback result, success or failure, leads to getApp_config. If creating the
     * client throws, the config request is still made without coordinates.
     */
    public void startLocation() {
        /**
         * 如果locationclient为null
         */
        if (null == locationClient) {
            try {
                locationClient = new AMapLocationClient(this);
                locationOption = defaultOption();
                //设置配置好的定位参数
                locationClient.setLocationOption(locationOption);


                // 设置定位监听
                locationClient.setLocationListener(amapLocation -> {
                    if (amapLocation != null) {
                        StringBuffer sb = new StringBuffer();   // 定位成功回调信息，设置相关消息

                        // Error code 0 is success: lat and lng are stored for getApp_config, and
                        // address is replaced only by a non-empty value. Any other code resets
                        // both coordinates to 0 so the config request leaves them out.
                        if (amapLocation.getErrorCode() == 0) {
                            sb.append("定位成功" + "\n")
                                    .append("定位类型: " + amapLocation.getLocationType() + "\n")
                                    .append("经度: " + amapLocation.getLongitude() + "\n")
                                    .append("纬度: " + amapLocation.getLatitude() + "\n")
                                    .append("精度: " + amapLocation.getAccuracy() + "米" + "\n")
                                    .append("速度: " + amapLocation.getSpeed() + "米/秒" + "\n")
                                    .append("角度: " + amapLocation.getBearing() + "\n")
                                    .append("城市编码: " + amapLocation.getCityCode() + "\n")
                                    .append("区域编码: " + amapLocation.getAdCode() + "\n");

                            if (!TextUtils.isEmpty(amapLocation.getAddress())){
                                address = amapLocation.getAddress();
                            }
                            lat = amapLocation.getLatitude();
                            lng = amapLocation.getLongitude();
                            Log.e(tag, "定位成功 lat = " + lat);

                            getApp_config();
                            if (alwaysLocation)
                                stopLocation();
                        } else {
                            //定位失败
                            sb.append("定位失败" + "\n");
                            sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                            sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                            sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                            Log.e(tag, sb.toString());
                            lat = 0;
                            lng = 0;

                            Log.e(tag, "定位失败 = " + sb);
                            getApp_config();
                            if (alwaysLocation)
                                stopLocation();
                        }

                    } else {
                        // A null result shows a toast and still requests the config, so a location
                        // failure never blocks the launch flow.
                        ToastUtils.getInstance(this).showMessage("定位失败，请检查手机网络状况");

                        getApp_config();
                    }
                });
                locationClient.startLocation();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("111111", "定位失败 " + e.getMessage());
                getApp_config();
            }
        }
    }

    //定位得到的经纬度与地址
    public double lat, lng;
    /**
     * Address text from the last successful fix; it stays "" when the provider returns none.
     */
    public String address = "";

    //默认定位参数
    private AMapLocationClientOption defaultOption() {
        // Builds a high-accuracy, continuous request: a fix every 10000 ms, with an address, over
        // HTTP. Continuous mode is why the callback calls stopLocation itself.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000L);
        locationOption.setInterval(10000L);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it changes the protocol for the whole location
        // library, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);

        return locationOption;
    }

    public void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * Posts map as multipart form fields with a signature: sign is the MD5 of the current Unix
     * time in seconds, also sent as timestamp. For example, 12345678 ms gives "12345". The
     * caller's map gets these two entries added. The request is tagged with this Activity, so it
     * can be cancelled by that tag.
     */
    public <T> void postDataNoLogin(String url, HashMap<String, String> map, Callback<T> callback) {
        //参数
        String sign_time = String.valueOf(System.currentTimeMillis() / 1000);
        String encrypt = Md5Utils.getMd5(sign_time);
        // If MD5 returns an empty string, the request is sent unsigned rather than with an empty
        // sign.
        if (!TextUtils.isEmpty(encrypt)) {
            map.put("sign", encrypt);
            map.put("timestamp", sign_time);
        }

        Gson gson = new Gson();
        String jsonMap = gson.toJson(map);
        Log.e("video", "参数 = " + jsonMap);

        PostRequest<T> request = OkGo.post(url);
        request.tag(this);
        request.isMultipart(true);
        request.getParams().put(map);
        request.execute(callback);
    }

    /**
     * Leaves the launch screen for MainActivity. Many callbacks end here, and the
     * DFUtils.isQuicklyClick check lets it run only when that check returns false. The app status
     * is set to normal before the new Activity starts.
     */
    public void toActivity(){
        if (!DFUtils.isQuicklyClick()) {
            AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.ivStartImg, R.id.tvStartTime})
    public void onViewClicked(View view) {
        // An image tap leaves for the advert page only when the advert has a non-empty link;
        // finishing here also cancels the countdown through onDestroy.
        switch (view.getId()) {
            case R.id.ivStartImg:  //启动页 图片
                if (!TextUtils.isEmpty(link)){
                    AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                    startActivity(new Intent(this, WebStartActivity.class)
                            .putExtra("title", "开屏广告")
                            .putExtra("url", link));
                    finish();
                }
                break;
            case R.id.tvStartTime:  //启动页 跳过
                toActivity();
                break;
        }
    }

    /**
     * Shows a skip countdown lasting daily_count seconds from the saved config, or 3 when no
     * config is loaded, then moves on. For example, 3 gives a 3000 ms timer that ticks every 1000
     * ms.
     */
    @SuppressLint("SetTextI18n")
    public void setTime() {
        int daily_count = 3;
        if (BaseApplication.getInstance().getConfig() != null) {
            daily_count = BaseApplication.getInstance().getConfig().getDaily_count();
        }
        mTimer = new CountDownTimer(daily_count * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick can arrive after finish() but before onDestroy, so the label is updated
                // only while the Activity is not finishing.
                if (!TAG.isFinishing()) {
                    // Integer division truncates: 2400 ms left shows "跳过 2".
                    time = (int) (millisUntilFinished / 1000);
                    tvStartTime.setText("跳过 " + time);
                }
            }

            @Override
            public void onFinish() {
                // onFinish does not get a last tick at 0, so it sets the label to 0 itself before
                // leaving.
                time = 0;
                tvStartTime.setText("跳过 " + time);
                toActivity();
            }
        }.start();
    }

    /**
     * Marks three fixed character ranges of str as links that open HtmlTXTActivity with a page
     * path. The offsets only match the dialog text they were written for; if that text changes,
     * the links land on the wrong words, and a string shorter than 253 characters makes setSpan
     * throw.
     */
    public void setSpannableText(String str, TextView textView) {
        SpannableString spannableString = new SpannableString(str);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            //点击时打开用户协议
            @Override
            public void onClick(View widget) {
                //点击事件实现逻辑
                AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                startActivity(new Intent(TAG, HtmlTXTActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "index/agreement"));
            }

            //更新画笔状态
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置颜色
                ds.setColor(getResources().getColor(R.color.color_ff0000));
                /**
                 * true : 给文字加上下划线
                 * false : 文字不加下划线
                 */
                ds.setUnderlineText(false);
            }
        };

        // Characters 38 up to 46 (end exclusive) open the user agreement page.
        spannableString.setSpan(clickableSpan1, 38, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            //点击时打开隐私政策
            @Override
            public void onClick(View widget) {
                //点击事件实现逻辑
                AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                startActivity(new Intent(TAG, HtmlTXTActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", "index/policy"));
            }

            //更新画笔状态
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置颜色
                ds.setColor(getResources().getColor(R.color.color_ff0000));
                /**
                 * true : 给文字加上下划线
                 * false : 文字不加下划线
                 */
                ds.setUnderlineText(false);
            }
        };

        // Characters 47 up to 53 open the privacy policy page.
        spannableString.setSpan(clickableSpan2, 47, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            //点击时打开第三方SDK目录
            @Override
            public void onClick(View widget) {
                //点击事件实现逻辑
                AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                startActivity(new Intent(TAG, HtmlTXTActivity.class)
                        .putExtra("title", "第三方SDK类服务商目录")
                        .putExtra("url", "index/sdk"));
            }

            //更新画笔状态
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置颜色
                ds.setColor(getResources().getColor(R.color.color_ff0000));
                /**
                 * true : 给文字加上下划线
                 * false : 文字不加下划线
                 */
                ds.setUnderlineText(false);
            }
        };

        // Characters 237 up to 253 open the third-party SDK list.
        spannableString.setSpan(clickableSpan3, 237, 253, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * Makes the status bar transparent with light-bar styling on API 23 and above, where light
     * status bars exist; the white navigation bar is set on every version.
     */
    @SuppressLint("ResourceAsColor")
    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, false, true);
        }
        getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
    }

    /**
     * Shows msg as a toast through the shared ToastUtils instance for this Activity.
     */
    private void showMessage(String msg) {
        ToastUtils.getInstance(this).showMessage(msg);
    }
}
