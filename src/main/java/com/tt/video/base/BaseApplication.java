/*
 * Application subclass that publishes itself and the application context through static fields as
 * soon as onCreate runs. onCreate sets only those references; the rest of the setup is in init,
 * which this class never calls itself. init opens the local database, loads the cached server
 * config, and configures the HTTP client, video downloader, skins, album picker, analytics, crash
 * reporting and ads. The downloader's global listener keeps the in-memory taskList in step with
 * download events and reposts each event on the global event bus. The config saved through
 * saveAppConfig is re-read at once, and its stored address replaces the default API base that
 * getUrl returns.
 */
package com.tt.video.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tt.video.bean.AppConfigData;
import com.tt.video.bean.SQLUserData;
import com.tt.video.db.SQLiteHelper;
import com.tt.video.skin.loader.SkinManager;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.GsonUtils;
import com.tt.video.utils.SpUtils;
import com.tt.video.videodownload.sdk.VideoDownloadConfig;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.listener.DownloadListener;
import com.tt.video.videodownload.sdk.listener.IDownloadInfosCallback;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.videodownload.sdk.utils.VideoStorageUtils;

import com.amap.api.location.AMapLocationClient;
import com.baidu.mobstat.StatService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

@SuppressLint({"Registered", "StaticFieldLeak"})
public class BaseApplication extends Application {

    public final String tag = "BaseApplication";

    // Set in onCreate, so getContext returns null until the application has been created.
    public static Context mContext;

    public static BaseApplication instance;

    public Timer timer;

    public TimerTask timerTask;

    // Set to true by the timer task ten seconds after startTimer, and reset to false by
    // cancelTimer.
    public boolean isEnd;

    public static String nickname, head, invite_code, end_time;

    public static int signed, is_vip, watch_num, points;

    public Activity mActivity;

    public static BaseApplication getInstance() {
        return instance;
    }

    // Created lazily by initSQL; while it is null the update, delete and add helpers return
    // without doing anything.
    public SQLiteHelper sqLiteHelper;

    // Null when no config JSON is stored; otherwise whatever Gson parses from the stored JSON.
    public AppConfigData configData;

