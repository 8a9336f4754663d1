/*
 * Abstract base for skinnable screens. onCreate installs a SkinInflaterFactory before inflating
 * the subclass layout, binds views, registers the screen with ScreenManagerUtils, and runs the
 * subclass hooks initView and initData before styling the bars. While resumed, the activity is
 * attached to SkinManager and registered on the global event bus. onDestroy undoes both, clears
 * the factory and cancels OkGo requests tagged with this activity. Helpers add signed multipart
 * POSTs, navigation, toasts, keyboard hiding, a double-tap guard and a browser chooser. A "skin"
 * event or a theme update re-applies colours through setStatusBar or the factory.
 */
package com.tt.video.skin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tt.video.R;
import com.tt.video.base.AppStatus;
import com.tt.video.base.AppStatusManager;
import com.tt.video.base.BaseApplication;
import com.tt.video.bean.AppConfigData;
import com.tt.video.bean.EventData;
import com.tt.video.skin.entity.DynamicAttr;
import com.tt.video.skin.listener.IDynamicNewView;
import com.tt.video.skin.listener.ISkinUpdate;
import com.tt.video.skin.loader.SkinInflaterFactory;
import com.tt.video.skin.loader.SkinManager;
import com.tt.video.ui.StartActivity;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.Md5Utils;
import com.tt.video.utils.ScreenManagerUtils;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.StatusBarUtil;
import com.tt.video.utils.ToastUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends FragmentActivity implements ISkinUpdate, IDynamicNewView {
    /**
     * Created fresh in each onCreate and kept, so onThemeUpdate, dynamicAddView and onDestroy all
     * work on the same factory that inflated this activity's views.
     */
    public SkinInflaterFactory mSkinInflaterFactory;
    /**
     * When false, onThemeUpdate returns early, so a subclass can opt out of repainting on skin
     * changes.
     */
    public boolean isResponseOnSkinChanging = true;
    /**
     * Reference to this activity for use where "this" would mean an inner object, such as inside
     * callbacks.
     */
    public BaseActivity TAG = this;
    /**
     * Log tag used by the request helpers and by isQuicklyClick.
     */
    public String tag = "video";
    public int page = 1;
    /**
     * Time in ms of the previous isQuicklyClick call; it starts at 0, so the first call counts as
     * slow.
     */
    public long currentTime;
    /**
     * Runtime permissions for phone state and for coarse and fine location, grouped so they can be
     * requested together.
     */
    public static final String[] PERMISSION_PHONE_LOCATION = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Layout resource id inflated in onCreate; initView runs only after this layout is in place.
     */
    public abstract int setCotentLayout();

    /**
     * Loads the screen's data; it is called once from onCreate and again whenever a child screen
     * returns result code 2.
     */
    public abstract void initData();

    /**
     * Sets up views after ButterKnife binding, so bound fields are already filled.
     */
    public abstract void initView();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 is the reload signal; any other result, including cancel, leaves the data
        // as it is.
        if (resultCode == 2) {
            initData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSkinInflaterFactory = new SkinInflaterFactory();
        // The factory records skinnable views as they inflate; views inflated before it is set
        // would not follow skin changes.
        getLayoutInflater().setFactory(mSkinInflaterFactory); // 必须在setContentView前调用
        setBaseContentView(setCotentLayout());
        // Binding after setContentView lets ButterKnife find the layout's views, which initView
        // relies on.
        ButterKnife.bind(this);
        ScreenManagerUtils.getInstance().addActivity(this);
        ScreenManagerUtils.setmCurrentActivity(this);
        initView();
        initData();
        setStatusBar();
        // This check runs last. So when the app was recycled, the subclass has already built its
        // views and started loading before the screen redirects to StartActivity and finishes.
        getAppStatus();
    }

    private void getAppStatus() {
        int status = AppStatusManager.getInstance().getAppStatus();
        if (status == AppStatus.STATUS_RECYCLE) { //是为被回收状态
            goToActivity(StartActivity.class);
            finish();
        }
    }

    public void setBaseContentView(int layoutId) {
        setContentView(layoutId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onResume: it leaves SkinManager, drops the factory's view records, and cancels
        // pending requests that the post helpers tagged with this activity.
        SkinManager.getInstance().detach(this);
        mSkinInflaterFactory.clean();
        OkGo.getInstance().cancelTag(this);
        // The check is needed because registration happens only in onResume; an activity destroyed
        // before its first resume was never registered.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEventReceive(EventData data) {
        if (data == null) return;
        String msg = data.getMsg();
        // Only "skin" is handled, re-applying the status and navigation bar colours after a theme
        // switch; other messages are ignored.
        switch (msg) {
            case "skin":
                setStatusBar();
                break;
            default:
                break;
        }
    }

    public boolean isBlack() {
        // A stored "isBlack" of 1 means true; a missing value defaults to 0, which reads as false.
        return (int) SpUtils.getInstance().get("isBlack", 0) == 1;
    }

    public AppConfigData.DataBean getConfig() {
        return BaseApplication.getInstance().getConfig();
    }

    public String getUrl() {
        return BaseApplication.getInstance().getUrl();
    }

    public void showMessage(String msg) {
        ToastUtils.getInstance(BaseActivity.this).showMessage(msg);
    }

    public boolean showCheckPermissions() {
        // True on API 23 and above, where dangerous permissions must be requested at run time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The caller's map is changed in place. It gets "timestamp" as the current time in whole
     * seconds and "sign" from Md5Utils.getMd5 of that string, and every entry is posted as a
     * multipart field to getUrl() + path. For example, 12,345,678 ms gives timestamp "12345". If
     * the sign is empty, neither field is added.
     */
    public <T> void postDataNoLogin(String path, HashMap<String, String> entity, Callback<T> httpCallback) {
        String timeVaule = String.valueOf((System.currentTimeMillis() / 1000));
        String sign = Md5Utils.getMd5(timeVaule);
        if (!TextUtils.isEmpty(sign)) {
            entity.put("sign", sign);
            entity.put("timestamp", timeVaule);
        }
        // The JSON is built only for the log line; the request itself sends form params.
        String json = new Gson().toJson(entity);
        Log.e(tag, "参数 = " + json);
        PostRequest<T> httpRequest = OkGo.post(getUrl() + path);
        // Tagging with the activity lets onDestroy cancel this request through cancelTag.
        httpRequest.tag(this);
        httpRequest.isMultipart(true);
        httpRequest.getParams().put(entity);
        httpRequest.execute(httpCallback);
    }

    /**
     * Uses the same signing and multipart posting as postDataNoLogin, but appends path to a fixed
     * base address instead of getUrl().
     */
    public <T> void postDataMain(String path, HashMap<String, String> entity, Callback<T> httpCallback) {
        String timeVaule = String.valueOf((System.currentTimeMillis() / 1000));
        String sign = Md5Utils.getMd5(timeVaule);
        if (!TextUtils.isEmpty(sign)) {
            entity.put("sign", sign);
            entity.put("timestamp", timeVaule);
        }
        String json = new Gson().toJson(entity);
        Log.e(tag, "参数 = " + json);
        PostRequest<T> httpRequest = OkGo.post("http://api.example/v2/" + path);
        httpRequest.tag(this);
        httpRequest.isMultipart(true);
        httpRequest.getParams().put(entity);
        httpRequest.execute(httpCallback);
    }

    /**
     * Builds its own map holding only the timestamp and sign fields, then posts it to getUrl() +
     * paths with the file at filePath as the "file" part.
     */
    public <T> void postUploadFile(String paths, String filePath, Callback<T> httpCallback) {
        HashMap<String, String> entity = new HashMap<>();
        String timeVaule = String.valueOf((System.currentTimeMillis() / 1000));
        String sign = Md5Utils.getMd5(timeVaule);
        if (!TextUtils.isEmpty(sign)) {
            entity.put("sign", sign);
            entity.put("timestamp", timeVaule);
        }
        String json = new Gson().toJson(entity);
        Log.e(tag, "参数 = " + json + " 文件地址 = " + filePath);
        PostRequest<T> httpRequest = OkGo.post(getUrl() + paths);
        httpRequest.tag(this);
        httpRequest.isMultipart(true);
        httpRequest.getParams().put(entity);
        httpRequest.getParams().put("file", new File(filePath));
        httpRequest.execute(httpCallback);
    }

    /**
     * True for a fixed list of device codes, two of which must also match a given manufacturer;
     * every comparison ignores case.
     */
    public boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }


    /**
     * 是否双击过快
     *
     * @return true为过快
     */
    public boolean isQuicklyClick() {
        // Example: calls at 5000 ms and then 5800 ms give a gap of 800, which is at most 1000, so
        // the second returns true; a gap of 1001 returns false.
        long time = System.currentTimeMillis();
        long timeD = time - currentTime;
        boolean isQuick = false;
        if (timeD <= 1000) {
            isQuick = true;
            Log.e(tag, "is too quickly!");
        }
        // Updated on every call, including quick ones, so taps spaced 900 ms apart keep returning
        // true for as long as they continue.
        currentTime = time;
        return isQuick;
    }

    /**
     * Starts the given activity class with an explicit intent and no extras; this screen stays
     * open.
     */
    public void goToActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * The result arrives in onActivityResult, where a child returning code 2 makes this screen run
     * initData again.
     */
    public void goToActivityForResult(Class activity, int code) {
        Intent intent = new Intent(this, activity);
        startActivityForResult(intent, code);
    }

    public void finishActivity() {
        // Only hands this activity to ScreenManagerUtils; it does not call finish() itself.
        ScreenManagerUtils.getInstance().removeActivity(this);
    }

    /**
     * 更新ui时执行
     */
    @Override
    public void onThemeUpdate() {
        if (!isResponseOnSkinChanging) {
            return;
        }
        // Re-applies the current skin to views the factory recorded during inflation or through
        // dynamicAddView.
        mSkinInflaterFactory.applySkin();
    }

    /**
     * 换肤
     *
     * @param pDAttrs 动态
     */
    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        // For views built in code, which the factory never saw inflate; recording them with their
        // attributes lets later skin changes reach them.
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching on each resume lets SkinManager reach this screen. The isRegistered check
        // stops a second event bus registration on later resumes, since unregistering waits for
        // onDestroy.
        SkinManager.getInstance().attach(this);
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    // 隐藏输入
    public void hideSoftInput(Activity activity) {
        InputMethodManager imr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so it works no matter which view in the given activity
        // holds focus.
        imr.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 点击其他区域地方关闭软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, a touch no view consumed hides the keyboard, and the hide call's
        // result is returned instead of passing the event to the default handler.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is consumed here and the default back handling never runs, so closing is
        // left to ScreenManagerUtils.removeActivity.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            ScreenManagerUtils.getInstance().removeActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        //判断系统是否有匹配到的Intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            //如果有其应用会显示多个应用供用于选择打开方式，或者没有记录默认某个应用就会提示选择应用
            Intent chooserIntent = Intent.createChooser(intent, "请选择浏览器");
            startActivity(chooserIntent);
        } else {
            // Shown when no installed app can handle the view intent for the URL.
            showMessage("链接错误或无浏览器");
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setStatusBar() {
        // A stored "content" of 1 selects black status and navigation bars with the light-status
        // flag off. Anything else, including the default 0, selects white bars with the flag on.
        int contentType = (int) SpUtils.getInstance().get("content", 0);
        StatusBarUtil.transparencyBar(this);//使状态栏透明
        if (contentType == 1) {
            StatusBarUtil.setStatusBarColor(this, R.color.black);
            StatusBarUtil.setLightStatusBar(this, false, true);
            getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
            //白底黑字
            StatusBarUtil.setLightStatusBar(this, true, true);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        }
    }
}
