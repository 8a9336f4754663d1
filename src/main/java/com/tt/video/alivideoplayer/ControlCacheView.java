/*
 * Overlay controls for a video player: a FrameLayout that inflates a layout with top and bottom
 * bars, a lock button, a seek bar, a "Toup" panel and a fast-forward indicator. It forwards taps
 * to an OnViewClickListener and seek-bar drags to an OnSeekListener. The host pushes player state
 * in through setMediaInfo, setVideoPosition, setPlayState and setScreenLockStatus; each setter
 * stores a field and refreshes the affected widgets. Visibility is driven by show/hide and by a
 * HideHandler that hides the bars DELAY_TIME ms after they become visible, unless the seek bar is
 * being dragged. After a hide with HideType.End, show() keeps the bars gone until reset() or
 * setHideType() clears that type.
 */
package com.tt.video.alivideoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.alivcplayerexpand.view.interfaces.ViewAction;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.tt.video.R;
import com.xiaweizi.marquee.MarqueeTextView;

import java.lang.ref.WeakReference;

/**
 * 控制栏View
 */
public class ControlCacheView extends FrameLayout implements ViewAction, View.OnClickListener {
    /**
     * Message code for the delayed auto-hide; each place that schedules it first removes any
     * pending WHAT_HIDE, so at most one is queued.
     */
    public static final int WHAT_HIDE = 0;
    /**
     * Auto-hide delay in milliseconds: the bars hide 5 s after this view becomes visible, after
     * openAutoHide, or after a seek drag ends.
     */
    public static final int DELAY_TIME = 5000;
    public String tag = "ControlView";
    public LinearLayout linTop, linBottom;
    public ImageView ivBackHor, ivPlayHor, ivMore;
    public TextView tvTimeStartHor, tvTimeEndHor, tvSpeed;
    public MarqueeTextView tvTitleHor;
    public SeekBar sbHor;

    public ImageView ivLock;

    /**
     * mediaInfo must be non-null, because its duration is read at once and becomes the seek bar's
     * max and the end-time text.
     */
    public void setMediaInfo(MediaInfo mediaInfo, String playConfig) {
        this.mAliyunMediaInfo = mediaInfo;
        mMediaDuration = mediaInfo.getDuration();
        updateLargeInfoBar();
    }


    @Override
    public void reset() {
        // Clearing mHideType lifts a sticky End hide, so the next show() displays the bars again;
        // the position returns to 0 and the play button to not-playing.
        this.mHideType = null;
        this.mAliyunMediaInfo = null;
        this.mVideoPosition = 0;
        this.mPlayState = PlayState.NotPlaying;
        this.isSeekbarTouching = false;
        updateAllViews();
    }

    @Override
    public void show() {
        // The bars stay hidden after an End hide. In every other state all widgets are refreshed
        // before showing, so stale values are not shown.
        if(mHideType==HideType.End){
            setVisible(GONE);
            isShow = false;
        }else{
            updateAllViews();
            setVisible(VISIBLE);
            isShow = true;
        }
    }

    @Override
    public void hide(HideType hideType) {
        // End is sticky: once it is set, later hides keep it so that show() stays blocked. Any
        // other type, including a first End, is recorded.
        if(mHideType!=ViewAction.HideType.End){
            this.mHideType = hideType;
        }
        // The listener is told on every hide call, even when the bars were already hidden.
        if(this.mOnControlViewHideListener!=null){
            mOnControlViewHideListener.onControlViewHide();
        }
        setVisible(GONE);
        isShow = false;
    }

    /**
     * Enables or disables the seek bar, play button and lock together; visibility is left
     * unchanged.
     */
    public void setOtherEnable(boolean b) {
        if(this.sbHor!=null){
            this.sbHor.setEnabled(b);
        }
        if(this.ivPlayHor!=null){
            this.ivPlayHor.setEnabled(b);
        }
        if(this.ivLock!=null){
            this.ivLock.setEnabled(b);
        }
    }

