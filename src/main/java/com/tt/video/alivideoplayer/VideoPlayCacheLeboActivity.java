/*
 * Plays downloaded local video files full-screen with the Aliyun player view and can hand playback
 * over to a Lelink cast receiver. initView reads the file url, title, playlist and playlist index
 * from the intent, wires the player view's button, completion, seek-bar and brightness callbacks,
 * and registers the Lelink browse, connect and playback listeners before loading the first source
 * and building the side menu. The flags isToup and isToupPlay, the selected device and
 * currentPosition are shared between the local player and the cast callbacks, so local playback
 * can resume where the receiver stopped. Lifecycle methods pause, resume or stop local playback
 * depending on whether casting or picture-in-picture is active, and onDestroy detaches the SDK
 * listeners.
 */
package com.tt.video.alivideoplayer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.source.UrlSource;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.video.activity.ToupGuideActivity;
import com.tt.video.ui.video.adapter.DeviceAdapter;
import com.tt.video.utils.SpUtils;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;

import cn.jzvd.JZUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps playback, casting and dialog state in public fields; the Lelink SDK singleton holds
 * listeners that capture this instance, so they are cleared again in onDestroy.
 */
public class VideoPlayCacheLeboActivity extends BaseActivity {

    /**
     * Bound by ButterKnife and set to null in onDestroy, which is why the asynchronous callbacks
     * check it before use.
     */
    @BindView(R.id.aliyunVodPlayerView)
    public AliyunVodPlayerCacheView mVideoView;

    /**
     * The activity itself, used as the Context and for finish() inside anonymous classes; tag
     * below is only the log tag.
     */
    public VideoPlayCacheLeboActivity TAG = this;
    public String tag = "VideoPlayCacheLeboActivity";
    public String url;
    public String name;
    /**
     * Replaced in initView by the intent's "list" extra, so it is null when that extra is absent;
     * the completion handlers check for that.
     */
    public List<VideoTaskItem> dataList = new ArrayList<>();
    /**
     * Index of the current file in dataList; -1 means no playlist position was passed, which makes
     * completion close the screen instead of advancing.
     */
    public int pos;
    /**
     * Set true just before entering picture-in-picture and cleared when it ends; while true,
     * onPause does not pause, onStop stops the player and onStart starts it.
     */
    public boolean isPip;
    public PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    public BroadcastReceiver mReceiver;
    public Dialog dialog, dialog_speed;
    public TextView tvTiming0, tvTiming1, tvTiming2, tvTiming3;
    public CountDownTimer timerTiming;
    public TextView tvSize0, tvSize1, tvSize2;
    public TextView tvSp0, tvSp1, tvSp2, tvSp3, tvSp4, tvSp5;
    /**
     * A label such as "1.0X"; the speed dialog matches it by exact string equality against its six
     * labels, so any other value leaves every option unhighlighted.
     */
    public String speed;
    /**
     * Set on each device click and consumed by the first cast onStart, which seeks the receiver to
     * the local position exactly once.
     */
    public boolean firstToup;
    public boolean isToup = false;//是否投屏
    public boolean isToupPlay = false;//是否在播放
    public List<LelinkServiceInfo> deviceList = new ArrayList<>();
    public DeviceAdapter deviceAdapter;
    public RecyclerView rvDevice;
    public LelinkServiceInfo selectInfo;//选中的要投屏的设备
    /**
     * Cast progress as a whole percentage from 0 to 100, recomputed on each receiver position
     * update.
     */
    public long toupProgress = 0;//投屏进度
    public String toupTime = "";
    /**
     * Position in milliseconds shared by local and cast playback: taken from the local player at
     * the first cast start, from the cast seek bar, and from receiver updates; finishToup seeks
     * the local player back to it.
     */
    public long currentPosition;//当前播放进度

    @Override
    public int setCotentLayout() {
        return R.layout.activity_video_cache;
    }

