package com.tt.video.alivideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.gesture.GestureDialogManager;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.tt.video.utils.ToastUtils;

/**
 * The offline player: the Aliyun engine drawing into a surface with the ControlCacheView over it,
 * for a downloaded file. A tap on the picture shows or hides the controls, an upright drag on its
 * left half sets the brightness (told to the page through OnScreenBrightness) and a long press
 * plays fast while held. While the file is cast (setToup) the local player stays paused and the
 * picture takes no gestures.
 */
public class AliyunVodPlayerCacheView extends RelativeLayout implements OnViewClickListener, ControlCacheView.OnSeekListener {

    /** The controls the page acts on (ids of layout_video_ali_cache): cast, speed, more. */
    public interface OnClickListener {
        void onClick(View view);
    }

    /** The engine's state: IPlayer.started, paused, completion (6)... */
    public interface StateCallback {
        void currentPlayerState(int state);
    }

    /** A brightness drag: the new brightness in percent (0–100). */
    public interface OnScreenBrightness {
        void onScreenBrightness(int brightness);
    }

    public static final float LONG_PRESS_SPEED = 2f;

    public SurfaceView mSurfaceView;
    public ControlCacheView mControlView;
    public AliPlayer mAliPlayer;
    public GestureDialogManager mGestureDialogManager;
    public GestureDetector mGestureDetector;
    public OnClickListener mOnClickListener;
    public StateCallback mStateCallback;
    public OnScreenBrightness mOnScreenBrightness;
    public String mUrl;
    public int mPlayerState = IPlayer.idle;
    public long mCurrentPosition;
    public float mSpeed = 1f;
    public int mScreenBrightness;
    /** Starts the file once it is prepared; the page turns it off while it is stopped. */
    public boolean isAutoPlay;
    public boolean isToup;
    /** A long press plays at LONG_PRESS_SPEED until the finger is lifted. */
    public boolean isFastForward;