    public HideType mHideType = null;
    public MediaInfo mAliyunMediaInfo;
    public AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.Small;
    public PlayState mPlayState = PlayState.NotPlaying;
    /**
     * Duration and positions are in milliseconds, as given to TimeFormater.formatMs; the seek
     * bar's max and progress use the same unit.
     */
    public int mMediaDuration;
    public int mVideoPosition = 0;
    public int mVideoBufferPosition;
    /**
     * True while the user drags the seek bar. It stops position updates from moving the thumb, and
     * it stops the auto-hide.
     */
    public boolean isSeekbarTouching = false;
    /**
     * 事件回调监听
     */
    public OnViewClickListener onViewClickListener;
    public OnSeekListener mOnSeekListener;
    public OnControlViewHideListener mOnControlViewHideListener;

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.mOnSeekListener = onSeekListener;
    }

    /**
     * When true, setVisible keeps the top and bottom bars gone, and only the lock button follows
     * show/hide.
     */
    public boolean mScreenLocked = false;

    /**
     * 是否锁定屏幕
     */
    public void setScreenLockStatus(boolean isScreenLocked) {
        mScreenLocked = isScreenLocked;
        updateScreenLockBtn();
    }

    /**
     * 播放状态
     */
    public void setPlayState(PlayState playState) {
        mPlayState = playState;
        updatePlayStateBtn();
    }

    public void setPlayState(int playState) {
        Log.e(tag,"state = "+playState);
    }


    public void setVideoPosition(int position) {
        mVideoPosition = position;
        updateLargeInfoBar();
    }

    /**
     * Handler() binds to the constructing thread's looper, so this view must be built on a thread
     * that has a Looper, normally the main thread.
     */
    public HideHandler mHideHandler = new HideHandler(this);

    /**
     * Cancels any pending auto-hide and shows the bars. A new hide is scheduled by openAutoHide,
     * by the end of a seek drag, or by a change to VISIBLE.
     */
    public void closeAutoHide(){
        if(mHideHandler!=null){
            mHideHandler.removeMessages(WHAT_HIDE);
        }
        show();
    }

    public void openAutoHide(){
        if(mHideHandler!=null){
            hideDelayed();
        }
    }

    public void setVideoBufferPosition(int position) {
        mVideoBufferPosition = position;
        updateLargeInfoBar();
    }

    // 设置控件监听
    private void setViewListener() {
        // seek监听
        android.widget.SeekBar.OnSeekBarChangeListener seekBarChangeListener = new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported; setProgress from updateLargeInfoBar also triggers
                // this callback, with fromUser false, and is ignored.
                if (fromUser) {
                    // The start-time label follows the thumb during a drag only in Full screen
                    // mode.
                    if (mAliyunScreenMode == AliyunScreenMode.Full) {
                        tvTimeStartHor.setText(TimeFormater.formatMs(progress));
                    } else if (mAliyunScreenMode == AliyunScreenMode.Small) {
                    }
                    if (mOnSeekListener != null) {
                        // 用户手动seek回调
                        mOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                isSeekbarTouching = true;
                // Cancels the auto-hide so the bars cannot vanish mid-drag; HideHandler also
                // checks isSeekbarTouching.
                mHideHandler.removeMessages(WHAT_HIDE);
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

                // onSeekEnd runs before isSeekbarTouching is cleared, so a setVideoPosition call
                // made inside it stores the position but does not move the thumb.
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                mHideHandler.removeMessages(WHAT_HIDE);
                // Restarts the 5 s countdown from the end of the drag.
                mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
            }
        };
        sbHor.setOnSeekBarChangeListener(seekBarChangeListener);

    }

    /**
     * ivLock always follows the requested visibility, while the bars follow it only when unlocked;
     * this view's own visibility is not changed.
     */
    private void setVisible(int visible){
        ivLock.setVisibility(visible);
        if (mScreenLocked) {
            linTop.setVisibility(GONE);
            linBottom.setVisibility(GONE);
        } else {
            linTop.setVisibility(visible);
            linBottom.setVisibility(visible);
        }

    }

    /**
     * 刷新全部view<br>
     * 比如从一个视频切换到另外一个视频时，需要更新全部view
     */
    private void updateAllViews() {
        updateScreenLockBtn();
        updatePlayStateBtn();
        updateLargeInfoBar();
    }

    // 更新全屏底部的控制bar
    private void updateLargeInfoBar() {
        // With no media info, as after reset(), the max is 0 and the end time is formatted from 0.
        if (mAliyunMediaInfo != null) {
            tvTimeEndHor.setText(TimeFormater.formatMs(mMediaDuration));
            sbHor.setMax(mMediaDuration);
        } else {
            tvTimeEndHor.setText(TimeFormater.formatMs(0));
            sbHor.setMax(0);
        }
        // While dragging, the thumb and start time stay under the user's finger; the stored
        // position is applied at the next refresh.
        if (!isSeekbarTouching) {
            sbHor.setProgress(mVideoPosition);
            tvTimeStartHor.setText(TimeFormater.formatMs(mVideoPosition));
        }
    }

    // 更新播放按钮
    private void updatePlayStateBtn() {
        // The selected state picks the button's drawable: Playing maps to selected, NotPlaying to
        // unselected.
        if (mPlayState == PlayState.NotPlaying) {
            ivPlayHor.setSelected(false);
        } else if (mPlayState == PlayState.Playing) {
            ivPlayHor.setSelected(true);
        }
    }

    // 更新锁屏按钮
    private void updateScreenLockBtn() {
        ivLock.setSelected(mScreenLocked);
    }

    /**
     * Replaces any pending hide, so repeated calls push the deadline back instead of stacking
     * messages.
     */
    private void hideDelayed() {
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    @Override
    public void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A change to VISIBLE, of this view or of an ancestor, starts the auto-hide countdown.
        if (visibility == VISIBLE) {
            hideDelayed();
        }
    }

    /**
     * 设置事件回调监听
     */
    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.onViewClickListener = viewClickListener;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, every tap is ignored.
        if (onViewClickListener == null) {
            return;
        }
        int id = v.getId();
        // Several ids go to the generic onClick(View), so the listener must branch on v.getId().
        // ivVideoBackHor goes to onBackClick() and ivVideoToupBack goes to onBackClick(View).
        if (id == R.id.ivVideoToupPlay) {
            onViewClickListener.onClick(v);
        } else if (id == R.id.ivVideoBackHor) {
            onViewClickListener.onBackClick();
        } else if (id == R.id.ivVideoPlayHor) {
            onViewClickListener.onPlayClick();
        } else if (id == R.id.ivVideoLock) {
            onViewClickListener.onLockClick();
        } else if (id == R.id.ivVideoToupBack) {
            onViewClickListener.onBackClick(v);
        } else if (id == R.id.tvVideoToupOut) {
            onViewClickListener.onClick(v);
        } else if (id == R.id.tvDeviceChange) {
            onViewClickListener.onClick(v);
        } else if (id == R.id.tvVideoSpeed) {
            onViewClickListener.onClick(v);
        } else if (id == R.id.ivMore) {
            onViewClickListener.onClick(v);
        }
    }

    /**
     * 播放状态枚举
     */
    public enum PlayState {
        Playing,
        NotPlaying
    }

    @Override
    public void setScreenModeStatus(AliyunScreenMode mode) {
        Log.e(tag,"mode = "+mode);
        // 更新UI
        mAliyunScreenMode = mode;
        updateLargeInfoBar();
        updateScreenLockBtn();
    }


    /**
     * 进度条seek监听
     */
    public interface OnSeekListener {

        void onProgressChanged(int progress);

        void onSeekStart(int progress);

        void onSeekEnd(int progress);
    }

    /**
     * 控制View隐藏监听
     */
    public interface OnControlViewHideListener {
        void onControlViewHide();
    }

    public ControlCacheView(Context context) {
        super(context);
        init();
    }

    public ControlCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlCacheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 将布局文件加载到当前类中，并且view添加到该类中。加载之后，该布局相当于该类中的一个view，可以对里面的每一个控件直接操作。
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_ali_cache, this, true);
        linTop = findViewById(R.id.linTop);
        ivBackHor = findViewById(R.id.ivVideoBackHor);
        tvTitleHor = findViewById(R.id.tvVideoTitleHor);
        ivBackHor.setOnClickListener(this);

        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);
        linBottom = findViewById(R.id.linBottom);
        ivPlayHor = findViewById(R.id.ivVideoPlayHor);
        tvTimeStartHor = findViewById(R.id.tvVideoTimeStartHor);
        tvTimeEndHor = findViewById(R.id.tvVideoTimeEndtHor);
        sbHor = findViewById(R.id.sbVideoHor);
        tvSpeed = findViewById(R.id.tvVideoSpeed);
        ivPlayHor.setOnClickListener(this);
        tvSpeed.setOnClickListener(this);

        // 锁屏
        ivLock = findViewById(R.id.ivVideoLock);
        ivLock.setOnClickListener(this);


        relToup = findViewById(R.id.relVideoToup);
        ivToupBack = findViewById(R.id.ivVideoToupBack);
        tvToupTitle = findViewById(R.id.tvVideoToupTitle);
        tvToupOut = findViewById(R.id.tvVideoToupOut);
        ivToupPlay = findViewById(R.id.ivVideoToupPlay);
        tvToupTime = findViewById(R.id.tvVideoToupTime);
        seekToup = findViewById(R.id.seekVideoToup);
        tvDevice = findViewById(R.id.tvDevice);
        tvDeviceChange = findViewById(R.id.tvDeviceChange);
        ivToupBack.setOnClickListener(this);
        tvToupOut.setOnClickListener(this);
        ivToupPlay.setOnClickListener(this);
        tvDeviceChange.setOnClickListener(this);


        linFast_forward = findViewById(R.id.linVideoFast_forward);
        ivFast_forward = findViewById(R.id.ivVideoFast_forward);
        // The cast needs anim_fast_forward to be an AnimationDrawable. The animation starts once
        // here, and setLongPress only toggles its container's visibility.
        ivFast_forward.setImageResource(R.drawable.anim_fast_forward);
        ((AnimationDrawable)ivFast_forward.getDrawable()).start();

        setViewListener();


        // Initial refresh: with no media yet, the seek max is 0 and both time labels show the
        // formatted 0.
        updateAllViews();
    }

    /**
     * Static, with a weak reference, so a pending delayed message does not keep the view alive; if
     * the view has been collected, the message does nothing.
     */
    public static class HideHandler extends Handler {
        public WeakReference<ControlCacheView> controlViewWeakReference;

        public HideHandler(ControlCacheView controlView) {
            controlViewWeakReference = new WeakReference<ControlCacheView>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            ControlCacheView controlView = controlViewWeakReference.get();
            // A hide that arrives during a drag is skipped; the end of the drag schedules a new
            // one.
            if (controlView != null && !controlView.isSeekbarTouching) {
                controlView.hide(HideType.Normal);
            }
            super.handleMessage(msg);
        }
    }

    public void setOnControlViewHideListener(OnControlViewHideListener onControlViewHideListener) {
        this.mOnControlViewHideListener = onControlViewHideListener;
    }

    public boolean isShow(){
        return isShow;
    }

    public int getVideoPosition(){
        return mVideoPosition;
    }

    @SuppressLint("SetTextI18n")
    public void setUI(String title) {
       // Null or empty titles keep the current text; post() queues setText on each view's message
       // queue, so the update runs on the UI thread.
       if(!TextUtils.isEmpty(title)){
           tvTitleHor.post(()->{tvTitleHor.setText(title);});
           tvToupTitle.post(()->{tvToupTitle.setText(title);});
       }
    }

    /**
     * Unlike hide(), this sets the type directly, so it can replace or clear a sticky End.
     */
    public void setHideType(HideType hideType){
        this.mHideType = hideType;

    }

    public SeekBar getSeekToup() {
        return seekToup;
    }

    public void setToupPlay(boolean playing){
        // The selected state picks the Toup play button's drawable.
        ivToupPlay.setSelected(playing);
    }
    public void setToupSeek(long progress,String time){
        // A progress value of 99 or more pins seekToup to its own maximum. For example, 120 gives
        // seekToup.getMax() and 42 gives 42.
        if (progress >= 99) {
            seekToup.setProgress(seekToup.getMax());
        } else {
            seekToup.setProgress((int) progress);
        }
        tvToupTime.setText(time);
    }

    public boolean isShow;

    public LinearLayout linFast_forward;
    public ImageView ivFast_forward;

    public boolean isToup;
    public RelativeLayout relToup;
    public ImageView ivToupBack,ivToupPlay;
    public TextView tvToupOut,tvToupTime,tvDevice,tvDeviceChange;
    public MarqueeTextView tvToupTitle;
    public SeekBar seekToup;

    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the fast-forward indicator.
     */
    public void setLongPress(int visible) {
        linFast_forward.setVisibility(visible);
    }

    /**
     * Only toggles relToup; the regular bars are handled separately by show/hide.
     */
    public void setToup(boolean isToup) {
        this.isToup = isToup;
        if(isToup){
            relToup.setVisibility(VISIBLE);
        }else{
            relToup.setVisibility(GONE);
        }
    }

    public void setToupDevice(String name) {
        tvDevice.setText(name);
    }


}
