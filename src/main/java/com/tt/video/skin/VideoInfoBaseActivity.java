/*
 * Base activity for screens whose views follow the app skin and that post form data to the server.
 * onCreate installs a skin-aware inflater factory before the subclass layout is inflated, binds
 * views, registers the activity with ScreenManagerUtils, then calls initView, initData and
 * setStatusBar in that order. onResume attaches to SkinManager and registers on the global
 * EventBus. onDestroy detaches, clears the factory, cancels this activity's tagged OkGo requests
 * and unregisters. Skin changes arrive two ways: onThemeUpdate reapplies the recorded view
 * attributes, and an EventBus "skin" message refreshes the bar colors.
 */
package com.tt.video.skin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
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
import com.tt.video.base.BaseApplication;
import com.tt.video.bean.AppConfigData;
import com.tt.video.bean.EventData;
import com.tt.video.skin.entity.DynamicAttr;
import com.tt.video.skin.listener.IDynamicNewView;
import com.tt.video.skin.listener.ISkinUpdate;
import com.tt.video.skin.loader.SkinInflaterFactory;
import com.tt.video.skin.loader.SkinManager;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.Md5Utils;
import com.tt.video.utils.ScreenManagerUtils;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.StatusBarUtil;
import com.tt.video.utils.ToastUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class VideoInfoBaseActivity extends FragmentActivity implements ISkinUpdate, IDynamicNewView {
    /**
     * Refers to this activity itself, not a log string; the log tag used by the post helpers is
     * the tag field below.
     */
    public VideoInfoBaseActivity TAG = this;
    public int page = 1;
    public String tag = "video";


    /**
     * 是否响应换肤功能
     */
    public boolean isResponseOnSkinChanging = true;

    /**
     * Subclass hooks: onCreate calls setCotentLayout first to inflate the layout, then initView,
     * then initData; initData runs again when a child screen returns result code 2.
     */
    public abstract void initView();

    public abstract void initData();

    public abstract int setCotentLayout();

    /**
     * Created in onCreate and null before it; dynamicAddView and onThemeUpdate rely on it
     * existing.
     */
    public SkinInflaterFactory mSkinInflaterFactory;

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        // Records a view built in code together with its attribute/resource pairs, so the next
        // skin change reapplies them to that view as well.
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    public void finishActivity() {
        // Makes the same ScreenManagerUtils call that onKeyDown makes for the Back key.
        ScreenManagerUtils.getInstance().removeActivity(this);
    }

    public void goToActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is a custom result, distinct from RESULT_OK (-1) and RESULT_CANCELED (0); any
        // child that returns it makes this screen reload through initData.
        if (resultCode == 2) {
            initData();
        }
    }

    public void goToActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @SuppressLint("ResourceAsColor")
    public void setStatusBar() {
        // Preference defaults to 0; only the value 1 gives a black navigation bar, any other value
        // gives white, and the status bar is black in every case.
        int content = (int) SpUtils.getInstance().get("content", 0);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        if(content==1)
            getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        else
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));

    }

    public boolean showCheckPermissions() {
        // True on API 23 and above, where dangerous permissions must be requested at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }

    public void setBaseContentView(int id) {
        setContentView(id);
    }

    public boolean isBlack() {
        // True only when the stored value is 1; the default 0 gives false.
        return (int) SpUtils.getInstance().get("isBlack", 0) == 1;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSkinInflaterFactory = new SkinInflaterFactory();
        // The factory must be set before setContentView so every inflated view passes through it
        // and its skinnable attributes are recorded; an inflater accepts only one factory and
        // throws if one is already set.
        getLayoutInflater().setFactory(mSkinInflaterFactory);
        setBaseContentView(setCotentLayout());

        // Bound after the layout exists so the annotated view fields resolve to real views.
        ButterKnife.bind(this);

        ScreenManagerUtils.getInstance().addActivity(this);
        ScreenManagerUtils.setmCurrentActivity(this);
        initView();
        initData();

            setStatusBar();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in reverse of setup: stop receiving skin updates, drop recorded views,
        // cancel requests, then leave the EventBus.
        SkinManager.getInstance().detach(this);
        mSkinInflaterFactory.clean();
        // Matches requests that postDataMain and postDataNoLogin tag with this activity, so their
        // callbacks do not run after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        // Registration happens in onResume, so this guard covers an activity destroyed without
        // ever being resumed.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }


    }

    @Subscribe
    public void onEventReceive(EventData event) { // 接收到EventBus
        if (event == null) {
            return;
        }
        // Only the "skin" message is handled; it reapplies bar colors because the "content"
        // preference may have changed with the skin.
        switch (event.getMsg()) {
            case "skin":
                setStatusBar();
                break;
        }
    }

    public void showMessage(String msg) {
        ToastUtils.getInstance(this).showMessage(msg);
    }

    public boolean isStrangePhone() {
        // Matches a fixed list of device codenames; the last two count only with their
        // manufacturer, because && binds tighter than ||.
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public void onThemeUpdate() {
        // A subclass sets isResponseOnSkinChanging to false to keep its views as they are when the
        // skin changes.
        if (!isResponseOnSkinChanging) {
            return;
        }
        mSkinInflaterFactory.applySkin();
    }


    @Override
    public void onResume() {
        super.onResume();
        SkinManager.getInstance().attach(this);
        // onResume runs every time the screen returns to the foreground, and EventBus throws if
        // the same subscriber registers twice, hence the check.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view consumed while a view has focus only hides the keyboard; the
        // event is then not passed to the superclass.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);

            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    public void hideSoftInput(Activity activity) {
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard closes whichever view in that activity
        // holds focus.
        View view = activity.getWindow().getDecorView();
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 通过类名判断是否启动某个service
     *
     * @param className service的全路径名
     * @return true if the service is running, otherwise false.
     */
    public boolean isServiceWork(String className) {
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // At most 40 entries are returned, and from API 26 only this app's own services; className
        // must be the full class name to match.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(40);
        if (runningService.size() <= 0) { // 为空则直接返回false
            return false;
        }

        boolean isWork = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(className)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    public void openBrowser(String url) {
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // A null result means no installed app can open the URI, so a toast is shown instead of
        // the chooser.
        if (browserIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(browserIntent, "请选择浏览器"));
        } else {
            showMessage("链接错误或无浏览器");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press is consumed here: the activity is handed to ScreenManagerUtils and the
        // default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ScreenManagerUtils.getInstance().removeActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T> void postDataMain(String url, HashMap<String, String> map, Callback<T> callback) {
        // Whole seconds, e.g. 1234567890123 ms gives "1234567890".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        // The sign is the MD5 of the timestamp alone; both keys are added to the caller's map only
        // when the hash is non-empty.
        String sign = Md5Utils.getMd5(timestamp);

        if (!TextUtils.isEmpty(sign)) {
            map.put("sign", sign);
            map.put("timestamp", timestamp);
        }
        // The JSON is only logged; the request sends the map entries as multipart form fields.
        String json = new Gson().toJson(map);
        Log.e(tag, "参数 = " + json);
        PostRequest<T> request = OkGo.post("http://api.example/v2/" + url);
        // Tagging with this activity lets onDestroy cancel the request.
        request.tag(this);
        request.isMultipart(true);
        request.getParams().put(map);
        request.execute(callback);
    }

    public <T> void postDataNoLogin(String url, HashMap<String, String> map, Callback<T> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        String sign = Md5Utils.getMd5(timestamp);

        if (!TextUtils.isEmpty(sign)) {
            map.put("sign", sign);
            map.put("timestamp", timestamp);
        }
        String json = new Gson().toJson(map);
        Log.e(tag, "参数 = " + json);
        // Same request as postDataMain, but the base address comes from the application's
        // configured URL instead of the fixed one.
        PostRequest<T> request = OkGo.post(getUrl() + url);
        request.tag(this);
        request.isMultipart(true);
        request.getParams().put(map);
        request.execute(callback);
    }

    public AppConfigData.DataBean getConfig() {
        return BaseApplication.getInstance().getConfig();
    }


    public String getUrl() {
        return BaseApplication.getInstance().getUrl();
    }
}
