/*
 * Runs a live TV screen. It fetches channel categories, builds one tab page per category, and
 * plays the channel a page reports either in the embedded Jzvd player or on a cast receiver.
 * Category pages call back into onSendMsg, which stores the channel and then either starts local
 * playback through setVideoView or sends the URL to the connected receiver. initView registers
 * browse, connect and playback listeners on the LelinkSourceSDK singleton. Their callbacks switch
 * to the UI thread and flip isToup and isToupPlay, which setToup and setToupPlay turn into
 * visibility and player state. The device panel linToup opens when browsing starts and closes on a
 * selection, ivBack or the back key, and isDevice tracks whether it is open.
 */
package com.tt.video.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tt.video.R;
import com.tt.video.base.BaseFragment;
import com.tt.video.bean.LiveListData;
import com.tt.video.bean.LiveTypeData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.ui.live.LiveTypeFragment;
import com.tt.video.ui.live.LiveVideoPlayer;
import com.tt.video.ui.live.TablayoutLiveAdapter;
import com.tt.video.ui.video.activity.ToupGuideActivity;
import com.tt.video.ui.video.adapter.DeviceAdapter;
import com.tt.video.utils.SpUtils;
import com.tt.video.view.NoScrollViewPager;
import com.xiaweizi.marquee.MarqueeTextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for every category page it creates, so onSendMsg receives the channel
 * picked on any tab.
 */
