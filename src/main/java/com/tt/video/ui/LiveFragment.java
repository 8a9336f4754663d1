/*
 * Shows live TV channels grouped into category tabs and plays the chosen channel either in the
 * embedded player or on a UPnP renderer. initData fetches the categories once, and each category
 * becomes a LiveTypeFragment tab. Each tab reports the picked channel back through onSendMsg,
 * which stores its data, id, url and name. The first cast press binds ClingUpnpService; once it
 * connects, the registry listener feeds discovered devices into deviceList and the chooser panel.
 * Picking a device sets isToup and sends url to the renderer, and failed play, pause or playNew
 * calls fall back to local playback; isDevice records whether the chooser is open so the back key
 * can close it.
 */
package com.tt.video.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.base.BaseFragment;
import com.tt.video.bean.LiveListData;
import com.tt.video.bean.LiveTypeData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.toup.DevicesAdapter;
import com.tt.video.toup.control.ClingPlayControl;
import com.tt.video.toup.control.callback.ControlCallback;
import com.tt.video.toup.entity.ClingDevice;
import com.tt.video.toup.entity.ClingDeviceList;
import com.tt.video.toup.entity.IDevice;
import com.tt.video.toup.entity.IResponse;
import com.tt.video.toup.listener.BrowseRegistryListener;
import com.tt.video.toup.listener.DeviceListChangedListener;
import com.tt.video.toup.service.ClingUpnpService;
import com.tt.video.toup.service.manager.ClingManager;
import com.tt.video.toup.service.manager.DeviceManager;
import com.tt.video.ui.live.LiveTypeFragment;
import com.tt.video.ui.live.LiveVideoPlayer;
import com.tt.video.ui.live.TablayoutLiveAdapter;
import com.tt.video.ui.video.activity.ToupGuideActivity;
import com.tt.video.utils.SpUtils;
import com.tt.video.view.NoScrollViewPager;
import com.xiaweizi.marquee.MarqueeTextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LiveTypeFragment.MyListener so every category tab can hand its selected channel to
 * onSendMsg.
 */
@SuppressLint("NonConstantResourceId")
public class LiveFragment extends BaseFragment implements LiveTypeFragment.MyListener {

    /**
     * Holds both the local player and the cast panel; it is hidden when the selected channel has
     * no url.
     */
    @BindView(R.id.linTop)
    public FrameLayout linTop;
    @BindView(R.id.videoPlayer)
    public LiveVideoPlayer videoPlayer;
    /**
     * Cast panel that replaces videoPlayer while isToup is true.
     */
    @BindView(R.id.relToup)
    public RelativeLayout relToup;
    @BindView(R.id.mtvTitle)
    public MarqueeTextView mtvTitle;
    @BindView(R.id.ivToupPlay)
    public ImageView ivToupPlay;
    @BindView(R.id.tvDevice)
    public TextView tvDevice;
    /**
     * Shown instead of linTop when the selected channel's url is empty.
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.noScrollViewPage)
    public NoScrollViewPager noScrollViewPage;
    /**
     * Device chooser panel; whenever it is shown or hidden, isDevice is set to match, because the
     * back-key handler reads that flag.
     */
    @BindView(R.id.linToup)
    public LinearLayout linToup;
    @BindView(R.id.rvDevices)
    public RecyclerView rvDevices;


    /**
     * One LiveTypeFragment per entry of dataList, built in the same order; both lists go to
     * TablayoutLiveAdapter together.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    public List<LiveTypeData.ListBean> dataList = new ArrayList<>();
    /**
     * page is the tab selected first; content is read from SpUtils in onResume and picks the tab
     * text colours, with 1 giving white unselected text.
     */
    public int page = 0, content;
    public LiveTypeFragment mFragment;
    public TablayoutLiveAdapter tablayoutAdapter;
    public List<ClingDevice> deviceList = new ArrayList<>();

