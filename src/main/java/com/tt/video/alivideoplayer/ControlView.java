/*
 * Draws the video player's control layer as a FrameLayout: portrait and landscape top and bottom
 * bars, two seek bars, a lock button, try-see and casting overlays, a pre-roll ad area and pause
 * ads. The host pushes state in through setters such as setUI, setMediaInfo, setVideoPosition,
 * setPlayState and setScreenModeStatus, and the update methods redraw the views from shared fields
 * like mAliyunScreenMode, mVideoPosition and isSeekbarTouching. User actions go back out through
 * OnViewClickListener, OnSeekListener and OnControlViewHideListener. A HideHandler message hides
 * the bars five seconds after each setVisible call unless a drag is in progress, and a hide type
 * of End keeps them hidden until reset or setHideType replaces it. Ads come either from a picture
 * URL loaded with Glide or from the feed-ad SDK rendered into fixed containers, with flags
 * recording whether a pause ad is ready for each orientation.
 */
package com.tt.video.alivideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.alivcplayerexpand.view.interfaces.ViewAction;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.tt.video.R;
import com.tt.video.base.TTAdManagerHolder;
import com.tt.video.bean.AdvertData;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.UIUtils;
import com.tt.video.view.BatteryView;
import com.tt.video.view.RoundTransform;
import com.xiaweizi.marquee.MarqueeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自定义播放Controller的View
 */
public class ControlView extends FrameLayout implements ViewAction, View.OnClickListener {

    /**
     * Message code for the delayed hide; hideDelayed removes any queued copy before posting a new
     * one, so at most one hide is pending.
     */
    public static final int WHAT_HIDE = 0;

    /**
     * Delay in milliseconds before the bars hide on their own: 5000 is five seconds after the last
     * setVisible call or drag end.
     */
    public static final int DELAY_TIME = 5000;
    /**
     * 隐藏ViewType的handler
     */
    public static class HideHandler extends Handler {

        /**
         * Held weakly so a queued hide message does not keep a detached ControlView reachable;
         * once the view is collected, get() returns null and the message does nothing.
         */
        public WeakReference<ControlView> controlViewWeakReference;

        public HideHandler(ControlView controlView) {
            controlViewWeakReference = new WeakReference<ControlView>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            ControlView controlView = controlViewWeakReference.get();
            // While the user is dragging a seek bar the hide is skipped; onStopTrackingTouch posts
            // a fresh hide when the drag ends.
            if (controlView != null && !controlView.isSeekbarTouching) {
                controlView.hide(HideType.Normal);
            }
            super.handleMessage(msg);
        }
    }
    /**
     * Log tag used by every Log.e call in this view.
     */
    public String tag = "ControlView";
    public OnSeekListener mOnSeekListener;
    /**
     * Receives most button clicks; when it is null, onClick does nothing at all, including the
     * local pause-ad close handling.
     */
    public OnViewClickListener onViewClickListener;
    public OnControlViewHideListener mOnControlViewHideListener;
    /**
     * 播放状态
     */
    public PlayState mPlayState = PlayState.NotPlaying;
    /**
     * 显示模式
     */
    public AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small;
    //横竖屏顶部、底部信息栏
    public LinearLayout linTopVer, linTopHor, linBottomVer, linTryseeVer, linBottomHor, linTryseeHor;
    /**
     * Content type set by setUI; the value 1 hides the next-episode buttons and the selection
     * entry and shows tvHd in landscape, while any other value does the reverse.
     */
    public int type_id;
    //UI控件
    public MarqueeTextView tvTitleVer, tvTitleHor, tvTitleTrysee, tvToupTitle;
    public TextView tvUrlVer, tvUrlHor, tvTimeStart, tvTimeStartHor, tvToupTime, tvTimeEnd, tvTimeEndHor, tvTime;
    public SeekBar sbVer, sbHor, seekToup;
    /**
     * Alias for the bar of the current screen mode: sbVer in Small, sbHor otherwise.
     * setScreenModeStatus switches it, and setPlayState(completion) and setToupSeek write through
     * it.
     */
    public SeekBar seekBar;
    public ImageView ivBackVer, ivBackHor, ivBackTrysee, ivToup, ivToupBack, ivToupPlay, ivToupNext, ivPlayVer, ivPlayHor, ivFull, ivNext, ivLock, ivPip,
            ivDanmaku, ivFast_forward, ivMore;
    public LinearLayout linAdBeforeTime, linAdBeforeLoading;
    public RelativeLayout relDanmaku, relTrysee, relToup;
    public FrameLayout flAdBefore, flAdBefore0, flAdBefore1;
    public ImageView ivAdBefore, ivAdBeforeBack;
    public TextView tvTryseeTimeVer, tvTrySeeMemberVer, tvTryseeTimeHor, tvTrySeeMemberHor, tvMemberTrysee, tvSource, tvSpeed, tvHd, tvSelect, tvToupOut, tvAdBeforeTime;
    public TextView tvDevice, tvDeviceChange;
    /**
     * Progress at drag start and drag end, captured by the shared seek listener to measure how far
     * the thumb moved.
     */
    public int endProgress, startProgress;
    //缓冲进度
    public int mVideoBufferPosition, mMediaDuration;
    //播放进度
    public int mVideoPosition = 0;
    //试看时间
    public int trysee;
    /**
     * isTryEnd is set by setTrysee and isToup by setToup; while either is true no pause ad is
     * shown on pause or on a mode switch.
     */
    public boolean isTryEnd, isToup;
    public boolean mIsDragging;
    /**
     * 底部信息栏是否处于拖动状态
     */
    public boolean isSeekbarTouching = false;

    /**
     * 控制栏隐藏类型
     */
    public HideType mHideType = null;
    /**
     * 隐藏handler
     */
    public HideHandler mHideHandler = new HideHandler(this);
    /**
     * Non-null only after setMediaInfo; while it is null both bars use a max of 0 and an end time
     * of 0.
     */
    public MediaInfo mAliyunMediaInfo;
    /**
     * 是否锁屏
     */
    public boolean mScreenLocked = false;
    /**
     * linJiex is shown by setJiex(true) in the idle and unrecognised player states and hidden once
     * playback starts; linFast_forward is toggled by setLongPress and holds the looping animation
     * started in init.
     */
    public LinearLayout linFast_forward, linJiex;
    /**
     * Updated by setPower with the value passed in.
     */
    public BatteryView batteryView;
    //拖动阈值
    public int drag_rates;
    //暂停广告
    public FrameLayout flAdPauseVer, flAdPauseHor;
    /**
     * Picture pause ads are loaded by Glide into these image views, while SDK pause ads are
     * rendered into flAdPauseVerAd and flAdPauseHorAd; the close icons hide the container and
     * request another ad.
     */
    public ImageView ivAdPauseVer, ivAdPauseHor, ivAdPauseCloseVer, ivAdPauseCloseHor;
    public FrameLayout flAdPauseVerAd, flAdPauseHorAd;
    /**
     * True between a paused and a started player state; setScreenModeStatus only re-shows a pause
     * ad while it is true.
     */
    public boolean isAdPause;
    //暂停广告是否请求到广告
    public boolean isAdPauseHaveVer, isAdPauseHaveHor;
    //前贴广告状态 0加载中 1已展示 2无广告
    public int adBeforeState;
    //前贴广告对象
    public AdvertData beforeData;
    /**
     * Current SDK pause ads; each is destroyed before the next request for that orientation
     * replaces it.
     */
    public TTFeedAd adPauseHor, adPauseVer;
    //暂停广告代码位
    public String appIdVer, appIdHor;