@SuppressLint("NonConstantResourceId")
public class LiveLeboFragment extends BaseFragment implements LiveTypeFragment.MyListener {
    @BindView(R.id.linTop)
    public FrameLayout linTop;
    @BindView(R.id.videoPlayer)
    public LiveVideoPlayer videoPlayer;
    @BindView(R.id.relToup)
    public RelativeLayout relToup;
    @BindView(R.id.mtvTitle)
    public MarqueeTextView mtvTitle;
    @BindView(R.id.ivToupPlay)
    public ImageView ivToupPlay;
    @BindView(R.id.tvDevice)
    public TextView tvDevice;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.noScrollViewPage)
    public NoScrollViewPager noScrollViewPage;
    @BindView(R.id.linToup)
    public LinearLayout linToup;
    @BindView(R.id.rvDevices)
    public RecyclerView rvDevices;
    /**
     * Log tag for every Log.e call in this class.
     */
    public String tag = "LiveLeboFragment";
    /**
     * One category page per entry of dataList, in the same order, handed to the pager adapter in
     * setFragment.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    public LiveTypeFragment mFragment;
    public TablayoutLiveAdapter tablayoutAdapter;
    /**
     * Categories from the last successful fetch, replaced as a whole rather than merged.
     */
    public List<LiveTypeData.ListBean> dataList = new ArrayList<>();
    /**
     * Pager index selected after the tabs are built; it stays 0 in this class.
     */
    public int page = 0;
    /**
     * Stream URL of the current channel, set by onSendMsg and read by onConnect to start casting
     * once a receiver connects.
     */
    public String url;
    public DeviceAdapter deviceAdapter;
    public List<LelinkServiceInfo> deviceList = new ArrayList<>();
    /**
     * Receiver the user picked; null means no device is chosen, and disconnect, error and leaving
     * cast mode all reset it to null.
     */
    public LelinkServiceInfo selectInfo;
    /**
     * True while a receiver is connected or playing; setToup reads it to choose between the cast
     * panel and the local player.
     */
    public boolean isToup = false;//投屏
    /**
     * Mirrors the receiver's playback state from onStart and onPause, and decides whether
     * ivToupPlay pauses or resumes.
     */
    public boolean isToupPlay = false;//投屏播放
    /**
     * Title of the current channel, sent to the receiver as the media asset name.
     */
    public String name;
    /**
     * Player size measured 500 ms after local playback starts.
     */
    public int width, height;
    /**
     * True while the device panel is shown and browsing runs; the back key and onDestroy check it.
     */
    public boolean isDevice;
    /**
     * Theme flag read from SpUtils key "content"; 1 selects white unselected tab text.
     */
    public int content;
    /**
     * Last channel received, reused to restart local playback after a disconnect or a replay tap.
     */
    public LiveListData.ListBean data;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static LiveLeboFragment newInstance() {
        LiveLeboFragment fragment = new LiveLeboFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_live_aliyun;
    }

    @Override
    public void initData() {
        // 获取直播类型
        getLive_type();
    }


    /**
     * Posts to topic/livetv_type through postDataNoLogin. Only a response code of 1 replaces
     * dataList and builds the tabs; any other code leaves the tabs as they were.
     */
    private void getLive_type() {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        postDataNoLogin("topic/livetv_type", params, new DialogCallback<ResponseBean<LiveTypeData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<LiveTypeData>> response) {

                if (response.body().code == 1) {
                    dataList.clear();
                    dataList.addAll(response.body().data.getList());
                    setFragment();
                }
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Each SDK callback moves to the UI thread before it touches views or lists. A browse
        // result replaces the whole device list with the latest set. deviceAdapter can still be
        // null here because setAdapter only runs after these listeners are registered.
        LelinkSourceSDK.getInstance().setBrowseResultListener((resultCode, lelinkServiceInfos) -> requireActivity().runOnUiThread(() -> {
            deviceList.clear();
            deviceList.addAll(lelinkServiceInfos);
            if (deviceAdapter != null) {
                deviceAdapter.setDataList(deviceList);
            }
        })).setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
                // Playback on the receiver starts right when the connection succeeds, using the
                // url and name stored by the last onSendMsg, and the UI then switches to cast
                // mode.
                requireActivity().runOnUiThread(() -> {
                    Log.e(tag, "连接成功");
                    LelinkPlayerInfo info = new LelinkPlayerInfo();
                    info.setUrl(url);
                    info.setType(102);
                    MediaAssetBean assetBean = new MediaAssetBean();
                    assetBean.setName(name);
                    info.setMediaAsset(assetBean);
                    LelinkSourceSDK.getInstance().startPlayMedia(info);
                    tvDevice.setText(lelinkServiceInfo.getName());
                    isToup = true;
                    setToup();
                });

            }

            @Override
            public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
                // The receiver's name is shown as a message, the selection is cleared, and local
                // playback of the stored channel starts again.
                requireActivity().runOnUiThread(() -> {
                    Log.e(tag, "连接失败 =" + what);
                    showMessage(lelinkServiceInfo.getName());
                    isToup = false;
                    selectInfo = null;
                    setToup();
                    setVideoView(data);
                });

            }
        }).setNewPlayListener(new INewPlayerListener() {
            @Override
            public void onStart(CastBean castBean) {
                // A start report also sets isToup, so the cast panel shows even if it was not yet
                // in cast mode.
                requireActivity().runOnUiThread(() -> {
                    isToupPlay = true;
                    isToup = true;
                    setToup();
                    setToupPlay();

                });


            }

            @Override
            public void onPause(CastBean castBean) {
                // Only the play flag changes; the cast panel stays visible.
                requireActivity().runOnUiThread(() -> {
                    isToupPlay = false;
                    setToupPlay();

                });

            }

            @Override
            public void onStop(CastBean castBean) {

            }

            @Override
            public void onLoading(CastBean castBean) {
                Log.e(tag, "加载中");

            }

            @Override
            public void onError(CastBean castBean, int what, int extra) {
                // Leaves cast mode and clears the selection. Unlike onDisconnect it does not call
                // setVideoView, so only the Jzvd resume inside setToup runs.
                requireActivity().runOnUiThread(() -> {
                    Log.e(tag, "错误回调 = " + what);
                    isToup = false;
                    selectInfo = null;
                    setToup();

                });
            }

            @Override
            public void onCompletion(CastBean castBean, int i) {

            }

            @Override
            public void onPositionUpdate(CastBean castBean, long l, long l1) {

            }

            @Override
            public void onSeekComplete(CastBean castBean, int i) {

            }

            @Override
            public void onInfo(CastBean castBean, int i, String s) {

            }

            @Override
            public void onInfo(CastBean castBean, int i, int i1) {
            }

            @Override
            public void onVolumeChanged(CastBean castBean, float v) {
            }

        });
        // Runs after the listeners are set, which is why the browse callback checks deviceAdapter
        // for null.
        setAdapter();
    }


    private void setAdapter() {
        rvDevices.setLayoutManager(new LinearLayoutManager(getActivity()));
        deviceAdapter = new DeviceAdapter(getActivity());
        rvDevices.setAdapter(deviceAdapter);
        // Tapping a device acts only when none is selected or the tapped name differs from the
        // selected one, so tapping the current device again does nothing. Devices are compared by
        // name. Browsing stops and the panel closes before the connect result arrives through
        // onConnect or onDisconnect.
        deviceAdapter.setOnItemClickListener((view, position) -> {
            if (selectInfo == null) {
                LelinkSourceSDK.getInstance().stopBrowse();
                selectInfo = deviceAdapter.getDataList().get(position);
                LelinkSourceSDK.getInstance().connect(selectInfo);
                linToup.setVisibility(View.GONE);
                isDevice = false;
                deviceAdapter.setName(deviceAdapter.getDataList().get(position).getName());
            } else if (!selectInfo.getName().equals(deviceAdapter.getDataList().get(position).getName())) {
                LelinkSourceSDK.getInstance().stopBrowse();
                selectInfo = deviceAdapter.getDataList().get(position);
                LelinkSourceSDK.getInstance().connect(selectInfo);
                linToup.setVisibility(View.GONE);
                isDevice = false;
                deviceAdapter.setName(deviceAdapter.getDataList().get(position).getName());
            }
        });
    }

    /**
     * linTop is shown in both modes. Cast mode hides the local player, shows relToup and releases
     * every Jzvd video. Local mode shows the player, resumes Jzvd and clears the name highlighted
     * in the device list. The flag is then passed on to the player.
     */
    private void setToup() {
        if (isToup) {
            linTop.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            relToup.setVisibility(View.VISIBLE);
            if (videoPlayer != null) {
                Jzvd.releaseAllVideos();
            }
        } else {
            linTop.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);
            relToup.setVisibility(View.GONE);
            if (videoPlayer != null) {
                Jzvd.goOnPlayOnResume();
            }
            if (deviceAdapter != null) {
                deviceAdapter.setName("");
            }

        }
        if (videoPlayer != null) {
            videoPlayer.setToup(isToup);
        }

    }

    /**
     * The selected state lets the button drawable show play or pause from isToupPlay.
     */
    private void setToupPlay() {
        ivToupPlay.setSelected(isToupPlay);
    }

    /**
     * Loads the thumbnail with Glide, sets the stream in normal screen mode with an empty title,
     * and starts it. After 500 ms it reads the player's laid-out width and height and passes them
     * to setHeight.
     */
    private void setVideoView(LiveListData.ListBean data) {
        Glide.with(getActivity())
                .load(data.getImg())
                .into(videoPlayer.thumbImageView);
        // 设置视频播放地址
        videoPlayer.setUp(data.getTv_url(), "", Jzvd.SCREEN_NORMAL);
        videoPlayer.startVideo();
        new Handler().postDelayed(() -> {
            width = videoPlayer.getWidth();
            height = videoPlayer.getHeight();
            videoPlayer.setHeight(width, height);

        }, 500);

        videoPlayer.setListener(view -> {
            switch (view.getId()) {
                case R.id.ivToup:
                    // screen 1 is fullscreen
                    if (videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                        videoPlayer.gotoScreenNormal();
                    }
                    // Runs 500 ms after leaving fullscreen; it starts device browsing and opens
                    // the panel.
                    new Handler().postDelayed(() -> {
                        LelinkSourceSDK.getInstance().startBrowse();
                        linToup.setVisibility(View.VISIBLE);
                        isDevice = true;
                    }, 500);
                    break;
                case R.id.tvReplay:
                case R.id.ivRefreshs:
                    // Replay and refresh both restart from this.data, not from the argument of the
                    // current call.
                    setVideoView(this.data);
                    break;
            }
        });
        // Brightness from the player gesture is applied to the window and also handed back to the
        // player.
        videoPlayer.setOnScreenBrightness(brightness -> {
            Log.e(tag, "brightness = " + brightness);
            setWindowBrightness(brightness);
            videoPlayer.setScreenBrightness(brightness);
        });

    }

    private void setWindowBrightness(int brightness) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