    /**
     * isToup means a renderer is selected and the cast panel replaces the local player; isToupPlay
     * means the renderer last reported playing, and it decides whether ivToupPlay sends pause or
     * play.
     */
    public boolean isToup = false, isToupPlay = false; //isToupPlay 是否投屏播放
    /**
     * Set once the service connects; onDestroy treats non-null as proof that it must unbind and
     * destroy the manager singletons.
     */
    public ClingUpnpService beyondUpnpService;
    public DevicesAdapter devicesAdapter;

    public ClingPlayControl mClingPlayControl = new ClingPlayControl();
    public final BrowseRegistryListener mBrowseRegistryListener = new BrowseRegistryListener();
    /**
     * Last channel passed to onSendMsg; the replay buttons reload it, and url copied from it is
     * what playNew casts.
     */
    public LiveListData.ListBean data;
    public String id, url, name;

    /**
     * The tabs are built only in the success callback of this request, not here.
     */
    @Override
    public void initData() {
        getLive_type();
    }

    /**
     * Asks for categories without login; on code 1 it replaces dataList and builds the tabs, while
     * any other code leaves the tabs unbuilt and errors are only logged after the base callback
     * runs.
     */
    private void getLive_type() {

        HashMap<String, String> params = new HashMap<>();
        params.put("","");

        postDataNoLogin("topic/livetv_type", params, new DialogCallback<ResponseBean<LiveTypeData>>(getActivity()) {

            @Override
            public void onSuccess(Response<ResponseBean<LiveTypeData>> response) {
                Log.e("video", "success = " + response.body());
                if (response.body().code == 1) {
                    dataList.clear();
                    dataList.addAll(response.body().data.getList());
                    setFragment();
                }
            }

            @Override
            public void onError(Response<ResponseBean<LiveTypeData>> response) {
                super.onError(response);
                Log.e("video", "error = " + response.body());
            }
        });
    }

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_live_aliyun;
    }

    /**
     * Wires device events and creates devicesAdapter before any service is bound, so the adapter
     * already exists when the first discovery callback arrives.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tag = LiveFragment.class.getSimpleName();
        mBrowseRegistryListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {

            @Override
            public void onDeviceAdded(final IDevice device) {
                // Device callbacks change deviceList and the adapter, so both updates are posted
                // to the UI thread.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Assumes every reported device is a ClingDevice; the cast throws
                        // otherwise.
                        deviceList.add((ClingDevice) device);
                        devicesAdapter.setDataList(deviceList);
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final IDevice device) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // remove relies on equals, so the removed IDevice must match an entry
                        // already held in deviceList.
                        deviceList.remove(device);
                        devicesAdapter.setDataList(deviceList);
                    }
                });
            }
        });

        setAdapter();
    }

    /**
     * Creates one LiveTypeFragment per category id, registers this fragment as its listener, and
     * attaches the set to the pager and tab strip. An empty dataList hides the tab strip. The
     * offscreen limit equals the category count, so with 5 categories all 5 pages stay alive once
     * created.
     */
    public void setFragment() {
        if (dataList.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < dataList.size(); i++) {
            mFragment = LiveTypeFragment.newInstance(String.valueOf(dataList.get(i).getId()));
            mFragment.setMyListener(this);
            fragmentList.add(mFragment);
        }
        tablayoutAdapter = new TablayoutLiveAdapter(getChildFragmentManager(), fragmentList, dataList);
        noScrollViewPage.setAdapter(tablayoutAdapter);
        noScrollViewPage.setCurrentItem(page);
        noScrollViewPage.setOffscreenPageLimit(dataList.size());
        noScrollViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Has to follow setAdapter, because the tab strip builds its tabs from the adapter already
        // on the pager.
        tabLayout.setupWithViewPager(noScrollViewPage);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; setup finishes in the connection
     * callbacks below.
     */
    private void bindServices() {
        Intent intent = new Intent(getActivity(), ClingUpnpService.class);
        getActivity().bindService(intent, mUpnpServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * On connect, passes the service to the ClingManager singleton with a new DeviceManager, adds
     * the registry listener, and only then starts the search, so devices found by it reach the
     * listener.
     */
    public final ServiceConnection mUpnpServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            beyondUpnpService = ((ClingUpnpService.LocalBinder) service).getService();
            ClingManager clingUpnpServiceManager = ClingManager.getInstance();
            clingUpnpServiceManager.setUpnpService(beyondUpnpService);
            clingUpnpServiceManager.setDeviceManager(new DeviceManager());
            clingUpnpServiceManager.getRegistry().addListener(mBrowseRegistryListener);
            //Search on service created.
            clingUpnpServiceManager.searchDevices();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only clears the manager's service; beyondUpnpService keeps its old value.
            ClingManager.getInstance().setUpnpService(null);
        }
    };

    /**
     * A device tap selects it in ClingManager, shows its friendly name, switches to cast mode,
     * closes the chooser and casts the url last stored by onSendMsg.
     */
    private void setAdapter() {
        rvDevices.setLayoutManager(new LinearLayoutManager(getActivity()));
        devicesAdapter = new DevicesAdapter(getActivity());
        rvDevices.setAdapter(devicesAdapter);
        devicesAdapter.setOnItemClickListener((view, position) -> {
            ClingDevice clingDevice = devicesAdapter.getDataList().get(position);
            if (clingDevice == null) return;
            ClingManager.getInstance().setSelectedDevice(clingDevice);
            devicesAdapter.setName(clingDevice.getDevice().getDetails().getFriendlyName());
            Log.e(tag, "连接成功");
            tvDevice.setText(clingDevice.getDevice().getDetails().getFriendlyName());
            isToup = true;
            setToup();
            linToup.setVisibility(View.GONE);
            playNew();
        });
    }

    /**
     * Switches linTop between the cast panel and the local player. Entering cast mode releases
     * every Jzvd player so local playback stops; leaving it restarts the local video and clears
     * the device name shown in the adapter. In both branches the player is told the new mode at
     * the end.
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
            if (videoPlayer != null) videoPlayer.startVideo();
            if (devicesAdapter != null) devicesAdapter.setName("");
        }
        if (videoPlayer != null) {
            videoPlayer.setToup(isToup);
        }
    }

    /**
     * The button's selected state mirrors isToupPlay.
     */
    private void setToupPlay() {
        ivToupPlay.setSelected(isToupPlay);
    }

    /**
     * Both exit controls stop casting, ivToupPlay toggles on isToupPlay, and device change
     * refreshes the list and opens the chooser, setting isDevice so back can close it.
     */
    @OnClick({R.id.ivBackToup, R.id.tvToupOut, R.id.ivToupPlay, R.id.tvDeviceChange,
            R.id.ivBack, R.id.ivGuide, R.id.ivRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBackToup:
            case R.id.tvToupOut:
                Log.e(tag, "退出投屏");
                stop();
                break;
            case R.id.ivToupPlay:
                Log.e(tag, "投屏播放/暂停");
                if (isToupPlay) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.tvDeviceChange:
                refreshDeviceList();
                linToup.setVisibility(View.VISIBLE);
                isDevice = true;
                break;

            case R.id.ivGuide:
                goToActivity(ToupGuideActivity.class);
                break;
            case R.id.ivBack:
                linToup.setVisibility(View.GONE);
                isDevice = false;
                break;
            case R.id.ivRefresh:
                refreshDeviceList();
                break;
        }
    }

    public boolean isDevice;


    /**
     * Loads the thumbnail, sets the stream url and starts local playback; the size is read 500 ms
     * later because the view reports 0 by 0 until it has been laid out.
     */
    private void setVideoView(LiveListData.ListBean data) {
        Glide.with(getActivity()).load(data.getImg()).into(videoPlayer.thumbImageView);
        videoPlayer.setUp(data.getTv_url(), "", Jzvd.SCREEN_NORMAL);
        videoPlayer.startVideo();
        new Handler().postDelayed(() -> {
            width = videoPlayer.getWidth();
            height = videoPlayer.getHeight();
            videoPlayer.setHeight(width, height);
        }, 500);
        // Replay and refresh reload this.data, the last channel from onSendMsg, not the argument
        // of the current call.
        videoPlayer.setListener(v -> {
            switch (v.getId()) {
                case R.id.tvReplay:
                case R.id.ivRefreshs:
                    setVideoView(this.data);
                    break;
                case R.id.ivToup:
                    // leave fullscreen before showing the device list
                    if (videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN)
                        videoPlayer.gotoScreenNormal();
                    // The delay gives the fullscreen exit time to finish before the chooser opens;
                    // binding here means discovery starts only after the first cast press.
                    new Handler().postDelayed(() -> {
                        bindServices();
                        linToup.setVisibility(View.VISIBLE);
                        isDevice = true;
                    }, 500);
                    break;
            }
        });

        // Brightness arrives on a 0 to 100 scale and is applied both to the window and to the
        // player's own display.
        videoPlayer.setOnScreenBrightness(brightness -> {
            Log.e(tag, "brightness = " + brightness);
            setWindowBrightness(brightness);
            videoPlayer.setScreenBrightness(brightness);
        });
    }

    public int width, height;

    /**
     * Maps 0 to 100 onto the window's 0.0 to 1.0 screenBrightness, so 60 becomes 0.6.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Apply the specified brightness.
        lp.screenBrightness = brightness / (float) 100;
        // Set the brightness of this window.
        window.setAttributes(lp);
    }

    /**
     * Copies the manager's current renderers into the shared ClingDeviceList and, when the result
     * is non-null, replaces deviceList with them. A null result is still passed to ClingDeviceList
     * but leaves the shown list unchanged.
     */
    private void refreshDeviceList() {
        Collection<ClingDevice> devices = ClingManager.getInstance().getDmrDevices();
        ClingDeviceList.getInstance().setClingDeviceList(devices);
        if (devices != null) {
            deviceList.clear();
            deviceList.addAll(devices);
            devicesAdapter.setDataList(deviceList);
        }
    }

    /**
     * Casts url to the selected renderer. On success it registers the transport and
     * rendering-control listeners and marks the renderer playing; on failure it leaves cast mode
     * and closes the chooser. View changes are posted to the UI thread.
     */
    private void playNew() {
        if (mClingPlayControl == null) {
            isToup = false;
            setToup();
            linToup.setVisibility(View.GONE);
            return;
        }
        mClingPlayControl.playNew(url, new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Log.e(tag, "重新播放成功");
                ClingManager.getInstance().registerAVTransport(getActivity());
                ClingManager.getInstance().registerRenderingControl(getActivity());
                getActivity().runOnUiThread(() -> {
                    isToupPlay = true;
                    isToup = true;
                    setToupPlay();
                });
            }

            @Override
            public void fail(IResponse response) {
                Log.e(tag, "重新播放失败");
                getActivity().runOnUiThread(() -> {
                    isToup = false;
                    setToup();
                    linToup.setVisibility(View.GONE);
                });
            }
        });

    }

    //暂停
    private void pause() {
        // With no control object, fall back to local playback, the same fallback play, stop and
        // playNew use.
        if (mClingPlayControl == null) {
            isToup = false;
            setToup();
            linToup.setVisibility(View.GONE);
            return;
        }
        // Success clears only isToupPlay and keeps cast mode; a failure ends cast mode entirely
        // rather than retrying.
        mClingPlayControl.pause(new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Log.e(tag, "暂停成功");
                getActivity().runOnUiThread(() -> {
                    isToupPlay = false;
                    setToupPlay();
                });
            }

            @Override
            public void fail(IResponse response) {
                Log.e(tag, "暂停失败");
                getActivity().runOnUiThread(() -> {
                    isToup = false;
                    setToup();
                    linToup.setVisibility(View.GONE);
                });
            }
        });
    }

    //播放
    private void play() {
        if (mClingPlayControl == null) {
            isToup = false;
            setToup();
            linToup.setVisibility(View.GONE);
            return;
        }
        // Success sets isToup as well as isToupPlay, as playNew does.
        mClingPlayControl.play(new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Log.e(tag, "播放成功");
                getActivity().runOnUiThread(() -> {
                    isToupPlay = true;
                    isToup = true;
                    setToupPlay();
                });
            }

            @Override
            public void fail(IResponse response) {
                Log.e(tag, "播放失败");
                getActivity().runOnUiThread(() -> {
                    isToup = false;
                    setToup();
                    linToup.setVisibility(View.GONE);
                });
            }
        });

    }

    //退出
    private void stop() {
        if (mClingPlayControl == null) {
            isToup = false;
            setToup();
            linToup.setVisibility(View.GONE);
            return;
        }
        // Cast mode ends whether or not the renderer confirms, so the local player restarts in
        // both callbacks.
        mClingPlayControl.stop(new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Log.e(tag, "退出成功");
                getActivity().runOnUiThread(() -> {
                    isToup = false;
                    setToup();
                    linToup.setVisibility(View.GONE);
                });
            }

            @Override
            public void fail(IResponse response) {
                Log.e(tag, "退出失败");
                getActivity().runOnUiThread(() -> {
                    isToup = false;
                    setToup();
                    linToup.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Saves the chosen channel, then shows tvTitle when it has no url, or else plays it on the
     * renderer if casting and locally otherwise. A null channel is ignored.
     */
    @Override
    public void onSendMsg(LiveListData.ListBean dataBean) {
        if (dataBean == null) return;
        data = dataBean;
        id = String.valueOf(dataBean.getLivetv_id());
        url = dataBean.getTv_url();
        name = dataBean.getTitle();
        // Posted to the view's queue; the marquee scrolls only for names longer than 10
        // characters, so an 11 character title scrolls and a 10 character one does not.
        mtvTitle.post(() -> {
            mtvTitle.setText(name);
            if (name.length() > 10)
                mtvTitle.startScroll();
        });

        if (TextUtils.isEmpty(url)) {
            linTop.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            linTop.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            if (isToup) {
                videoPlayer.setVisibility(View.GONE);
                relToup.setVisibility(View.VISIBLE);
                playNew();
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                relToup.setVisibility(View.GONE);
                setVideoView(dataBean);
            }
        }

    }

    /**
     * Player release is static and covers all players. The service is unbound and the manager
     * singletons are destroyed only if the service was connected at least once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestory");
        if (videoPlayer != null) {
            Jzvd.releaseAllVideos();
        }
        if (beyondUpnpService != null) {
            getActivity().unbindService(mUpnpServiceConnection);
            ClingManager.getInstance().destroy();
            ClingDeviceList.getInstance().destroy();
        }
    }

    /**
     * While hidden, local playback is paused through Jzvd's static call, even in cast mode.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(tag, "hidden = " + hidden);
        if (isHidden()) {
            if (videoPlayer != null) {
                Jzvd.goOnPlayOnPause();
            }
        }

    }

    /**
     * Only local playback is paused; while casting, the renderer keeps playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e(tag, "onPause");
        if (!isToup) {
            if (videoPlayer != null) {
                Jzvd.goOnPlayOnPause();
            }
        }

    }

    /**
     * Re-reads the saved content setting on each resume, so a change made elsewhere recolours the
     * tabs on return; selected text uses color_ff0000 in both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tabLayout != null) {
            content = (int) SpUtils.getInstance().get("content", 0);
            if (content == 1) {
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.color_ff0000));
            } else {
                tabLayout.setTabTextColors(getResources().getColor(R.color.color_333), getResources().getColor(R.color.color_ff0000));
            }
        }

        // The root view must be focusable and focused to get key events; back is consumed only
        // while the chooser is open, otherwise it goes on to the activity.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((view,keyCode,event)->{
            if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
                Log.e(tag, "isDevice = " + isDevice);
                if(isDevice){
                    linToup.setVisibility(View.GONE);
                    isDevice = false;
                    return true;
                }
            }
            return false;
        });
    }

}