    /**
     * Every constructor ends in init, which inflates the layout and binds all views, so no view
     * field is null after construction.
     */
    public ControlView(Context context) {
        super(context);
        init();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Restarts the hide timer: the queued message is removed first, so repeated calls push the
     * hide back to DELAY_TIME after the latest call instead of stacking messages.
     */
    private void hideDelayed() {
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    private void init() {
        // Inflates layout_video_ali directly into this view, so every findViewById below searches
        // that layout; all lookups must run before the listener setup and updateAllViews at the
        // end.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_ali, this, true);
        linTopVer = findViewById(R.id.linVideoTopVer);
        ivBackVer = findViewById(R.id.ivVideoBackVer);
        tvTitleVer = findViewById(R.id.tvVideoTitleVer);
        ivToup = findViewById(R.id.ivVideoToup);
        ivBackVer.setOnClickListener(this);
        ivToup.setOnClickListener(this);
        ivPip = findViewById(R.id.ivVideoPip);
        ivPip.setOnClickListener(this);
        tvUrlVer = findViewById(R.id.tvVideoUrlVer);
        tvUrlHor = findViewById(R.id.tvVideoUrlHor);

        linTopHor = findViewById(R.id.linVideoTopHor);
        ivBackHor = findViewById(R.id.ivVideoBackHor);
        tvTitleHor = findViewById(R.id.tvVideoTitleHor);
        ivBackHor.setOnClickListener(this);
        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        batteryView = findViewById(R.id.batteryView);

        linBottomVer = findViewById(R.id.linVideoBottomVer);
        linTryseeVer = findViewById(R.id.linVideoTrySeeVer);
        tvTryseeTimeVer = findViewById(R.id.tvVideoTrySeeTimeVer);
        tvTrySeeMemberVer = findViewById(R.id.tvVideoTrySeeMemberVer);
        ivPlayVer = findViewById(R.id.ivVideoPlayVer);
        tvTimeStart = findViewById(R.id.tvVideoTimeStart);
        tvTimeEnd = findViewById(R.id.tvVideoTimeEnd);
        sbVer = findViewById(R.id.sbVideoVer);
        ivFull = findViewById(R.id.ivVideoFull);
        tvTrySeeMemberVer.setOnClickListener(this);
        ivPlayVer.setOnClickListener(this);
        ivFull.setOnClickListener(this);

        linBottomHor = findViewById(R.id.linVideoBottomHor);
        linTryseeHor = findViewById(R.id.linVideoTrySeeHor);
        tvTryseeTimeHor = findViewById(R.id.tvVideoTrySeeTimeHor);
        tvTrySeeMemberHor = findViewById(R.id.tvVideoTrySeeMemberHor);
        ivPlayHor = findViewById(R.id.ivVideoPlayHor);
        tvTimeStartHor = findViewById(R.id.tvVideoTimeStartHor);
        tvTimeEndHor = findViewById(R.id.tvVideoTimeEndtHor);
        tvTime = findViewById(R.id.tvVideoTime);
        sbHor = findViewById(R.id.sbVideoHor);
        ivNext = findViewById(R.id.ivVideoNext);
        tvSource = findViewById(R.id.tvVideoSource);
        tvSpeed = findViewById(R.id.tvVideoSpeed);
        tvHd = findViewById(R.id.tvVideoHd);
        tvSelect = findViewById(R.id.tvVideoSelect);
        tvTrySeeMemberHor.setOnClickListener(this);
        ivPlayHor.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);
        tvHd.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ivLock = findViewById(R.id.ivVideoLock);
        ivLock.setOnClickListener(this);
        // Both bars start without a listener; setViewListener at the end of init installs the
        // shared one.
        sbVer.setOnSeekBarChangeListener(null);
        sbHor.setOnSeekBarChangeListener(null);
        // Portrait is the initial mode, so the alias starts on the portrait bar.
        seekBar = sbVer;
        relDanmaku = findViewById(R.id.relVideoDanmaku);
        ivDanmaku = findViewById(R.id.ivVideoDanmaku);
        ivDanmaku.setOnClickListener(this);
        relDanmaku.setOnClickListener(this);

        relTrysee = findViewById(R.id.relVideoTrysee);
        ivBackTrysee = findViewById(R.id.ivVideoBackTrysee);
        tvTitleTrysee = findViewById(R.id.tvVideotitleTrysee);
        tvMemberTrysee = findViewById(R.id.tvVideoMemberTrysee);
        ivBackTrysee.setOnClickListener(this);
        tvMemberTrysee.setOnClickListener(this);

        relToup = findViewById(R.id.relVideoToup);
        ivToupBack = findViewById(R.id.ivVideoToupBack);
        tvToupTitle = findViewById(R.id.tvVideoToupTitle);
        tvToupOut = findViewById(R.id.tvVideoToupOut);
        ivToupPlay = findViewById(R.id.ivVideoToupPlay);
        ivToupNext = findViewById(R.id.ivVideoToupNext);
        tvToupTime = findViewById(R.id.tvVideoToupTime);
        seekToup = findViewById(R.id.seekVideoToup);
        tvDevice = findViewById(R.id.tvDevice);
        tvDeviceChange = findViewById(R.id.tvDeviceChange);
        ivToupBack.setOnClickListener(this);
        tvToupOut.setOnClickListener(this);
        ivToupPlay.setOnClickListener(this);
        ivToupNext.setOnClickListener(this);
        tvDeviceChange.setOnClickListener(this);

        flAdPauseVer = findViewById(R.id.flVideoAdPauseVer);
        ivAdPauseVer = findViewById(R.id.ivVideoAdPauseVer);
        ivAdPauseCloseVer = findViewById(R.id.ivVideoAdPauseCloseVer);
        ivAdPauseVer.setOnClickListener(this);
        ivAdPauseCloseVer.setOnClickListener(this);
        flAdPauseHor = findViewById(R.id.flVideoAdPauseHor);
        ivAdPauseHor = findViewById(R.id.ivVideoAdPauseHor);
        ivAdPauseCloseHor = findViewById(R.id.ivVideoAdPauseCloseHor);
        flAdPauseVerAd = findViewById(R.id.flVideoAdPauseVerAd);
        flAdPauseHorAd = findViewById(R.id.flVideoAdPauseHorAd);
        ivAdPauseHor.setOnClickListener(this);
        ivAdPauseCloseHor.setOnClickListener(this);

        flAdBefore = findViewById(R.id.flAdBefore);
        linAdBeforeLoading = findViewById(R.id.linAdBeforeLoading);
        flAdBefore0 = findViewById(R.id.flAdBefore0);
        ivAdBefore = findViewById(R.id.ivAdBefore);
        flAdBefore1 = findViewById(R.id.flAdBefore1);
        ivAdBeforeBack = findViewById(R.id.ivAdBeforeBack);
        linAdBeforeTime = findViewById(R.id.linAdBeforeTime);
        tvAdBeforeTime = findViewById(R.id.tvAdBeforeTime);
        ivAdBefore.setOnClickListener(this);
        ivAdBeforeBack.setOnClickListener(this);
        linAdBeforeTime.setOnClickListener(this);

        linJiex = findViewById(R.id.linVideoJiex);
        linFast_forward = findViewById(R.id.linVideoFast_forward);
        ivFast_forward = findViewById(R.id.ivVideoFast_forward);
        // The drawable set here must be an AnimationDrawable or the cast below throws; it is
        // started once and keeps looping while its container is shown or hidden.
        ivFast_forward.setImageResource(R.drawable.anim_fast_forward);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivFast_forward.getDrawable();
        animationDrawable.start();
        setViewListener();
        // Draws the initial state: no media, position 0, not playing, portrait mode.
        updateAllViews();
    }

    /**
     * 加载前贴广告
     */
    private void loadAdBefore(String appid) {
        // Requests up to three feed ads at screen width by 340 dp, muted at volume 0.7, and shows
        // only the first. The result arrives asynchronously, and each outcome is reported through
        // onAdBefore as state 1 or 2.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        final AdSlot feedAdSlot = new AdSlot.Builder()
                .setCodeId(appid)
                .setAdCount(3)
                .setUserID("143431")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(getContext()), UIUtils.dp2px(getContext(), 340))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build())
                .build();
        mTTAdNative.loadFeedAd(feedAdSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, "穿山甲-信息流（播放前）-请求广告失败 i = " + i + " s = " + s + "  代码位：" + appid);
                // A failed request hides the pre-roll area and reports state 2.
                flAdBefore.setVisibility(GONE);
                adBeforeState = 2;
                if (mOnSeekListener != null) {
                    mOnSeekListener.onAdBefore(adBeforeState);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Log.e(tag, "穿山甲-信息流（播放前）-请求广告成功  代码位：" + appid);
                // A null or empty result is a failed request: no ad, state 2.
                if (list == null || list.size() == 0) {
                    // Routing the empty case through onError gives it the same hide-and-report
                    // path as a failed request.
                    onError(0, "no ad");
                    return;
                }
                Log.e(tag, "暂停：请求广告成功1");
                // Only the first ad is used even though three may be returned. getContext() must
                // be an Activity, since the dislike setup below casts it.
                TTFeedAd mAd = list.get(0);
                // Rendering is asynchronous: the ad view is attached only in onRenderSuccess, and
                // a render failure reports state 2 just like a failed request.
                mAd.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        Log.e(tag, "模板广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(tag, "模板广告show");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e(tag, "模板广告渲染失败：i = " + i + ",s = " + s);
                        // A render failure also clears anything left in the ad container before
                        // reporting state 2.
                        flAdBefore.setVisibility(GONE);
                        flAdBefore0.removeAllViews();
                        adBeforeState = 2;
                        if (mOnSeekListener != null) {
                            mOnSeekListener.onAdBefore(adBeforeState);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1, boolean b) {
                        Log.e(tag, "模板广告渲染成功:width=" + v + ",height=" + v1);
                        // A View can have only one parent, so the ad view is detached from any
                        // previous container first; addView would otherwise throw
                        // IllegalStateException.
                        if (mAd.getAdView() != null && mAd.getAdView().getParent() != null) {
                            ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                        }
                        flAdBefore0.removeAllViews();
                        flAdBefore0.addView(mAd.getAdView());
                        // Success hides the loading layout and the picture slot, shows the
                        // rendered ad and flAdBefore1, and reports state 1.
                        flAdBefore.setVisibility(VISIBLE);
                        linAdBeforeLoading.setVisibility(GONE);
                        flAdBefore0.setVisibility(VISIBLE);
                        ivAdBefore.setVisibility(GONE);
                        flAdBefore1.setVisibility(VISIBLE);
                        adBeforeState = 1;
                        if (mOnSeekListener != null) {
                            mOnSeekListener.onAdBefore(adBeforeState);
                        }
                    }
                });
                //设置dislike弹窗
                mAd.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                        //用户选择不喜欢原因后，移除广告展示
                        flAdBefore.setVisibility(GONE);
                        // A dislike removes the ad view but leaves adBeforeState as it was and
                        // sends no callback.
                        flAdBefore0.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(tag, "dislike 点击了取消");
                    }

                    @Override
                    public void onShow() {
                        Log.e(tag, "dislike show");
                    }
                });
                // Registers flAdBefore as the container and flAdBefore0 as the clickable area; the
                // listener methods are empty, so clicks are handled by the SDK alone.
                mAd.registerViewForInteraction(flAdBefore, flAdBefore0, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {

                    }
                });
                // Starts rendering; the outcome arrives in the render listener set above, which is
                // why that listener is attached before this call.
                mAd.render();
            }
        });
    }

    /**
     * Requests a landscape pause ad for appIdHor; a null or empty id skips the request and leaves
     * isAdPauseHaveHor unchanged. It runs on each playback start, after the ad is closed and on
     * mode switches, so a fresh ad is ready for the next pause.
     */
    private void loadListAdPauseHor() {
        Log.e(tag, "加载广告-暂停（横屏）-信息流 appid = " + appIdHor);
        if (TextUtils.isEmpty(appIdHor)) {
            return;
        }
        // The previous ad is released before it is replaced; the field still points to it until a
        // new ad arrives.
        if (adPauseHor != null) {
            //广告使用完后，应该调用destroy方法
            adPauseHor.destroy();
        }
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        final AdSlot feedAdSlot = new AdSlot.Builder()
                .setCodeId(appIdHor)
                .setAdCount(3)
                .setUserID("143431")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(getContext()), UIUtils.dp2px(getContext(), 340))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build())
                .build();

        mTTAdNative.loadFeedAd(feedAdSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, "穿山甲-信息流（暂停-横屏）-请求广告失败 i = " + i + " s = " + s + "  代码位：" + appIdHor);
                // A failed request marks the landscape pause ad as unavailable, so the next pause
                // shows nothing.
                isAdPauseHaveHor = false;
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Log.e(tag, "穿山甲-信息流（暂停-横屏）-请求广告成功  代码位：" + appIdHor);
                // An empty result returns without touching isAdPauseHaveHor, so the flag keeps
                // whatever the last load set.
                if (list == null || list.size() == 0) {
                    return;
                }
                Log.e(tag, "暂停：请求广告成功1");
                adPauseHor = list.get(0);
                // The flag is set as soon as an ad loads, before rendering; a render failure
                // clears it again.
                isAdPauseHaveHor = true;
                // Fixed pixel size for the landscape ad view, applied when it is added in
                // onRenderSuccess.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(825, 619);
                // Clears the old ad view now, so the container stays empty until the new ad
                // renders.
                flAdPauseHorAd.removeAllViews();
                adPauseHor.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        Log.e(tag, "模板广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(tag, "模板广告show");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e(tag, "模板广告渲染失败-横屏：i = " + i + ",s = " + s);
                        isAdPauseHaveHor = false;
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1, boolean b) {
                        Log.e(tag, "模板广告渲染成功-横屏:width=" + v + ",height=" + v1);
                        // Detaches the ad view from any earlier parent, since a View can only be
                        // added to one ViewGroup.
                        if (adPauseHor.getAdView() != null && adPauseHor.getAdView().getParent() != null) {
                            ((ViewGroup) adPauseHor.getAdView().getParent()).removeView(adPauseHor.getAdView());
                        }
                        flAdPauseHorAd.removeAllViews();
                        flAdPauseHorAd.addView(adPauseHor.getAdView(), layoutParams);
                    }
                });
                //设置dislike弹窗
                adPauseHor.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                        //用户选择不喜欢原因后，移除广告展示
                        flAdPauseHor.setVisibility(GONE);
                        // After a dislike the container is hidden and emptied, but
                        // isAdPauseHaveHor stays true until the next load.
                        flAdPauseHorAd.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(tag, "dislike 点击了取消");
                    }

                    @Override
                    public void onShow() {
                        Log.e(tag, "dislike show");
                    }
                });
                // flAdPauseHor is the container and flAdPauseHorAd the clickable area; the empty
                // listener methods leave click handling to the SDK.
                adPauseHor.registerViewForInteraction(flAdPauseHor, flAdPauseHorAd, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {

                    }
                });
                // The render result arrives in the render listener set above.
                adPauseHor.render();
            }
        });
    }

    /**
     * Portrait twin of loadListAdPauseHor, using appIdVer, adPauseVer, isAdPauseHaveVer and the
     * portrait containers.
     */
    private void loadListAdPauseVer() {
        Log.e(tag, "加载广告-暂停（竖屏）-信息流 appid = " + appIdVer);
        if (TextUtils.isEmpty(appIdVer)) {
            return;
        }
        //广告使用完后，应该调用destroy方法
        if (adPauseVer != null) {
            adPauseVer.destroy();
        }
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        final AdSlot feedAdSlot = new AdSlot.Builder()
                .setCodeId(appIdVer)
                .setAdCount(3)
                .setUserID("143431")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(getContext()), UIUtils.dp2px(getContext(), 340))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .build())
                .build();

        mTTAdNative.loadFeedAd(feedAdSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, "穿山甲-信息流（暂停）-请求广告失败 i = " + i + " s = " + s + "  代码位：" + appIdVer);
                // A failed request marks the portrait pause ad as unavailable.
                isAdPauseHaveVer = false;
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Log.e(tag, "穿山甲-信息流（暂停）-请求广告成功  代码位：" + appIdVer);
                if (list == null || list.size() == 0) {
                    return;
                }
                Log.e(tag, "暂停：请求广告成功1");
                adPauseVer = list.get(0);
                isAdPauseHaveVer = true;
                // Portrait ad view size in pixels, smaller than the landscape 825 by 619.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(413, 308);
                flAdPauseVerAd.removeAllViews();
                adPauseVer.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onAdClick() {
                        Log.e(tag, "模板广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.e(tag, "模板广告show");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e(tag, "模板广告渲染失败：i = " + i + ",s = " + s);
                        // A render failure clears the flag set when the ad loaded, so the next
                        // pause shows nothing.
                        isAdPauseHaveVer = false;
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1, boolean b) {
                        Log.e(tag, "模板广告渲染成功:width=" + v + ",height=" + v1);
                        // Same detach step as the landscape ad, needed before addView.
                        if (adPauseVer.getAdView() != null && adPauseVer.getAdView().getParent() != null) {
                            ((ViewGroup) adPauseVer.getAdView().getParent()).removeView(adPauseVer.getAdView());
                        }
                        flAdPauseVerAd.removeAllViews();
                        flAdPauseVerAd.addView(adPauseVer.getAdView(), layoutParams);
                    }
                });
                //设置dislike弹窗
                adPauseVer.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                        //用户选择不喜欢原因后，移除广告展示
                        flAdPauseVer.setVisibility(GONE);
                        flAdPauseVerAd.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(tag, "dislike 点击了取消");
                    }

                    @Override
                    public void onShow() {
                        Log.e(tag, "dislike show");
                    }
                });
                adPauseVer.registerViewForInteraction(flAdPauseVer, flAdPauseVerAd, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {

                    }
                });
                adPauseVer.render();
            }
        });
    }

    private void setViewListener() {
        // One listener serves both sbVer and sbHor, so every drag goes through the same seek logic
        // whichever bar is shown.
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label and call onProgressChanged; setProgress from
                // the update methods passes fromUser false and is ignored here. Progress is in
                // milliseconds, since the max is the media duration and the label uses formatMs.
                if (fromUser) {
                    if (mAliyunScreenMode == AliyunScreenMode.Full) {
                        tvTimeStartHor.setText(TimeFormater.formatMs(progress));
                    } else if (mAliyunScreenMode == AliyunScreenMode.Small) {
                        tvTimeStart.setText(TimeFormater.formatMs(progress));
                    }
                    if (mOnSeekListener != null) {
                        mOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
                // Cancelling the hide keeps the bars on screen for the whole drag, and
                // isSeekbarTouching stops the update methods from moving the thumb under the
                // finger.
                startProgress = sb.getProgress();
                isSeekbarTouching = true;
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(sb.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                endProgress = sb.getProgress();
                // The drag distance is a percentage of the bar's max, computed in int arithmetic
                // and truncated before it is widened to double. Example: start 10000, end 42500,
                // max 100000 gives 3250000 / 100000 = 32. A backward drag gives a negative value.
                // A bar with max 0 (no media info yet) has no distance to drag: 0.
                double rates = sb.getMax() == 0 ? 0 : ((endProgress - startProgress) * 100) / sb.getMax();
                // When isBlack is true every drag seeks. Otherwise a forward jump of drag_rates
                // percent or more calls onBlack instead of seeking: with drag_rates 30, rates 32
                // calls onBlack and rates 29 seeks. A backward drag gives negative rates and seeks
                // whenever drag_rates is 0 or more.
                if (mOnSeekListener != null) {
                    if (isBlack()) {
                        mOnSeekListener.onSeekEnd(sb.getProgress());
                    } else {
                        if (rates < drag_rates) {
                            mOnSeekListener.onSeekEnd(sb.getProgress());
                        } else {
                            mOnSeekListener.onBlack();
                        }
                    }

                }
                // The drag flag is cleared and the five-second hide restarted whether or not a
                // listener is set.
                isSeekbarTouching = false;
                mHideHandler.removeMessages(WHAT_HIDE);
                mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
            }
        };
        sbVer.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sbHor.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * 设置各种布局的可见性
     *
     * @param visibility 布局可见行
     */
    private void setVisible(int visibility) {
        // In Full mode the portrait bars and picture-in-picture button are always hidden; while
        // locked the landscape bars stay hidden too, but the lock button still follows the
        // visibility so it can be tapped to unlock.
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            linTopVer.setVisibility(GONE);
            linBottomVer.setVisibility(GONE);
            ivPip.setVisibility(GONE);
            if (mScreenLocked) {
                linTopHor.setVisibility(GONE);
                linBottomHor.setVisibility(GONE);
            } else {
                linTopHor.setVisibility(visibility);
                linBottomHor.setVisibility(visibility);
            }
            ivLock.setVisibility(visibility);
        } else {
            // Any mode other than Full shows only the portrait set and always hides the lock
            // button.
            linTopHor.setVisibility(GONE);
            linBottomHor.setVisibility(GONE);
            ivLock.setVisibility(GONE);
            linTopVer.setVisibility(visibility);
            linBottomVer.setVisibility(visibility);
            ivPip.setVisibility(visibility);
        }
        // Each call, showing or hiding, restarts the five-second hide timer.
        hideDelayed();
    }

    /**
     * 设置暂停广告
     *
     * @param state 0显示竖屏，其他显示横屏
     */
    private void showAdPause(int state) {
        // 0 shows the portrait container and hides the landscape one; any other value does the
        // opposite.
        if (state == 0) {
            flAdPauseVer.setVisibility(VISIBLE);
            flAdPauseHor.setVisibility(GONE);
        } else {
            flAdPauseVer.setVisibility(GONE);
            flAdPauseHor.setVisibility(VISIBLE);
        }
    }

    private void updateAllViews() {
        // Redraws the lock button, the play buttons and both progress bars from the current
        // fields.
        updateScreenLockBtn();
        updatePlayStateBtn();
        updateLargeInfoBar();
        //小屏底部信息栏信息
        updateSmallInfoBar();
    }

    /**
     * 更新横屏底部信息栏
     */
    private void updateLargeInfoBar() {
        // The max is the duration in milliseconds; with no media info it drops to 0, and SeekBar
        // then clamps any progress to 0.
        if (mAliyunMediaInfo != null) {
            tvTimeEndHor.setText(TimeFormater.formatMs(mMediaDuration));
            sbHor.setMax(mMediaDuration);
        } else {
            tvTimeEndHor.setText(TimeFormater.formatMs(0));
            sbHor.setMax(0);
        }
        // While dragging, the thumb and start label are left alone so playback updates don't fight
        // the finger; the buffer mark waits as well.
        if (!isSeekbarTouching) {
            sbHor.setSecondaryProgress(mVideoBufferPosition);
            sbHor.setProgress(mVideoPosition);
            tvTimeStartHor.setText(TimeFormater.formatMs(mVideoPosition));
        }
    }

    /**
     * 更新播放按钮状态
     */
    private void updatePlayStateBtn() {
        // Selected marks playing; the two enum values cover every case.
        if (mPlayState == PlayState.NotPlaying) {
            ivPlayVer.setSelected(false);
            ivPlayHor.setSelected(false);
        } else if (mPlayState == PlayState.Playing) {
            ivPlayVer.setSelected(true);
            ivPlayHor.setSelected(true);
        }
    }

    /**
     * 更新锁定屏幕按钮
     */
    private void updateScreenLockBtn() {
        // The lock icon's selected state mirrors mScreenLocked, and the button is visible only in
        // Full mode.
        ivLock.setSelected(mScreenLocked);
        if (mAliyunScreenMode == AliyunScreenMode.Full) {
            ivLock.setVisibility(VISIBLE);
        } else {
            ivLock.setVisibility(GONE);
        }
    }

    /**
     * 更新下方SmallInfoBar
     */
    private void updateSmallInfoBar() {
        // Portrait counterpart of updateLargeInfoBar, with the same null and drag rules.
        if (null != mAliyunMediaInfo) {
            tvTimeEnd.setText(TimeFormater.formatMs(mMediaDuration));
            sbVer.setMax(mMediaDuration);
        } else {
            tvTimeEnd.setText(TimeFormater.formatMs(0));
            sbVer.setMax(0);
        }
        if (!isSeekbarTouching) {
            sbVer.setSecondaryProgress(mVideoBufferPosition);
            sbVer.setProgress(mVideoPosition);
            tvTimeStart.setText(TimeFormater.formatMs(mVideoPosition));
        }
    }

    /**
     * 关闭隐藏View自动隐藏
     */
    public void closeAutoHide() {
        if (mHideHandler != null) {
            // Removes the queued hide before showing the bars.
            mHideHandler.removeMessages(WHAT_HIDE);
        }
        show();
    }

    public SeekBar getSeekToup() {
        return seekToup;
    }

    /**
     * 获取当前视频播放位置
     */
    public int getVideoPosition() {
        // Last position in milliseconds given to setVideoPosition; reset sets it back to 0.
        return mVideoPosition;
    }

    /******************************************************实现ViewAction接口*******************************************************/
    @Override
    public void hide(HideType type) {
        // End is sticky: once set, later hides keep End, so show() keeps the bars hidden until
        // reset or setHideType replaces it.
        if (mHideType != HideType.End) {
            mHideType = type;
        }
        if (mOnControlViewHideListener != null) {
            // The listener is told about every hide, before the views change.
            mOnControlViewHideListener.onControlViewHide();
        }
        setVisible(GONE);
        isShow = false;
    }

    public boolean isBlack() {
        // Reads the "isBlack" preference with default 0; only the value 1 counts as true, and the
        // cast expects the stored value to be an Integer. The result decides whether long drags
        // seek or call onBlack.
        int black = (int) SpUtils.getInstance().get("isBlack", 0);
        return black == 1;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Set true by a visible show and false by hide or by an End show; read through isShow().
     */
    public boolean isShow;

    /**
     * View被点击事件
     *
     * @param v 点击的view对象
     */
    @Override
    public void onClick(View v) {
        if (onViewClickListener != null) {
            // Ids route to onClick(v), onBackClick(v), onBackClick(), onAdSkipClick,
            // onScreenClick, onLockClick or onPlayClick; ids not listed are ignored.
            switch (v.getId()) {
                case R.id.ivMore:
                case R.id.relVideoDanmaku:
                case R.id.tvVideoHd:
                case R.id.tvDeviceChange:
                case R.id.tvVideoToupOut:
                case R.id.tvVideoMemberTrysee:
                    onViewClickListener.onClick(v);
                    break;
                // These back buttons belong to the try-see, pre-roll and casting overlays and are
                // passed to onBackClick(v); the two bar back buttons use the no-argument form.
                case R.id.ivVideoBackTrysee:
                case R.id.ivAdBeforeBack:
                case R.id.ivVideoToupBack:
                    onViewClickListener.onBackClick(v);
                    break;
                case R.id.ivVideoBackVer:
                case R.id.ivVideoBackHor:
                    onViewClickListener.onBackClick();
                    break;
                case R.id.linAdBeforeTime:
                    onViewClickListener.onAdSkipClick();
                    break;
                case R.id.ivVideoFull:
                    onViewClickListener.onScreenClick();
                    break;
                case R.id.ivVideoAdPauseCloseVer:
                    // Closing a pause ad hides it and at once requests a replacement for the next
                    // pause, without notifying the listener.
                    flAdPauseVer.setVisibility(GONE);
                    loadListAdPauseVer();
                    break;
                case R.id.ivVideoAdPauseCloseHor:
                    flAdPauseHor.setVisibility(GONE);
                    loadListAdPauseHor();
                    break;
                case R.id.ivVideoLock:
                    onViewClickListener.onLockClick();
                    break;
                case R.id.ivVideoPlayVer:
                case R.id.ivVideoPlayHor:
                    onViewClickListener.onPlayClick();
                    break;
                case R.id.tvVideoTrySeeMemberVer:
                case R.id.tvVideoTrySeeMemberHor:
                case R.id.ivVideoAdPauseVer:
                case R.id.ivVideoAdPauseHor:
                case R.id.ivVideoNext:
                case R.id.tvVideoSource:
                case R.id.tvVideoSpeed:
                case R.id.ivVideoDanmaku:
                case R.id.tvVideoSelect:
                case R.id.ivVideoPip:
                case R.id.ivVideoToup:
                case R.id.ivVideoToupPlay:
                case R.id.ivVideoToupNext:
                    onViewClickListener.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.e(tag, "visible = " + visibility);
        // Becoming visible starts the hide timer, so bars revealed by this view's or a parent's
        // visibility change still hide after five seconds.
        if (visibility == VISIBLE) {
            hideDelayed();
        }
    }

    /**
     * 打开自动隐藏View
     */
    public void openAutoHide() {
        if (mHideHandler != null) {
            hideDelayed();
        }
    }

    @Override
    public void reset() {
        // Clears End so show() works again; buffer position and duration are kept, but with media
        // info null both bars get max 0.
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;
        updateAllViews();
    }


    public void setAdBefore(AdvertData data) {
        // Chooses the pre-roll display from advert_class: 1 shows advert_pic as a GIF at once
        // (state 1), 3 shows the loading layout and requests an SDK ad (state 0, later 1 or 2),
        // and any other value hides the area (state 2). Every branch reports its state through
        // onAdBefore, and data must be non-null.
        Log.e(tag, "播放前 class = " + data.getAdvert_class() + "  appid = " + data.getAdvert_appid());
        beforeData = data;
        switch (data.getAdvert_class()) {
            case 1:
                flAdBefore.setVisibility(VISIBLE);
                linAdBeforeLoading.setVisibility(GONE);
                flAdBefore0.setVisibility(GONE);
                ivAdBefore.setVisibility(VISIBLE);
                flAdBefore1.setVisibility(VISIBLE);
                // asGif decodes the picture as an animated GIF, with the default image shown while
                // it loads.
                RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
                builder.load(data.getAdvert_pic());
                builder.apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_img))
                        .into(ivAdBefore);

                // Reported as shown right away, before Glide has finished loading the picture.
                adBeforeState = 1;
                if (mOnSeekListener != null) {
                    mOnSeekListener.onAdBefore(adBeforeState);
                }

                break;
            case 3:
                flAdBefore.setVisibility(VISIBLE);
                linAdBeforeLoading.setVisibility(VISIBLE);
                flAdBefore0.setVisibility(GONE);
                ivAdBefore.setVisibility(GONE);
                flAdBefore1.setVisibility(GONE);
                // State 0 lasts until the loadAdBefore callback sets 1 or 2; setPlayState(started)
                // shows the loading layout again while it is 0.
                adBeforeState = 0;
                if (mOnSeekListener != null) {
                    mOnSeekListener.onAdBefore(adBeforeState);
                }
                loadAdBefore(data.getAdvert_appid());
                break;
            default:
                flAdBefore.setVisibility(GONE);
                adBeforeState = 2;
                if (mOnSeekListener != null) {
                    mOnSeekListener.onAdBefore(adBeforeState);
                }

                break;
        }
    }

    public void setAd_pauseHor(AdvertData pauseHor) {
        // Class 3 loads an SDK ad for advert_appid; class 4 shows the image view but loads nothing
        // and leaves isAdPauseHaveHor as it was; any other class shows advert_pic, where a missing
        // picture means no pause ad.
        Log.e(tag, "暂停广告（横屏） " + pauseHor.getAdvert_class());
        int _class = pauseHor.getAdvert_class();
        switch (_class) {
            case 3:
                flAdPauseHorAd.setVisibility(VISIBLE);
                ivAdPauseHor.setVisibility(GONE);
                appIdHor = pauseHor.getAdvert_appid();
                loadListAdPauseHor();
                break;
            case 4:
                flAdPauseHorAd.setVisibility(GONE);
                ivAdPauseHor.setVisibility(VISIBLE);
                break;
            default:
                flAdPauseHorAd.setVisibility(GONE);
                ivAdPauseHor.setVisibility(VISIBLE);
                // TextUtils.isEmpty treats null and an empty string alike, both meaning no ad.
                if (TextUtils.isEmpty(pauseHor.getAdvert_pic())) {
                    isAdPauseHaveHor = false;
                } else {
                    isAdPauseHaveHor = true;
                    Glide.with(getContext()).load(pauseHor.getAdvert_pic())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(getContext(), 6))).into(ivAdPauseHor);
                }
                break;
        }
    }

    public void setAd_pauseVer(AdvertData pauseVer) {
        // Portrait twin of setAd_pauseHor, with the same three class paths.
        Log.e(tag, "暂停广告（竖屏） " + pauseVer.getAdvert_appid());
        int _class = pauseVer.getAdvert_class();
        switch (_class) {
            case 3:
                flAdPauseVerAd.setVisibility(VISIBLE);
                ivAdPauseVer.setVisibility(GONE);
                appIdVer = pauseVer.getAdvert_appid();
                loadListAdPauseVer();
                break;
            case 4:
                flAdPauseVerAd.setVisibility(GONE);
                ivAdPauseVer.setVisibility(VISIBLE);
                break;
            default:
                flAdPauseVerAd.setVisibility(GONE);
                ivAdPauseVer.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(pauseVer.getAdvert_pic())) {
                    isAdPauseHaveVer = false;
                } else {
                    isAdPauseHaveVer = true;
                    Glide.with(getContext()).load(pauseVer.getAdvert_pic())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(getContext(), 6))).into(ivAdPauseVer);
                }
                break;
        }
    }

    public void setBeforeTime(String t) {
        // The text is shown as given; the caller formats the countdown.
        tvAdBeforeTime.setText(t);
    }

    public void setHideType(HideType type) {
        // Setting End here keeps the bars hidden on the next show(); any other value lets them
        // show again.
        mHideType = type;
    }

    public void setJiex(boolean b) {
        // Visibility is written only when it changes, so repeated calls with the same value do
        // nothing.
        if (b) {
            if (linJiex.getVisibility() != VISIBLE) {
                linJiex.setVisibility(VISIBLE);
            }
        } else {
            if (linJiex.getVisibility() != GONE) {
                linJiex.setVisibility(GONE);
            }
        }
    }

    public void setLongPress(int visible) {
        // Expects a View visibility constant such as VISIBLE or GONE.
        linFast_forward.setVisibility(visible);
    }

    /**
     * 设置播放信息
     *
     * @param info       媒体信息
     * @param videoTitle 视频标题
     */
    public void setMediaInfo(MediaInfo info, String videoTitle) {
        // info must be non-null, since its duration is read at once. Only the landscape bar is
        // refreshed here; the portrait bar picks up the new max on its next update, such as from
        // setVideoPosition.
        mAliyunMediaInfo = info;
        mMediaDuration = mAliyunMediaInfo.getDuration();
        updateLargeInfoBar();
    }

    /**
     * 隐藏View的监听事件
     *
     * @param listener 隐藏监听
     */
    public void setOnControlViewHideListener(OnControlViewHideListener listener) {
        mOnControlViewHideListener = listener;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        mOnSeekListener = onSeekListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }


    public void setOtherEnable(boolean isEnable) {
        // Enables or disables both seek bars, both play buttons and the lock button together.
        if (sbVer != null) {
            sbVer.setEnabled(isEnable);
        }
        if (sbHor != null) {
            sbHor.setEnabled(isEnable);
        }
        if (ivPlayVer != null) {
            ivPlayVer.setEnabled(isEnable);
        }
        if (ivPlayHor != null) {
            ivPlayHor.setEnabled(isEnable);
        }
        if (ivLock != null) {
            ivLock.setEnabled(isEnable);
        }
    }

    public void setPlayState(int state) {
        // Maps player states to the UI: idle and unknown states show linJiex, started hides it and
        // prepares pause ads, paused shows a ready pause ad, and completion clears the lock and
        // the current bar.
        Log.e(tag, "state = " + state);
        switch (state) {
            case IPlayer.idle:
                setJiex(true);
                ivLock.setSelected(false);
                break;
            case IPlayer.started://播放中
                setJiex(false);
                // Starting clears the pause flag and hides both pause ads, then requests fresh
                // ones for both orientations so one is ready for the next pause.
                isAdPause = false;
                flAdPauseVer.setVisibility(GONE);
                flAdPauseHor.setVisibility(GONE);
                loadListAdPauseVer();
                loadListAdPauseHor();
                if (mOnSeekListener != null) {
                    // While the pre-roll is still loading (state 0) and its data is known, the
                    // loading layout is shown again and state 0 reported once more.
                    if (adBeforeState == 0) {
                        if (beforeData != null) {
                            flAdBefore.setVisibility(VISIBLE);
                            linAdBeforeLoading.setVisibility(VISIBLE);
                            mOnSeekListener.onAdBefore(adBeforeState);
                        }
                    }
                }
                break;
            case IPlayer.paused://暂停
                ivPlayVer.setSelected(false);
                ivPlayHor.setSelected(false);
                isAdPause = true;
                // With try-see ended or casting active, the play buttons are deselected but no
                // pause ad appears.
                if (isTryEnd || isToup) {
                    break;
                }
                // Only the ad for the current orientation is shown, and only if its load
                // succeeded; the other container is hidden.
                if (mAliyunScreenMode == AliyunScreenMode.Full) {
                    flAdPauseVer.setVisibility(GONE);
                    if (isAdPauseHaveHor) {
                        flAdPauseHor.setVisibility(VISIBLE);
                        showAdPause(1);
                    } else {
                        flAdPauseHor.setVisibility(GONE);
                    }
                } else {
                    flAdPauseHor.setVisibility(GONE);
                    if (isAdPauseHaveVer) {
                        flAdPauseVer.setVisibility(VISIBLE);
                        showAdPause(0);
                    } else {
                        flAdPauseVer.setVisibility(GONE);
                    }
                }
                break;
            case IPlayer.completion:
                ivLock.setVisibility(GONE);
                ivLock.setSelected(false);
                // Writes through the alias, so only the bar of the current mode returns to 0.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            default:
                setJiex(true);
                break;
        }
    }

    public void setPower(int power) {
        batteryView.setProgress(power);
    }

    /**
     * 设置控件锁定状态
     *
     * @param isScreenLocked 是否锁定控件
     */
    public void setScreenLockStatus(boolean isScreenLocked) {
        // Stores the lock state; the bars follow it on the next setVisible or mode change.
        mScreenLocked = isScreenLocked;
        updateScreenLockBtn();
    }

    /**
     * 设置控件展示模式
     */
    @Override
    public void setScreenModeStatus(AliyunScreenMode mode) {
        Log.e(tag, "mode = " + mode);
        // The mode is stored first, since the update methods and the branches below read it.
        mAliyunScreenMode = mode;
        updateLargeInfoBar();
        updateSmallInfoBar();
        updateScreenLockBtn();
        // Small shows the portrait set; every other mode takes the landscape branch below.
        if (mAliyunScreenMode == AliyunScreenMode.Small) {
            linTopHor.setVisibility(GONE);
            linBottomHor.setVisibility(GONE);
            ivLock.setVisibility(GONE);
            linTopVer.setVisibility(VISIBLE);
            ivPip.setVisibility(VISIBLE);
            linBottomVer.setVisibility(VISIBLE);
            seekBar = sbVer;
            if (type_id == 1) {
                ivToupNext.setVisibility(GONE);
            } else {
                ivToupNext.setVisibility(VISIBLE);
            }
            //播放暂停广告
            if (!isAdPause) {
                return;
            }
            if (isTryEnd || isToup) {
                return;
            }
            flAdPauseHor.setVisibility(GONE);
            loadListAdPauseHor();
            if (isAdPauseHaveVer) {
                flAdPauseVer.setVisibility(VISIBLE);
                showAdPause(0);
            } else {
                flAdPauseVer.setVisibility(GONE);
            }
        } else {
            linTopVer.setVisibility(GONE);
            ivPip.setVisibility(GONE);
            linBottomVer.setVisibility(GONE);
            // Locked: the landscape bars stay hidden, but the lock button is shown so the user can
            // unlock.
            if (mScreenLocked) {
                linTopHor.setVisibility(GONE);
                linBottomHor.setVisibility(GONE);
            } else {
                linTopHor.setVisibility(VISIBLE);
                linBottomHor.setVisibility(VISIBLE);
            }
            ivLock.setVisibility(VISIBLE);
            seekBar = sbHor;
            if (type_id == 1) {
                tvHd.setVisibility(VISIBLE);
                tvSelect.setVisibility(GONE);
                ivToupNext.setVisibility(GONE);
                ivNext.setVisibility(GONE);
            } else {
                tvHd.setVisibility(GONE);
                tvSelect.setVisibility(VISIBLE);
                ivToupNext.setVisibility(VISIBLE);
                ivNext.setVisibility(VISIBLE);
            }
            //播放暂停广告
            if (!isAdPause) {
                return;
            }
            if (isTryEnd || isToup) {
                return;
            }
            flAdPauseVer.setVisibility(GONE);
            loadListAdPauseVer();
            if (isAdPauseHaveHor) {
                flAdPauseHor.setVisibility(VISIBLE);
                showAdPause(1);
            } else {
                flAdPauseHor.setVisibility(GONE);
            }
        }

    }

    public void setToup(boolean isToup) {
        // The flag also blocks pause ads in setPlayState and setScreenModeStatus.
        this.isToup = isToup;
        if (isToup) {
            relToup.setVisibility(VISIBLE);
            if (type_id == 1) {
                ivToupNext.setVisibility(GONE);
            } else {
                ivToupNext.setVisibility(VISIBLE);
            }
        } else {
            relToup.setVisibility(GONE);
        }
    }

    public void setToupDevice(String device) {
        tvDevice.setText(device);
    }

    public void setToupPlay(boolean isPlay) {
        ivToupPlay.setSelected(isPlay);
    }

    public void setToupSeek(long progress, String s) {
        // Progress of 99 or more counts as finished: the main bar's buffer mark and the casting
        // bar jump to the main bar's max. Otherwise the value is cast to int and set on seekToup
        // as is, so 50 sets it to 50.
        if (progress >= 99) {
            seekBar.setSecondaryProgress(seekBar.getMax());
            seekToup.setProgress(seekBar.getMax());
        } else {
            seekToup.setProgress((int) progress);
        }
        tvToupTime.setText(s);
    }

    public void setTrysee(boolean isTryseeEnd) {
        Log.e(tag, "isTryseeEnd = " + isTryseeEnd);
        // Like isToup, this flag blocks pause ads while true.
        this.isTryEnd = isTryseeEnd;
        if (isTryseeEnd) {
            relTrysee.setVisibility(VISIBLE);
        } else {
            relTrysee.setVisibility(GONE);
        }
    }

    /**
     * 设置剧名
     *
     * @param title 剧集名
     */
    @SuppressLint("SetTextI18n")
    public void setUI(final String title, String url, int trysee, int type_id, int drag_rates) {
        // Stored for later use: drag_rates by the seek listener, type_id by setToup and
        // setScreenModeStatus.
        this.trysee = trysee;
        this.type_id = type_id;
        this.drag_rates = drag_rates;
        setJiex(true);
        // Titles are posted to each view's queue so the text is set on the UI thread after pending
        // work; a null or empty title leaves the old titles in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitleVer.post(new Runnable() {
                @Override
                public void run() {
                    tvTitleVer.setText(title);
                }
            });
            tvTitleHor.post(new Runnable() {
                @Override
                public void run() {
                    tvTitleHor.setText(title);
                }
            });
            tvTitleTrysee.post(new Runnable() {
                @Override
                public void run() {
                    tvTitleTrysee.setText(title);
                }
            });
            tvToupTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvToupTitle.setText(title);
                }
            });

        }
        tvUrlVer.setText("来源：" + url);
        tvUrlHor.setText("来源：" + url);
        // A positive trysee shows the try-see notice in both bars: 5 gives "试看5分钟，观看完整版请". Zero or
        // negative hides it.
        if (trysee > 0) {
            linTryseeVer.setVisibility(VISIBLE);
            linTryseeHor.setVisibility(VISIBLE);
            tvTryseeTimeVer.setText("试看" + trysee + "分钟，观看完整版请");
            tvTryseeTimeHor.setText("试看" + trysee + "分钟，观看完整版请");
        } else {
            linTryseeVer.setVisibility(GONE);
            linTryseeHor.setVisibility(GONE);
        }

    }

    public void setVideoBufferPosition(int position) {
        // Buffer position in milliseconds, drawn as secondary progress on both bars.
        mVideoBufferPosition = position;
        updateSmallInfoBar();
        updateLargeInfoBar();
    }

    /**
     * 设置进度条位置
     */
    public void setVideoPosition(int position) {
        // Both bars are refreshed, but neither thumb moves while a drag is in progress.
        mVideoPosition = position;
        updateSmallInfoBar();
        updateLargeInfoBar();
    }

    @Override
    public void show() {
        Log.e(tag, "show");
        // With hide type End the bars stay hidden; otherwise they are redrawn from the fields
        // first, then shown, which also starts the hide timer.
        if (mHideType == HideType.End) {
            setVisible(GONE);
            isShow = false;
        } else {
            updateAllViews();
            setVisible(VISIBLE);
            isShow = true;
        }

    }

    public void setAdBefore(int state) {
        // Overload that only sets the pre-roll container's visibility; adBeforeState is not
        // changed and no callback fires.
        flAdBefore.setVisibility(state);
    }

    /**
     * 设置播放状态，按钮根据状态显示；PlayStateBtn根据状态显示
     */
    public void setPlayState(PlayState state) {
        // The field is stored before the redraw, which reads it.
        mPlayState = state;
        updatePlayStateBtn();
    }

    /**
     * 播放状态类型
     */
    public enum PlayState {
        /**
         * Playing selects the play buttons and NotPlaying deselects them.
         */
        Playing, NotPlaying
    }

    /********************************************************ControlView交互接口***************************************************************/
    /**
     * 控制条隐藏回调
     */
    public interface OnControlViewHideListener {
        /**
         * Called at the start of every hide(), before the views are hidden.
         */
        void onControlViewHide();
    }

    public interface OnSeekListener {
        /**
         * Called on each pre-roll state change, and again from setPlayState(started) while the
         * pre-roll is still loading.
         */
        void onAdBefore(int state);

        /**
         * Called at drag end instead of onSeekEnd when isBlack is false and the forward jump
         * reaches drag_rates percent.
         */
        void onBlack();

        /**
         * Receives the position in milliseconds for every user move of the thumb.
         */
        void onProgressChanged(int progress);

        /**
         * 拖动结束回调
         *
         * @param position 拖动位置
         */
        void onSeekEnd(int position);

        /**
         * 拖动开始回调
         *
         * @param position 拖动位置
         */
        void onSeekStart(int position);
    }

}