// Dim float [0.0, 1.0] Values from 0 to 100
        lp.screenBrightness = brightness / (float) 100;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestory");
        // stopBrowse runs here while casting or while the device list browses, and the SDK lets
        // go of this fragment's listeners.
        if (isToup || isDevice){
            LelinkSourceSDK.getInstance().stopBrowse();
        }
        LelinkSourceSDK.getInstance().setBrowseResultListener(null).setConnectListener(null).setNewPlayListener(null);
        if (videoPlayer != null) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding pauses the local player; showing the fragment again does not resume it here.
        super.onHiddenChanged(hidden);
        Log.e(tag, "hidden = " + hidden);
        if (isHidden()) {
            if (videoPlayer != null) {
                Jzvd.goOnPlayOnPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(tag, "onPause");
        // The local player is paused only outside cast mode, because entering cast mode already
        // released all Jzvd videos.
        if (!isToup) {
            if (videoPlayer != null) {
                Jzvd.goOnPlayOnPause();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (tabLayout != null) {
            content = (int) SpUtils.getInstance().get("content", 0);
            if (content == 1) {
                // The selected tab colour is the same in both themes; only the unselected text
                // colour follows the stored flag.
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.color_ff0000));
            } else {
                tabLayout.setTabTextColors(getResources().getColor(R.color.color_333), getResources().getColor(R.color.color_ff0000));
            }

        }
        // The root view takes focus again on each resume so its key listener receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Back first closes an open device panel and consumes the key. With the panel
                // closed it returns false, so normal back handling goes on.
                if (isDevice) {
                    LelinkSourceSDK.getInstance().stopBrowse();
                    linToup.setVisibility(View.GONE);
                    isDevice = false;
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        });
    }

    @Override
    public void onSendMsg(LiveListData.ListBean dataBean) {
        // A null channel is ignored and leaves the previous channel in place.
        if (dataBean == null) return;
        data = dataBean;
        url = dataBean.getTv_url();
        name = dataBean.getTitle();
        // Posted so the text is set after layout. Titles over 10 characters also call
        // mtvTitle.startScroll().
        mtvTitle.post(() -> {
            mtvTitle.setText(name);
            if (name.length() > 10) {
                mtvTitle.startScroll();
            }
        });
        // A channel without a URL hides the player area and shows tvTitle instead.
        if (TextUtils.isEmpty(url)) {
            linTop.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            linTop.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            // While casting, a new channel goes straight to the connected receiver without
            // reconnecting, and the local player stays hidden.
            if (isToup) {
                videoPlayer.setVisibility(View.GONE);
                relToup.setVisibility(View.VISIBLE);
                LelinkPlayerInfo info = new LelinkPlayerInfo();
                info.setUrl(url);
                info.setType(102);
                MediaAssetBean assetBean = new MediaAssetBean();
                assetBean.setName(name);
                info.setMediaAsset(assetBean);
                LelinkSourceSDK.getInstance().startPlayMedia(info);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                relToup.setVisibility(View.GONE);
                setVideoView(dataBean);
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.ivBackToup, R.id.tvToupOut, R.id.ivGuide, R.id.ivToupPlay, R.id.tvDeviceChange, R.id.ivRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Closes the device panel and stops browsing, but does not touch an active cast.
                LelinkSourceSDK.getInstance().stopBrowse();
                linToup.setVisibility(View.GONE);
                isDevice = false;
                break;
            case R.id.ivBackToup:
            case R.id.tvToupOut:
                // Playback on the receiver is stopped first. The UI returns to local mode only if
                // a device is selected and disconnect returns true; otherwise the cast panel
                // stays.
                LelinkSourceSDK.getInstance().stopPlay();
                if (selectInfo != null && LelinkSourceSDK.getInstance().disconnect(selectInfo)) {
                    isToup = false;
                    selectInfo = null;
                    setToup();
                    linToup.setVisibility(View.GONE);
                }
                break;
            case R.id.ivGuide:
                goToActivity(ToupGuideActivity.class);
                break;
            case R.id.ivToupPlay:
                // Sends pause or resume only; isToupPlay itself changes later through the onStart
                // and onPause callbacks.
                if (isToupPlay) {
                    LelinkSourceSDK.getInstance().pause();
                } else {
                    LelinkSourceSDK.getInstance().resume();
                }
                break;
            case R.id.tvDeviceChange:
                // Empties the list and restarts browsing with the panel open, so fresh results
                // fill it.
                deviceList.clear();
                deviceAdapter.clear();
                LelinkSourceSDK.getInstance().startBrowse();
                linToup.setVisibility(View.VISIBLE);
                isDevice = true;
                break;
            case R.id.ivRefresh:
                // Re-browses with an empty list, leaving the panel as it is.
                deviceList.clear();
                deviceAdapter.clear();
                LelinkSourceSDK.getInstance().startBrowse();
                break;
        }
    }

    public void setFragment() {
        // Hides the tab strip when the server returns no categories.
        if (dataList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Each page gets its category id as a string and this fragment as the listener for the
            // channel it picks.
            mFragment = LiveTypeFragment.newInstance(String.valueOf(dataList.get(i).getId()));
            mFragment.setMyListener(LiveLeboFragment.this);
            fragmentList.add(mFragment);
        }
        tablayoutAdapter = new TablayoutLiveAdapter(getChildFragmentManager(), fragmentList, dataList);
        noScrollViewPage.setAdapter(tablayoutAdapter);
        noScrollViewPage.setCurrentItem(page);
        // The offscreen limit equals the number of categories, so every page is kept alive; with 4
        // categories the limit is 4.
        noScrollViewPage.setOffscreenPageLimit(dataList.size());
        tabLayout.setupWithViewPager(noScrollViewPage);
    }
}