    // Cancels and drops both the timer and its task and clears isEnd, so each startTimer call
    // begins with a fresh Timer and only one pending task.
    private void cancelTimer() {
        isEnd = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 10 秒后将 isEnd 置为 true
     */
    private void startTimer() {
        // Cancelling first throws away any earlier countdown, so the ten seconds always restart
        // from this call.
        cancelTimer();
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                isEnd = true;
            }
        };
        // Fires once after 10000 ms, that is 10 s, and does not repeat.
        timer.schedule(timerTask, 10000L);
    }

    public void onLeLinkInit(boolean isInit) {
        Log.e(tag, "乐播云初始化 = " + isInit);
    }

    public static Context getContext() {
        return mContext;
    }

    // The helper is built only once, for database "db_video_ys" at version 1. The collect table is
    // created from SQLUserData on every call.
    public void initSQL() {
        if (sqLiteHelper == null) {
            sqLiteHelper = new SQLiteHelper<>(this, "db_video_ys", null, 1);
        }
        sqLiteHelper.createTable_collect(new SQLUserData());
    }

    /**
     * 修改
     */
    public void updateSQL(Class clazz, Object mData, int id) {
        if (sqLiteHelper == null) {
            return;
        }
        if (mData == null) {
            return;
        }
        sqLiteHelper.upDate(clazz, mData, id);
    }

    public void delSQL(int id) {
        if (sqLiteHelper == null) {
            return;
        }
        sqLiteHelper.deleteOneData(SQLUserData.class, id);
    }

    // Inserts one SQLUserData row. Null input or a missing helper is ignored without error.
    public void addSQL(SQLUserData userData) {
        if (userData == null) {
            return;
        }
        if (sqLiteHelper == null) {
            return;
        }
        sqLiteHelper.insert(userData, SQLUserData.class);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex here, before onCreate, lets classes from secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Replaces the value set on the line above with the application context.
        mContext = getApplicationContext();
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    // initSQL and getAppConfig run first, so the database helper, configData and the copied
    // "isBlack"/"url" preferences are in place before the network, download and SDK setup that
    // follows.
    public void init() {
        initSQL();
        getAppConfig();
        MultiDex.install(this);
        initApp();
        initSkinLoader();
        setOkgo();

        AlbumConfig.Builder pickerConfig = AlbumConfig.newBuilder(this);
        pickerConfig.setAlbumLoader(new MediaLoader());
        pickerConfig.setLocale(Locale.getDefault());
        // The album picker loads media through MediaLoader and uses the device's default locale.
        Album.initialize(pickerConfig.build());

        // The location client's privacy dialog is marked as shown and accepted, and consent is
        // recorded as agreed.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        initBDSta();
        // The last argument turns off the crash reporter's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //MobSDK 隐私协议授权
        MobSDK.submitPolicyGrantResult(true, null);

        //穿山甲
        TTAdManagerHolder.init(this);

    }

    // Reads the JSON stored under "config" in the "appconfig" preferences. The blacklist flag and
    // URL are copied into SpUtils only when both the parsed object and its data are non-null.
    // Otherwise the earlier "isBlack" and "url" values stay in place.
    public void getAppConfig() {
        SharedPreferences pre = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        String config = pre.getString("config", null);
        if (config == null) {
            configData = null;
        } else {
            configData = GsonUtils.gsonIntance().gsonToBean(config, AppConfigData.class);
            if (configData == null) {
                return;
            }
            if (configData.getData() == null) {
                return;
            }
            SpUtils.getInstance().put("isBlack", configData.getData().getIs_black());
            SpUtils.getInstance().put("url", configData.getData().getBlack_url());
        }
    }

    private void initBDSta() {
        StatService.setAuthorizedState(this, true);
        StatService.start(this);
    }

    // Registers callbacks that only log when an activity starts or stops. The other lifecycle
    // events are ignored.
    @SuppressLint("NewApi")
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e(tag, "onActivityStarted: " + "应用进入前台 = " + activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.e(tag, "onActivityStarted: " + "应用进入后台 = " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outstate) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    // Builds one shared OkHttp client. It logs full request and response bodies, uses 10 s read,
    // write and connect timeouts, and keeps cookies in a database-backed store. It is handed to
    // OkGo with no caching, three retries, and empty common headers and params.
    public void setOkgo() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkGo");
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        OkGo okGo = OkGo.getInstance();
        okGo.init(this);
        okGo.setOkHttpClient(builder.build());
        okGo.setCacheMode(CacheMode.NO_CACHE);
        okGo.setCacheTime(-1L);
        okGo.setRetryCount(3);
        okGo.addCommonHeaders(headers);
        okGo.addCommonParams(params);
    }

    /**
     * skin代换
     */
    private void initSkinLoader() {
        SkinManager.getInstance().init(this);
        SkinManager.getInstance().load();
    }

    // commit writes synchronously, so the following getAppConfig reads the new JSON and refreshes
    // configData and the SpUtils copies immediately.
    public void saveAppConfig(String config) {
        SharedPreferences.Editor editor = getSharedPreferences("appconfig", Context.MODE_PRIVATE).edit();
        editor.putString("config", config);
        editor.commit();
        getAppConfig();
    }

    // Returns null while no config has been loaded.
    public AppConfigData.DataBean getConfig() {
        if (configData != null) {
            return configData.getData();
        }
        return null;
    }

    /**
     * 获取网址
     */
    public String getUrl() {
        // The host comes from the "url" preference that getAppConfig copied. For example, a stored
        // "abc" gives "abc/v2/". An empty value falls back to the built-in base address.
        String host = String.valueOf(SpUtils.getInstance().get("url", ""));
        Log.e("BaseApplication", "host = " + host);
        if (TextUtils.isEmpty(host)) {
            return "http://api.videoserver.example/v2/";
        } else {
            return host + "/v2/";
        }
    }

    /**
     * 乐播云初始化
     */
    public void initLeLink() {
        // Reads the app id and secret from getConfig, so the config must already be loaded. The
        // result of binding is passed to onLeLinkInit, which logs it.
        LelinkSourceSDK.getInstance()
                .setBindSdkListener(this::onLeLinkInit)
                .setSdkInitInfo(getApplicationContext(), getConfig().getLe_app_id(), getConfig().getLe_app_secret())
                .bindSdk();
    }

    //缓存属性
    public List<VideoTaskItem> taskList = new ArrayList<>();
    // Pending, prepare, start, progress, pause, error and success events all go through
    // notifyChanged. Default and speed events are ignored. Delete events are posted and the item
    // is removed by title.
    public DownloadListener mListener = new DownloadListener() {

        @Override
        public void onDownloadDefault(VideoTaskItem item) {
        }

        @Override
        public void onDownloadPending(VideoTaskItem item) {
            notifyChanged(item);
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem item) {
            notifyChanged(item);
        }

        @Override
        public void onDownloadStart(VideoTaskItem item) {
            notifyChanged(item);
        }

        @Override
        public void onDownloadProgress(VideoTaskItem item) {
            notifyChanged(item);
        }

        @Override
        public void onDownloadPause(VideoTaskItem item) {
            notifyChanged(item);
        }

        @Override
        public void onDownloadSpeed(VideoTaskItem item) {
        }

        @Override
        public void onDownloadError(VideoTaskItem item) {
            notifyChanged(item);
        }

        @Override
        public void onDownloadSuccess(VideoTaskItem item) {
            notifyChanged(item);
        }

        @Override
        public void onDownloadDel(VideoTaskItem item) {
            // The deleted item is posted before it is removed from the list, so subscribers still
            // get the event.
            EventBusManager.getInstance().getGlobaEventBus().post(item);
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).getTitle().equals(item.getTitle())) {
                    taskList.remove(i);
                }
            }
        }
    };

    // Uses the "merge" preference (default 0) and the "cache_ads" preference (default 1). A cache
    // value of 0 picks getVideoCacheDir, and any other value picks getVideoCacheDir1.
    public void initApp() {
        int isMerge = (int) SpUtils.getInstance().get("merge", 0);
        int cache = (int) SpUtils.getInstance().get("cache_ads", 1);
        Log.e(tag, "merge = " + isMerge + " cache = " + cache);
        File saveDir = null;
        if (cache == 0) {
            saveDir = VideoStorageUtils.getVideoCacheDir(this);
        } else {
            saveDir = VideoStorageUtils.getVideoCacheDir1(this);
        }
        // mkdir creates only the last directory level, not any missing parents.
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        // Both timeouts are 120 × 1000 = 120000 ms. Concurrency comes from "concurrent" (default
        // 1). M3U8 merging is on only when merge equals 1.
        VideoDownloadConfig downloadConfig = new VideoDownloadManager.Build(this)
                .setCacheRoot(saveDir.getAbsolutePath())
                .setTimeOut(120 * 1000, 120 * 1000)
                .setConcurrentCount((int) SpUtils.getInstance().get("concurrent", 1))
                .setIgnoreCertErrors(false)
                .setShouldM3U8Merged(isMerge == 1 ? true : false)
                .buildConfig();
        // The config is installed first. The global listener is then attached, and the stored
        // tasks are fetched into taskList through mInfosCallback.
        VideoDownloadManager.getInstance().initConfig(downloadConfig);
        VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener);
        VideoDownloadManager.getInstance().fetchDownloadItems(mInfosCallback);
    }

    // Every non-null item is posted. A title not yet in the list is appended. For each matching
    // entry, state 0 removes it, state 6 also asks the manager to delete the task by the stored
    // entry's URL, and any other state replaces the entry. For example, an item titled "A" in
    // state 3 replaces the stored "A".
    public void notifyChanged(VideoTaskItem item) {
        if (item == null) return;
        EventBusManager.getInstance().getGlobaEventBus().post(item);
        if (isHave(item.getTitle())) {
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).getTitle().equals(item.getTitle())) {
                    int taskState = item.getTaskState();
                    if (taskState == 0) {
                        taskList.remove(i);
                    } else if (taskState == 6) {
                        //删除 Item
                        VideoDownloadManager.getInstance().deleteVideoTask(taskList.get(i).getUrl(), true);
                        taskList.remove(i);
                    } else {
                        taskList.set(i, item);
                    }
                }
            }
        } else {
            taskList.add(item);
        }
    }

    // TextUtils.equals compares titles, so a null title matches only a null title.
    private boolean isHave(String title) {
        for (int i = 0; i < taskList.size(); i++) {
            if (TextUtils.equals(taskList.get(i).getTitle(), title)) {
                return true;
            }
        }
        return false;
    }

    // Replaces the taskList reference with the fetched list instead of copying its items.
    public IDownloadInfosCallback mInfosCallback = taskItems -> taskList = taskItems;

    // Returns a new list holding only the tasks whose state is 5. It is empty when none match, and
    // changes to it do not affect taskList.
    public List<VideoTaskItem> getTaskedList() {
        List<VideoTaskItem> list = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getTaskState() == 5) {
                list.add(taskList.get(i));
            }
        }
        return list;
    }
}