    public AliyunVodPlayerCacheView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerCacheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mAliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        mSurfaceView = AliyunVodPlayerView.addSurface(this, mAliPlayer);
        mControlView = new ControlCacheView(getContext());
        mControlView.setOnViewClickListener(this);
        mControlView.setOnSeekListener(this);
        addView(mControlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mAliPlayer.setOnPreparedListener(() -> {
            mControlView.setMediaInfo(mAliPlayer.getMediaInfo(), mUrl);
            if (isAutoPlay) {
                start();
            }
        });
        mAliPlayer.setOnStateChangedListener(state -> {
            mPlayerState = state;
            mControlView.setPlayState(state);
            mControlView.setPlayState(state == IPlayer.started ? ControlCacheView.PlayState.Playing : ControlCacheView.PlayState.NotPlaying);
            if (mStateCallback != null) {
                mStateCallback.currentPlayerState(state);
            }
        });
        mAliPlayer.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.CurrentPosition) {
                mCurrentPosition = info.getExtraValue();
                mControlView.setVideoPosition((int) mCurrentPosition);
            }
        });
        mAliPlayer.setOnErrorListener(error -> ToastUtils.getInstance(getContext()).showMessage(error.getMsg()));

        mGestureDialogManager = new GestureDialogManager((Activity) getContext());
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlView.isShow()) {
                    mControlView.hide(ControlCacheView.HideType.Normal);
                } else {
                    mControlView.show();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mPlayerState == IPlayer.started) {
                    isFastForward = true;
                    mAliPlayer.setSpeed(LONG_PRESS_SPEED);
                    mControlView.setLongPress(VISIBLE);
                }
            }

            /** An upright drag on the left half sets the brightness: down darkens, a full height is 100 %. */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())
                        || !ScreenUtils.isInLeft(getContext(), (int) e1.getRawX())) {
                    return false;
                }
                float dy = e2.getY() - e1.getY();
                mGestureDialogManager.showBrightnessDialog(AliyunVodPlayerCacheView.this, mScreenBrightness);
                int percent = mGestureDialogManager.updateBrightnessDialog((int) (dy * 100 / getHeight()));
                if (mOnScreenBrightness != null) {
                    mOnScreenBrightness.onScreenBrightness(percent);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isToup) {
            return false;
        }
        // A locked screen only shows the controls.
        if (mControlView.mScreenLocked) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mControlView.show();
            }
            return true;
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mGestureDialogManager.dismissBrightnessDialog();
            if (isFastForward) {
                isFastForward = false;
                mAliPlayer.setSpeed(mSpeed);
                mControlView.setLongPress(GONE);
            }
        }
        return handled;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setStateCallback(StateCallback callback) {
        mStateCallback = callback;
    }

    public void setOnScreenBrightness(OnScreenBrightness listener) {
        mOnScreenBrightness = listener;
    }

    public ControlCacheView getmControlView() {
        return mControlView;
    }

    /** Prepares the file; it starts once prepared while auto play is on, at the speed shown. */
    public void setLocalSource(UrlSource source) {
        mUrl = source.getUri();
        mCurrentPosition = 0;
        mControlView.reset();
        mAliPlayer.setDataSource(source);
        mAliPlayer.setSpeed(mSpeed);
        mAliPlayer.prepare();
    }

    /** The speed label ("0.5X" … "2.0X"), kept for the next file. */
    public void setUI(String speed) {
        mSpeed = Float.parseFloat(speed.replace("X", ""));
        mControlView.tvSpeed.setText(speed);
    }

    /** A speed picked while playing: shown and played at once. */
    public void setSpeed(String speed) {
        setUI(speed);
        mAliPlayer.setSpeed(mSpeed);
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        mAliPlayer.setScaleMode(scaleMode);
    }

    /** The brightness (0–100) a brightness drag starts from. */
    public void setScreenBrightness(int brightness) {
        mScreenBrightness = brightness;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    /** Held while the file is cast. */
    public void start() {
        if (isToup) {
            return;
        }
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    /** Stops the engine: a later start() does nothing until a file is set again. */
    public void stop() {
        mAliPlayer.stop();
    }

    /** From the start of the file. */
    public void rePlay() {
        mAliPlayer.seekTo(0);
        start();
    }

    public void seekTo(int ms) {
        mAliPlayer.seekTo(ms);
    }

    public long getDuration() {
        return mAliPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    /** Casting pauses the local player; its end leaves the page to start it again. */
    public void setToup(boolean isToup) {
        this.isToup = isToup;
        if (isToup) {
            pause();
        }
    }

    /** Back in front: plays on where it was paused, while auto play is on. */
    public void onResume() {
        if (isAutoPlay && (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused)) {
            start();
        }
    }

    /** Out of sight: paused, keeping the file and the position. */
    public void onStop() {
        pause();
    }

    public void onDestroy() {
        mGestureDialogManager.dismissBrightnessDialog();
        mAliPlayer.release();
    }

    /** Portrait or landscape (reversed with isReverse) for the page; full screen hides the status bar. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        Activity activity = (Activity) getContext();
        mControlView.setScreenModeStatus(mode);
        if (mode == AliyunScreenMode.Full) {
            activity.setRequestedOrientation(isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /***************************************** ControlCacheView's listeners *****************************************/

    @Override
    public void onPlayClick() {
        if (mPlayerState == IPlayer.started) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public void onLockClick() {
        mControlView.setScreenLockStatus(!mControlView.mScreenLocked);
    }

    /** The offline player is always full screen: back leaves it. */
    @Override
    public void onBackClick() {
        ((Activity) getContext()).finish();
    }

    @Override
    public void onBackClick(View view) {
        onClick(view);
    }

    @Override
    public void onScreenClick() {
    }

    @Override
    public void onClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    /** ControlCacheView sends its speed button through onClick. */
    @Override
    public void onSpeedClick() {
    }

    @Override
    public void onAdSkipClick() {
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onSeekStart(int progress) {
    }

    @Override
    public void onSeekEnd(int progress) {
        seekTo(progress);
    }
}