    /**
     * Intent extras are read first because initDataSource, called near the end, needs url, name
     * and speed; the menu dialog is built last.
     */
    @Override
    public void initView() {
        //获取意图参数
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        pos = getIntent().getIntExtra("pos", -1);
        // getSerializableExtra returns null when the extra is missing, leaving dataList null
        // rather than the empty list it started as.
        dataList = (List<VideoTaskItem>) getIntent().getSerializableExtra("list");
        //初始化倍速
        speed = String.valueOf(SpUtils.getInstance().get("SPEED", "1.0X"));
        // The picture-in-picture builder exists only on API 26 and above; the menu's
        // picture-in-picture click checks the same level before using it.
        if (Build.VERSION.SDK_INT >= 26) {
            mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
        }
        //横屏
        mVideoView.changeScreenMode(AliyunScreenMode.Full, false);

        //控制栏按钮点击事件
        mVideoView.setOnClickListener(new AliyunVodPlayerCacheView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the clicked view's id; ids not listed here are ignored.
                switch (view.getId()) {
                    case R.id.ivVideoToupBack://退出投屏页面
                        finish();
                        break;
                    case R.id.tvDeviceChange://更换投屏设备
                        showDialogToup();
                        break;
                    case R.id.tvVideoToupOut://退出投屏
                        Log.e(tag, "退出投屏");
                        // Playback on the receiver stops first; local state is reset only when a
                        // device is selected and disconnect reports success.
                        LelinkSourceSDK.getInstance().stopPlay();
                        if (selectInfo != null && LelinkSourceSDK.getInstance().disconnect(selectInfo)) {
                            isToup = false;//结束投屏
                            finishToup();//退出投屏时，重置当前界面
                        }
                        break;
                    case R.id.tvVideoSpeed://播放器倍速点击事件
                        showDialogSpeed();
                        break;
                    case R.id.ivVideoToupPlay://播放/暂停投屏
                        Log.e(tag, "投屏播放/暂停");
                        // The toggle reads isToupPlay, which only the SDK's onStart and onPause
                        // callbacks change, so the button follows what the receiver reports rather
                        // than the tap itself.
                        if (isToupPlay) {//若投屏中的状态是正在播放，点击暂停投屏
                            LelinkSourceSDK.getInstance().pause();
                        } else {//若投屏中的状态不是正在播放，点击继续投屏
                            LelinkSourceSDK.getInstance().resume();
                        }
                        break;
                    case R.id.ivMore://右上角更多点击事件
                        showDialog();
                        break;
                }
            }
        });

        //播放完成时的回调
        mVideoView.setStateCallback(new AliyunVodPlayerCacheView.StateCallback() {
            @Override
            public void currentPlayerState(int state) {
                // On completion the next playlist entry is loaded. The activity finishes instead when
                // pos is -1, when there is no list, or when pos runs past the end.
                if (state == IPlayer.completion) {
                    if (pos == -1) {
                        TAG.finish();
                    } else {
                        if (dataList == null) {
                            TAG.finish();
                        } else {
                            // Example: with three files and pos 2, pos becomes 3, which is not
                            // below the size 3, so the activity finishes; with pos 1 it becomes 2
                            // and file index 2 is loaded.
                            pos = pos + 1;
                            if (dataList.size() > pos) {
                                url = dataList.get(pos).getFilePath();
                                name = dataList.get(pos).getTitle();
                                initDataSource();
                            } else {
                                TAG.finish();
                            }
                        }

                    }
                }
            }
        });

        if (mVideoView.getmControlView() != null) {
            // This seek bar controls the receiver, not the local player, so only the release of a
            // drag is acted on.
            mVideoView.getmControlView().getSeekToup().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mVideoView == null) {
                        return;
                    }
                    // Skips seeking while the local duration is unknown, because the target is
                    // scaled from that duration.
                    if (mVideoView.getDuration() <= 0) {
                        return;
                    }
                    // Example: progress 50 of max 100 with a duration of 120000 gives 0.5 × 120000
                    // = 60000, and seekTo receives 60000 / 1000 = 60.
                    currentPosition = (int) (1.0f * seekBar.getProgress() / seekBar.getMax() * mVideoView.getDuration());
                    Log.e(tag, "调整进度 = " + currentPosition);
                    LelinkSourceSDK.getInstance().seekTo((int) (currentPosition / 1000));

                }
            });
        }

        //保持屏幕常亮
        mVideoView.setKeepScreenOn(true);

        //设置默认屏幕亮度百分比（0-100）
        mVideoView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));

        //屏幕亮度调节回调
        mVideoView.setOnScreenBrightness(new AliyunVodPlayerCacheView.OnScreenBrightness() {
            @Override
            public void onScreenBrightness(int brightness) {
                //设置屏幕亮度百分比
                setWindowBrightness(brightness);
                //需要将亮度百分比传递给播放器
                mVideoView.setScreenBrightness(brightness);
            }
        });

        //监听投屏设备
        LelinkSourceSDK.getInstance().setBrowseResultListener((i, list) -> {
            runOnUiThread(() -> {
                deviceList.clear();
                deviceList.addAll(list);
                if (deviceAdapter != null) {
                    deviceAdapter.setDataList(deviceList);
                }
            });
        }).setConnectListener(new IConnectListener() {
            // Once connected, local playback is paused and flagged as casting, the control bar
            // switches to cast mode with the device name, and the current file is sent to the
            // receiver.
            @Override
            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
                runOnUiThread(() -> {
                    Log.e(tag, "投屏连接成功");
                    // A local copy of the field is taken so the null check and every later call in
                    // this block use the same reference.
                    AliyunVodPlayerCacheView mVideoView = VideoPlayCacheLeboActivity.this.mVideoView;
                    if(mVideoView == null){
                        return;
                    }
                    isToup = true;
                    mVideoView.setToup(true);
                    mVideoView.pause();
                    if (mVideoView.getmControlView() == null) {
                        return;
                    }
                    mVideoView.getmControlView().setToup(true);
                    mVideoView.getmControlView().setToupDevice(lelinkServiceInfo.getName());
                    startToupPlayMeadia();
                });
            }

            @Override
            public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
                // Shows the device name and, if a cast was active, resets the screen to local
                // playback at the last known position.
                runOnUiThread(() -> {
                    Log.e(tag, "投屏连接失败 =" + what);
                    showMessage(lelinkServiceInfo.getName());
                    // A lost connection ends the cast as the exit does.
                    if (isToup) {
                        finishToup();//退出投屏时，重置当前界面
                    }
                });
            }
        }).setNewPlayListener(new INewPlayerListener() {
            @Override
            public void onStart(CastBean castBean) {
                Log.e(tag, "投屏开始播放");
                runOnUiThread(() -> {
                    if (mVideoView != null && mVideoView.getmControlView() != null) {
                        mVideoView.getmControlView().setToupPlay(true);
                        isToupPlay = true;
                        isToup = true;//正在投屏
                        //第一次投屏需要把当前进度投屏过来，后面进度由投屏端返回，手机端进度条更新
                        if (firstToup) {
                            currentPosition = mVideoView.getCurrentPosition();
                            Log.e(tag, "投屏时进度 = " + currentPosition);
                            LelinkSourceSDK.getInstance().seekTo((int) (currentPosition / 1000));
                            firstToup = false;
                        }
                    }
                });
            }

            @Override
            public void onPause(CastBean castBean) {
                Log.e(tag, "投屏播放暂停");
                // Clears the playing flag so the next tap on the play button resumes instead of
                // pausing.
                runOnUiThread(() -> {
                    if (mVideoView != null && mVideoView.getmControlView() != null) {
                        isToupPlay = false;
                        mVideoView.getmControlView().setToupPlay(false);
                    }
                });
            }

            @Override
            public void onStop(CastBean castBean) {
                Log.e(tag, "投屏播放结束");
            }

            @Override
            public void onLoading(CastBean castBean) {
                Log.e(tag, "投屏加载中");
            }

            @Override
            public void onInfo(CastBean castBean, int i, int i1) {

            }

            @Override
            public void onInfo(CastBean castBean, int i, String s) {

            }

            @Override
            public void onCompletion(CastBean castBean, int i) {
                Log.e(tag, "投屏播放完成");
                // firstToup is cleared below so the next file starts on the receiver from its
                // beginning instead of being seeked in onStart.
                runOnUiThread(() -> {
                    // This mirrors the local completion handler, but the next file goes to the
                    // receiver; the local player takes it too, held until the cast ends.
                    if (pos == -1) {
                        TAG.finish();
                    } else {
                        if (dataList == null) {
                            TAG.finish();
                        } else {
                            pos = pos + 1;
                            if (dataList.size() > pos) {
                                url = dataList.get(pos).getFilePath();
                                name = dataList.get(pos).getTitle();
                                firstToup = false;//不是第一次投屏
                                initDataSource();
                                startToupPlayMeadia();//开始投屏
                            } else {
                                TAG.finish();
                            }
                        }

                    }
                });
            }

            @Override
            public void onPositionUpdate(CastBean castBean, long duration, long position) {
                // Receiver values are multiplied by 1000 for display and for currentPosition, and
                // each update is applied one second later through a new Handler posted from the UI
                // thread.
                runOnUiThread(() -> {
                    new Handler().postDelayed(() -> {
                        Log.e(tag, "投屏播放进度 duration = " + duration + " pos = " + position);
                        // Example: position 30 with duration 120 formats the times for 30000 and
                        // 120000, and gives toupProgress 30 × 100 / 120 = 25.
                        toupTime = String.format("%s/%s",
                                JZUtils.stringForTime(position * 1000),
                                JZUtils.stringForTime(duration * 1000));
                        // A zero duration would divide by zero, so toupProgress keeps its previous
                        // value in that case.
                        if (duration != 0) {
                            toupProgress = position * 100 / duration;
                        }
                        currentPosition=position*1000;
                        if (mVideoView != null && mVideoView.getmControlView() != null) {
                            mVideoView.getmControlView().setToupSeek(toupProgress, toupTime);
                        }
                    }, 1000);
                });
            }

            @Override
            public void onSeekComplete(CastBean castBean, int i) {
                Log.e(tag, "播放进度 " + "onSeekComplete");
            }

            @Override
            public void onVolumeChanged(CastBean castBean, float v) {

            }

            @Override
            public void onError(CastBean castBean, int what, int extra) {
                // Any playback error on the receiver drops back to local playback through the same
                // reset as a manual exit.
                runOnUiThread(() -> {
                    Log.e(tag, "错误回调 = " + what);
                    isToup = false;//结束投屏
                    finishToup();//退出投屏时，重置当前界面
                });
            }
        });

        //初始化数据源
        initDataSource();

        //初始化默认dialog
        initDialog();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isPip) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }


    @Override
    public void onResume() {
        super.onResume();
        updatePlayerViewMode();
        if (mVideoView != null && !isToup) {//不投屏的时候，手机播放
            mVideoView.setAutoPlay(true);
            mVideoView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoView != null) {
            mVideoView.setAutoPlay(false);
            //停止播放
            mVideoView.onStop();
        }
        if (isPip) {
            mVideoView.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(tag, "onStart");
        if (isPip) {
            mVideoView.start();
        }
    }

    @Override
    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
        super.onDestroy();
        cancelTimerTiming();//取消定时器
        // Browsing stops, and the SDK lets go of this screen's listeners.
        LelinkSourceSDK.getInstance().stopBrowse();
        LelinkSourceSDK.getInstance().setBrowseResultListener(null).setConnectListener(null).setNewPlayListener(null);
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 亮度百分比（0-100）
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts the 0 to 100 percentage into the window's 0.0 to 1.0 range; for example 60
        // becomes 0.6.
        lp.screenBrightness = brightness / 100.0f;
        window.setAttributes(lp);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }


    /**
     * 设置播放器显示模式，分为全屏和窗口模式
     */
    private void updatePlayerViewMode() {
        // Portrait shows the player at 16:9 of the screen width with system bars visible;
        // landscape fills the window and, on API 28 and above, extends it into the display cutout.
        if (mVideoView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                //从全屏中退出
                if (Build.VERSION.SDK_INT >= 28) {
                    final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    //设置为never后，应用内容不会显示到刘海屏区域
                    attributes.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                    getWindow().setAttributes(attributes);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                // Example: a screen width of 1080 gives 1080 × 9 / 16 = 607.5, truncated to a
                // height of 607.
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //全面屏手机的刘海屏适配

                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (Build.VERSION.SDK_INT >= 28) {
                    final WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(attributes);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null || !"media_control".equals(intent.getAction())) {
                        return;
                    }
                    int control = intent.getIntExtra("control_type", 0);
                    switch (control) {
                        case 1:
                            mVideoView.start();
                            break;
                        case 2:
                            mVideoView.pause();
                            break;
                        case 3:
                            mVideoView.rePlay();
                            break;
                        default:
                            break;
                    }
                }
            };
            // A new receiver is created each time picture-in-picture starts and is removed in the
            // branch below when it ends.
            registerReceiver(mReceiver, new IntentFilter("media_control"));
        } else {
            isPip = false;
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
                mReceiver = null;
                // The layout is refreshed only when a receiver had been registered, that is, when
                // picture-in-picture had actually been entered here.
                mVideoView.requestLayout();
            }
        }
    }


    /**
     * 初始化playerSDK的播放源
     */
    private void initDataSource() {
        // Pushes the title to the control bar and the speed label to the view, then wraps url in a
        // UrlSource as a local source; called at start and on every playlist advance.
        Log.e(tag,"url = "+url);
        if (mVideoView.getmControlView() != null){
            mVideoView.getmControlView().setUI(name);
        }
        mVideoView.setUI(speed);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        mVideoView.setLocalSource(urlSource);
    }


    //初始化dialog
    @SuppressLint("RtlHardcoded")
    private void initDialog() {
        // The side menu is built once and reused; it starts with "no timer" and "fit to window"
        // highlighted, matching the initial state.
        dialog = new Dialog(this, R.style.DialogRight);
        View view = View.inflate(this, R.layout.dialog_play_cache, null);
        dialog.setContentView(view);
        TextView tvToup = dialog.findViewById(R.id.tvDialogToup);//投屏
        TextView tvPip = dialog.findViewById(R.id.tvDialogPip);//画中画
        tvTiming0 = dialog.findViewById(R.id.tvDialogTiming0);//定时关闭
        tvTiming1 = dialog.findViewById(R.id.tvDialogTiming1);
        tvTiming2 = dialog.findViewById(R.id.tvDialogTiming2);
        tvTiming3 = dialog.findViewById(R.id.tvDialogTiming3);
        tvSize0 = dialog.findViewById(R.id.tvDialogSize0);//视频比例--适应窗口
        tvSize1 = dialog.findViewById(R.id.tvDialogSize1);
        tvSize2 = dialog.findViewById(R.id.tvDialogSize2);

        //默认定时关闭状态
        initTimingTextBg();
        tvTiming0.setTextColor(getResources().getColor(R.color.color_ff0000));
        //默认画面填充比例
        initSizeTextBg();
        tvSize0.setTextColor(getResources().getColor(R.color.color_ff0000));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The fullscreen flag and consumed insets keep the right-hand menu at full height without
        // the system bars pushing its content inward.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(),
                (v, insets) -> insets.consumeSystemWindowInsets());
        window.setAttributes(params);
        // Each view gets its own listener instance; the listener dispatches on view id, so one
        // class serves both the menu and the speed dialog.
        tvToup.setOnClickListener(new MyDialogClickListener());
        tvPip.setOnClickListener(new MyDialogClickListener());
        tvTiming0.setOnClickListener(new MyDialogClickListener());
        tvTiming1.setOnClickListener(new MyDialogClickListener());
        tvTiming2.setOnClickListener(new MyDialogClickListener());
        tvTiming3.setOnClickListener(new MyDialogClickListener());
        tvSize0.setOnClickListener(new MyDialogClickListener());
        tvSize1.setOnClickListener(new MyDialogClickListener());
        tvSize2.setOnClickListener(new MyDialogClickListener());
    }

    /**
     * Click handler shared by the menu dialog and the speed dialog; each choice resets the
     * highlight of its group, colours the chosen option and applies the setting.
     */
    public class MyDialogClickListener implements View.OnClickListener {

        private MyDialogClickListener() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.tvDialogToup://投屏
                    dismissDialog();
                    showDialogToup();
                    break;
                case R.id.tvDialogPip://画中画
                    dismissDialog();
                    if (Build.VERSION.SDK_INT >= 26) {
                        // isPip is set before entering, so the onPause that follows does not pause
                        // the video.
                        isPip = true;
                        Rational aspectRatio = new Rational(16, 9);
                        mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build();
                        TAG.enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                    } else {
                        showMessage("安卓版本过低");
                    }
                    break;

                case R.id.tvDialogTiming0:
                    // The chosen timer option is highlighted and the countdown restarted; passing
                    // 0 only cancels the running timer.
                    initTimingTextBg();
                    tvTiming0.setTextColor(getResources().getColor(R.color.color_ff0000));
                    startTimerTiming(0);//不定时关闭
                    break;

                case R.id.tvDialogTiming1:
                    initTimingTextBg();
                    tvTiming1.setTextColor(getResources().getColor(R.color.color_ff0000));
                    break;

                case R.id.tvDialogTiming2:
                    initTimingTextBg();
                    tvTiming2.setTextColor(getResources().getColor(R.color.color_ff0000));
                    // 1800 seconds is a 30-minute countdown, after which the activity finishes.
                    startTimerTiming(1800);//定时关闭
                    break;

                case R.id.tvDialogTiming3:
                    initTimingTextBg();
                    tvTiming3.setTextColor(getResources().getColor(R.color.color_ff0000));
                    startTimerTiming(3600);//定时关闭
                    break;

                case R.id.tvDialogSize0:
                    initSizeTextBg();
                    tvSize0.setTextColor(getResources().getColor(R.color.color_ff0000));
                    // Scale options change only how the video fills the view; playback position is
                    // not affected.
                    mVideoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//视频比例--适应窗口

                    break;

                case R.id.tvDialogSize1:
                    initSizeTextBg();
                    tvSize1.setTextColor(getResources().getColor(R.color.color_ff0000));
                    mVideoView.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);//视频比例--满屏剪裁

                    break;

                case R.id.tvDialogSize2:
                    initSizeTextBg();
                    tvSize2.setTextColor(getResources().getColor(R.color.color_ff0000));
                    mVideoView.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);//视频比例--全屏填充
                    break;

                case R.id.tvDialogSp0://0.5倍速
                    // Each speed option acts only when it differs from the current label, so
                    // tapping the active speed leaves the dialog open and changes nothing.
                    if (!speed.equals("0.5X")) {
                        dissDialogSpeed();
                        speed = "0.5X";
                        clearSpTextBg();
                        tvSp0.setTextColor(getResources().getColor(R.color.color_ff0000));
                        mVideoView.setSpeed(speed);
                    }
                    break;

                case R.id.tvDialogSp1://0.75倍速
                    if (!speed.equals("0.75X")) {
                        dissDialogSpeed();
                        speed = "0.75X";
                        clearSpTextBg();
                        tvSp1.setTextColor(getResources().getColor(R.color.color_ff0000));
                        mVideoView.setSpeed(speed);
                    }
                    break;

                case R.id.tvDialogSp2://1.0倍速
                    if (!speed.equals("1.0X")) {
                        dissDialogSpeed();
                        speed = "1.0X";
                        clearSpTextBg();
                        tvSp2.setTextColor(getResources().getColor(R.color.color_ff0000));
                        mVideoView.setSpeed(speed);
                    }
                    break;

                case R.id.tvDialogSp3://1.25倍速
                    if (!speed.equals("1.25X")) {
                        dissDialogSpeed();
                        speed = "1.25X";
                        clearSpTextBg();
                        tvSp3.setTextColor(getResources().getColor(R.color.color_ff0000));
                        mVideoView.setSpeed(speed);
                    }
                    break;

                case R.id.tvDialogSp4://1.5倍速
                    if (!speed.equals("1.5X")) {
                        dissDialogSpeed();
                        speed = "1.5X";
                        clearSpTextBg();
                        tvSp4.setTextColor(getResources().getColor(R.color.color_ff0000));
                        mVideoView.setSpeed(speed);
                    }
                    break;

                case R.id.tvDialogSp5://2.0倍速
                    if (!speed.equals("2.0X")) {
                        dissDialogSpeed();
                        speed = "2.0X";
                        clearSpTextBg();
                        tvSp5.setTextColor(getResources().getColor(R.color.color_ff0000));
                        mVideoView.setSpeed(speed);
                    }
                    break;


            }
        }
    }

    //取消定时器
    private void cancelTimerTiming() {
        // Cancelling and nulling the timer lets a new one replace it and stops a pending finish
        // when the activity is destroyed.
        if (timerTiming != null) {
            timerTiming.cancel();
            timerTiming = null;
        }
    }

    //定时执行，time为秒数，0表示不定时
    private void startTimerTiming(int time) {
        // Example: time 1800 builds a timer of 1800 × 1000L = 1800000 ms ticking every second; the
        // long literal keeps the product in long arithmetic.
        Log.e(tag, "time = " + time);
        cancelTimerTiming();
        if (time == 0) {
            return;
        }
        timerTiming = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                TAG.finish();
            }
        };
        timerTiming.start();
    }


    //设置画面比例textView背景
    private void initSizeTextBg() {
        // Resets every scale option to white; the caller then colours the selected one.
        tvSize0.setTextColor(getResources().getColor(R.color.white));
        tvSize1.setTextColor(getResources().getColor(R.color.white));
        tvSize2.setTextColor(getResources().getColor(R.color.white));
    }

    //设置定时关闭textView背景
    private void initTimingTextBg() {
        tvTiming0.setTextColor(getResources().getColor(R.color.white));
        tvTiming1.setTextColor(getResources().getColor(R.color.white));
        tvTiming2.setTextColor(getResources().getColor(R.color.white));
        tvTiming3.setTextColor(getResources().getColor(R.color.white));
    }

    //显示dialog
    private void showDialog() {
        // Showing a dialog on a finishing activity would fail, so the call is skipped then.
        if (isFinishing()) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    //dismiss dialog
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    //显示播放倍速
    @SuppressLint("RtlHardcoded")
    private void showDialogSpeed() {
        // A new speed dialog is inflated each time and the tvSp fields are reassigned, so
        // clearSpTextBg and the click handler always act on the latest dialog's views.
        dialog_speed = new Dialog(TAG, R.style.DialogRight);
        View view = View.inflate(TAG, R.layout.dialog_speed, null);
        dialog_speed.setContentView(view);
        tvSp0 = view.findViewById(R.id.tvDialogSp0);//0.5倍速
        tvSp1 = view.findViewById(R.id.tvDialogSp1);//0.75倍速
        tvSp2 = view.findViewById(R.id.tvDialogSp2);//1.0倍速
        tvSp3 = view.findViewById(R.id.tvDialogSp3);//1.25倍速
        tvSp4 = view.findViewById(R.id.tvDialogSp4);//1.5倍速
        tvSp5 = view.findViewById(R.id.tvDialogSp5);//2.0倍速

        tvSp0.setOnClickListener(new MyDialogClickListener());
        tvSp1.setOnClickListener(new MyDialogClickListener());
        tvSp2.setOnClickListener(new MyDialogClickListener());
        tvSp3.setOnClickListener(new MyDialogClickListener());
        tvSp4.setOnClickListener(new MyDialogClickListener());
        tvSp5.setOnClickListener(new MyDialogClickListener());

        clearSpTextBg();
        // Highlights the option matching the current label; a label outside these six leaves all
        // options white.
        switch (speed) {//初始化播放倍速状态
            case "0.5X"://0.5倍速
                tvSp0.setTextColor(getResources().getColor(R.color.color_ff0000));
                break;

            case "0.75X"://0.75倍速
                tvSp1.setTextColor(getResources().getColor(R.color.color_ff0000));
                break;

            case "1.0X"://1.0倍速
                tvSp2.setTextColor(getResources().getColor(R.color.color_ff0000));
                break;

            case "1.25X"://1.25倍速
                tvSp3.setTextColor(getResources().getColor(R.color.color_ff0000));
                break;

            case "1.5X"://1.5倍速
                tvSp4.setTextColor(getResources().getColor(R.color.color_ff0000));
                break;

            case "2.0X"://2.0倍速
                tvSp5.setTextColor(getResources().getColor(R.color.color_ff0000));
                break;
        }

        Window window = dialog_speed.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;//设置show方向
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(),
                (v, insets) -> insets.consumeSystemWindowInsets());
        window.setAttributes(params);
        dialog_speed.show();
    }

    //清除播放倍速选中状态
    private void clearSpTextBg() {
        tvSp0.setTextColor(getResources().getColor(R.color.white));
        tvSp1.setTextColor(getResources().getColor(R.color.white));
        tvSp2.setTextColor(getResources().getColor(R.color.white));
        tvSp3.setTextColor(getResources().getColor(R.color.white));
        tvSp4.setTextColor(getResources().getColor(R.color.white));
        tvSp5.setTextColor(getResources().getColor(R.color.white));
    }

    //dismiss dialog_speed
    private void dissDialogSpeed() {
        if (dialog_speed != null) {
            if (dialog_speed.isShowing()) {
                dialog_speed.dismiss();
            }
        }
    }

    //显示选择要投屏设备Dialog
    private void showDialogToup() {
        // Pauses local playback first, then shows a non-cancelable device list closed only by its
        // close button or a device choice, and starts browsing so results fill the list.
        onPause();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_toup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        ImageView ivGuide = view.findViewById(R.id.ivDialogGuide);//投屏指南
        rvDevice = view.findViewById(R.id.rvDialogToup);//投屏设备列表
        TextView tvClose = view.findViewById(R.id.tvDialogToupClose);//关闭
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCancelable(false);
        alertDialog.show();
        ivGuide.setOnClickListener(view1 -> startActivity(new Intent(this, ToupGuideActivity.class)));
        tvClose.setOnClickListener(view12 -> alertDialog.dismiss());
        setToupAdapter(alertDialog);
        LelinkSourceSDK.getInstance().startBrowse();
    }

    /**
     * A new adapter is created for each dialog; the browse listener feeds it through
     * deviceAdapter.
     */
    private void setToupAdapter(AlertDialog alertDialog) {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new DeviceAdapter(this);
        rvDevice.setAdapter(deviceAdapter);

        //点击投屏设备去投屏
        deviceAdapter.setOnItemClickListener((view, i) -> {
            firstToup = true;//第一次投屏
            // With no device selected yet, browsing stops and the tapped device is connected;
            // onConnect then starts the cast.
            if (selectInfo == null) {//没有选中的投屏设备，连接设备
                LelinkSourceSDK.getInstance().stopBrowse();
                selectInfo = deviceAdapter.getDataList().get(i);
                LelinkSourceSDK.getInstance().connect(selectInfo);
                alertDialog.dismiss();
                deviceAdapter.setName(deviceAdapter.getDataList().get(i).getName());
            } else {//已经有选中的投屏设备
                // Devices are compared by name, so tapping the already connected device does
                // nothing and the dialog stays open.
                if (!selectInfo.getName().equals(deviceAdapter.getDataList().get(i).getName())) {//新选中的设备跟旧的设备不一致
                    LelinkSourceSDK.getInstance().stopBrowse();
                    selectInfo = deviceAdapter.getDataList().get(i);
                    LelinkSourceSDK.getInstance().connect(selectInfo);
                    alertDialog.dismiss();
                    deviceAdapter.setName(deviceAdapter.getDataList().get(i).getName());
                }
            }

        });
    }

    //开始或继续投屏
    private void startToupPlayMeadia() {
        // Sends the current local file path with its title as the media name to the receiver.
        LelinkPlayerInfo mPlayInfo = new LelinkPlayerInfo();
        mPlayInfo.setLocalPath(url);
        mPlayInfo.setType(102);
        MediaAssetBean bean=new MediaAssetBean();
        bean.setName(name);
        mPlayInfo.setMediaAsset(bean);
        LelinkSourceSDK.getInstance().startPlayMedia(mPlayInfo);
    }

    //退出投屏时，重置当前界面
    private void finishToup() {
        // Clears the device selection and cast flags, then restarts local playback at
        // currentPosition; start and seek happen only when the control view exists.
        Log.e(tag, "退出投屏时进度 = " + currentPosition);
        if (deviceAdapter != null) {
            deviceAdapter.setName("");
        }
        isToup = false;//退出投屏
        selectInfo = null;
        if (mVideoView == null) {
            return;
        }
        mVideoView.setToup(false);
        if (mVideoView.getmControlView() != null) {
            mVideoView.getmControlView().setToup(false);
            mVideoView.start();
            // currentPosition holds milliseconds, narrowed to int for seekTo.
            mVideoView.seekTo((int) currentPosition);
        }
    }


    /**
     * 按groupName分组VideoTaskItem集合
     *
     * 规则如下：
     * 1.相同groupName的VideoTaskItem合并为一个VideoTaskItem（该组第一个的副本）
     * 2.该组所有VideoTaskItem作为副本的movieList，副本原movieList为空时才加入结果
     */
    private ArrayList<VideoTaskItem> processDownLoadList(List<VideoTaskItem> list) {
        // Groups items by groupName in a HashMap, so the output order need not follow the input,
        // and items with a null groupName form one group under the null key.
        Map<String, ArrayList<VideoTaskItem>> map = new HashMap<>();
        ArrayList<VideoTaskItem> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VideoTaskItem item = list.get(i);
            ArrayList<VideoTaskItem> tempList;
            if (map.get(item.getGroupName()) == null) {
                tempList = new ArrayList<>();
            } else {
                tempList = map.get(item.getGroupName());
            }
            tempList.add(item);
            map.put(item.getGroupName(), tempList);
        }

        for (ArrayList<VideoTaskItem> items : map.values()) {
            // Example: items A and C in group g1 and B in g2 produce a clone of A whose movieList
            // is [A, C] and a clone of B whose movieList is [B].
            VideoTaskItem item = (VideoTaskItem) items.get(0).clone();
            // A group's clone is added only when its copied movieList is null or empty; a group
            // whose first item already has entries is left out of the result.
            if (item.getMovieList() == null) {
                item.setMovieList(items);
                resultList.add(item);
            } else if (item.getMovieList().size() == 0) {
                item.setMovieList(items);
                resultList.add(item);
            }
        }
        return resultList;
    }
    private void initDatas() {
        // clear() empties whatever list dataList currently refers to, including one passed in
        // through the intent.
        dataList.clear();
        for (int i=0;i<BaseApplication.getInstance().taskList.size();i++){
            // Keeps only tasks whose state is 5, then replaces dataList with the grouped copy
            // returned by processDownLoadList.
            if (BaseApplication.getInstance().taskList.get(i).getTaskState() == 5){//选中下载成功的视频
                dataList.add(BaseApplication.getInstance().taskList.get(i));
            }
        }
        dataList = processDownLoadList(dataList);//处理后的视频列表
    }

}
