/*
 * Plays a URL through the Aliyun engine and ties it to the ControlView, the gesture popups, a
 * pre-roll advert and a trial limit. Engine callbacks feed the state, position and media info into
 * the controls and the page's OnPlayerListener. Each touch goes through a GestureDetector, which
 * picks one drag kind per touch; endGesture applies or undoes its effect when the finger lifts.
 * Playback is held while isAdBefore is set or the trial has ended, and endAdBefore restarts it.
 * changeScreenMode swaps between the saved small height and full screen.
 */
package com.tt.video.alivideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.view.gesture.GestureDialogManager;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.tt.video.R;
import com.tt.video.bean.AdvertData;
import com.tt.video.utils.ToastUtils;

import java.util.function.LongConsumer;

/**
 * The video page's player: the Aliyun engine drawing into a surface, a danmaku layer and the
 * ControlView over them. Drags on the picture seek (horizontal), set the brightness (vertical, left
 * half) or the volume (vertical, right half) through the gesture pops; a tap shows or hides the
 * controls, a double tap plays or pauses, a long press plays fast while held. The trial end and the
 * seek limit that ControlView is given are kept here too.
 */
public class AliyunVodPlayerView extends RelativeLayout implements OnViewClickListener, ControlView.OnSeekListener {

    /** What the page hears from the player. */
    public interface OnPlayerListener {
        /** A control the page acts on (ids of layout_video_ali). */
        void onClick(View view);

        /**
         * Sent by onBackClick only when the player is not full screen; from full screen, back
         * first returns to the small layout.
         */
        void onBack();

        /** A forward seek past the drag limit was refused. */
        void onBlack();

        /** The engine's state: IPlayer.started, paused, completion... */
        void onStateChanged(int state);

        /** The position in ms, every second while playing and after a seek. */
        void onProgress(long position);
    }

    /** Seconds a picture pre-roll advert stays before playback starts. */
    public static final int AD_BEFORE_SECONDS = 5;
    /**
     * Applied by a long press while playing; endGesture puts mSpeed back when the finger lifts.
     */
    public static final float LONG_PRESS_SPEED = 2f;

    public SurfaceView mSurfaceView;
    public LinearLayout mDanmakuView;
    public ControlView mControlView;
    public AliPlayer mAliPlayer;
    public GestureDialogManager mGestureDialogManager;
    public GestureDetector mGestureDetector;
    public AudioManager mAudioManager;
    public OnPlayerListener mOnPlayerListener;
    /**
     * Read before each mode change so that mSmallHeight is saved only while the player is still
     * small.
     */
    public AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    public String mUrl;
    public String mTitle;
    public int mPlayerState = IPlayer.idle;
    /**
     * Set to startMs by setSource, then from the engine's position reports; seek drags and
     * seekWithLimit measure from it.
     */
    public long mCurrentPosition;
    /**
     * Chosen speed, reapplied on each new source and after a long press ends.
     */
    public float mSpeed = 1f;
    /** A pre-roll advert is loading or showing: playback waits for it. */
    public boolean isAdBefore;
    /**
     * Null while no advert countdown runs, so onAdBefore starts at most one; endAdBefore cancels
     * and clears it.
     */
    public CountDownTimer mAdTimer;
    /**
     * Toggled by the danmaku button; while false, addDanmaku adds nothing.
     */
    public boolean isDanmakuOpen = true;
    /** The gesture under way: 0 none, 1 seek, 2 brightness, 3 volume; 4 a long press. */
    public int mGesture;
    /**
     * Window brightness (0–100) when the current brightness drag began.
     */
    public int mGestureStart;
    /**
     * Last clamped seek target of the drag; the seek itself happens only in endGesture.
     */
    public int mSeekTarget;
    /**
     * Player height in the small layout, restored when leaving full screen.
     */
    public int mSmallHeight;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** The surface the engine draws on, filling the player view; the offline player shares it. */
    static SurfaceView addSurface(ViewGroup parent, AliPlayer player) {
        // The surface is added first, so the danmaku layer and controls added later are drawn over
        // it.
        SurfaceView surface = new SurfaceView(parent.getContext());
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The engine draws only once it has this holder, so a source prepared earlier
                // shows no picture until then.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaches the engine when the surface goes away, for example while the view is
                // off screen.
                player.setDisplay(null);
            }
        });
        parent.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return surface;
    }

    private void init() {
        mAliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        mSurfaceView = addSurface(this, mAliPlayer);
        mDanmakuView = new LinearLayout(getContext());
        mDanmakuView.setOrientation(LinearLayout.VERTICAL);
        // Wraps its content at the top of the player, below the controls, which are added after
        // it.
        addView(mDanmakuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mControlView = new ControlView(getContext());
        mControlView.setOnViewClickListener(this);
        mControlView.setOnSeekListener(this);
        addView(mControlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mAliPlayer.setOnPreparedListener(() -> {
            // The title goes in with the media info; the position call right after it gives both
            // bars the duration at once.
            mControlView.setMediaInfo(mAliPlayer.getMediaInfo(), mTitle);
            // both bars take the duration now, not at the first position report
            mControlView.setVideoPosition((int) mCurrentPosition);
            // While a pre-roll advert holds playback, endAdBefore starts it later instead.
            if (!isAdBefore) {
                start();
            }
        });
        mAliPlayer.setOnStateChangedListener(state -> {
            mPlayerState = state;
            // Both overloads are called: one takes the raw engine state, the other the playing or
            // not-playing flag.
            mControlView.setPlayState(state);
            mControlView.setPlayState(state == IPlayer.started ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
            if (mOnPlayerListener != null) {
                mOnPlayerListener.onStateChanged(state);
            }
        });
        mAliPlayer.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.CurrentPosition) {
                // The engine reports the position as an info event; onPosition handles the trial
                // and the page updates.
                onPosition(info.getExtraValue());
            }
        });
        mAliPlayer.setOnErrorListener(error -> ToastUtils.getInstance(getContext()).showMessage(error.getMsg()));

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mGestureDialogManager = new GestureDialogManager((Activity) getContext());
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mControlView.isShow()) {
                    mControlView.hide(ControlView.HideType.Normal);
                } else {
                    mControlView.show();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onPlayClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Only a playing video speeds up; mGesture 4 tells endGesture to restore the
                // speed.
                if (mPlayerState == IPlayer.started) {
                    mGesture = 4;
                    mAliPlayer.setSpeed(LONG_PRESS_SPEED);
                    mControlView.setLongPress(VISIBLE);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag with no recorded down event is ignored.
                if (e1 == null) {
                    return false;
                }
                onDrag(e1, e2);
                return true;
            }
        });
    }

    /** Drags decide their kind at the start and keep it until the finger is lifted. */
    private void onDrag(MotionEvent e1, MotionEvent e2) {
        // Both offsets are measured from the down point, so every update gets the total drag, not
        // the step since the last event.
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The first move decides the kind, so a drag that turns sideways midway stays a brightness
        // or volume drag.
        if (mGesture == 0) {
            if (Math.abs(dx) > Math.abs(dy)) {
                // With no known duration a horizontal drag does nothing, and mGesture stays 0, so
                // the next move decides the kind again.
                if (getDuration() <= 0) {
                    return;
                }
                mGesture = 1;
                mGestureDialogManager.showSeekDialog(this, (int) mCurrentPosition);
            } else if (ScreenUtils.isInLeft(getContext(), (int) e1.getRawX())) {
                mGesture = 2;
                // The popup starts from the window's own brightness, or the system brightness when
                // the window sets none.
                mGestureStart = BrightnessDialog.getActivityBrightness((Activity) getContext());
                mGestureDialogManager.showBrightnessDialog(this, mGestureStart);
            } else {
                mGesture = 3;
                mGestureDialogManager.showVolumeDialog(this, mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
        switch (mGesture) {
            case 1:
                // a drag across the whole width moves by a tenth of the video
                mSeekTarget = mGestureDialogManager.updateSeekDialog(getDuration(), mCurrentPosition, (long) (dx / getWidth() * getDuration() / 10));
                break;
            case 2:
                // Example: height 800 px, dy 200 px down gives 25, which the popup turns into a
                // new 0–100 value; dividing by 100 gives the window's 0.0–1.0 scale.
                int percent = mGestureDialogManager.updateBrightnessDialog((int) (dy * 100 / getHeight()));
                WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                lp.screenBrightness = percent / 100f;
                ((Activity) getContext()).getWindow().setAttributes(lp);
                break;
            case 3:
                // Example: max 15, height 600 px, dy −300 px (up) gives −7.5, truncated to −7
                // steps; the popup returns the clamped volume, which is set with no system volume
                // UI.
                int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDialogManager.updateVolumeDialog((int) (dy * max / getHeight())), 0);
                break;
        }
    }

    /**
     * Runs on every up or cancel event, and mGesture says which effect to finish.
     */
    private void endGesture() {
        switch (mGesture) {
            case 1:
                mGestureDialogManager.dismissSeekDialog();
                // The seek is checked against the drag limit from the current position, and only
                // then goes to the engine.
                seekWithLimit(mCurrentPosition, mSeekTarget, this::seekTo);
                break;
            case 2:
                mGestureDialogManager.dismissBrightnessDialog();
                break;
            case 3:
                mGestureDialogManager.dismissVolumeDialog();
                break;
            case 4:
                mAliPlayer.setSpeed(mSpeed);
                mControlView.setLongPress(GONE);
                break;
        }
        // Cleared so the next drag chooses its kind again.
        mGesture = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked screen only shows or hides the controls.
        if (mControlView.mScreenLocked && event.getAction() == MotionEvent.ACTION_UP) {
            mControlView.show();
            return true;
        }
        // While locked, other events are consumed so no gesture reaches the detector.
        if (mControlView.mScreenLocked) {
            return true;
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        // The detector sees the up event first, so a tap or double tap is handled before the
        // gesture is closed.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            endGesture();
        }
        return handled;
    }

    /** The same rule as ControlView's seek bar: outside isBlack a forward seek of drag_rates % or more is refused, else seek goes to to. */
    public void seekWithLimit(long from, long to, LongConsumer seek) {
        // Example: duration 100000 ms, from 10000 to 40000 gives 30000 × 100 / 100000 = 30 %; with
        // drag_rates 20 this is refused. Backward seeks give a negative percent and always pass.
        if (!mControlView.isBlack() && (to - from) * 100 / getDuration() >= mControlView.drag_rates) {
            onBlack();
        } else {
            seek.accept(to);
        }
    }

    private void onPosition(long position) {
        mCurrentPosition = position;
        mControlView.setVideoPosition((int) position);
        // the trial ends the playback at trysee minutes
        if (mControlView.trysee > 0 && position >= mControlView.trysee * 60 * 1000L && !mControlView.isTryEnd) {
            pause();
            mControlView.setTrysee(true);
        }
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onProgress(position);
        }
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        mOnPlayerListener = listener;
    }

    public ControlView getmControlView() {
        return mControlView;
    }

    /** Plays url from startMs; the title goes to the media info of the controls. */
    public void setSource(String url, String title, long startMs) {
        mUrl = url;
        mTitle = title;
        mCurrentPosition = startMs;
        // A new source clears the controls, the trial end and the danmaku left from the last
        // video.
        mControlView.reset();
        mControlView.setTrysee(false);
        mDanmakuView.removeAllViews();
        UrlSource source = new UrlSource();
        source.setUri(url);
        mAliPlayer.setDataSource(source);
        // The chosen speed is set again for each new source.
        mAliPlayer.setSpeed(mSpeed);
        mAliPlayer.prepare();
        // A resume point is requested right after prepare; from 0 no seek is needed.
        if (startMs > 0) {
            mAliPlayer.seekTo(startMs);
        }
    }

    /** Held while a pre-roll advert shows, after the trial and while nothing is prepared. */
    public void start() {
        // Holding here also covers onPlayClick, the double tap and onResume paths, which all call
        // start().
        if (isAdBefore || mControlView.isTryEnd) {
            return;
        }
        mAliPlayer.start();
    }

    public void pause() {
        mAliPlayer.pause();
    }

    public void stop() {
        mAliPlayer.stop();
    }

    public void seekTo(long ms) {
        mAliPlayer.seekTo(ms);
    }

    public long getDuration() {
        return mAliPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    /** speed as the page shows it: "0.5X" … "2.0X". */
    public void setSpeed(String speed) {
        // Example: "1.5X" becomes 1.5f.
        mSpeed = Float.parseFloat(speed.replace("X", ""));
        mAliPlayer.setSpeed(mSpeed);
        mControlView.tvSpeed.setText(speed);
    }

    public void setAdBefore(AdvertData data) {
        mControlView.setAdBefore(data);
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        Activity activity = (Activity) getContext();
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Saved only while leaving Small, so a repeated Full call cannot overwrite it with
        // MATCH_PARENT.
        if (mScreenMode == AliyunScreenMode.Small) {
            mSmallHeight = lp.height;
        }
        mScreenMode = mode;
        mControlView.setScreenModeStatus(mode);
        if (mode == AliyunScreenMode.Full) {
            // Sensor landscape follows the device between both landscape sides.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lp.height = mSmallHeight;
        }
        setLayoutParams(lp);
    }

    /** One line of danmaku over the picture for five seconds, while danmaku is on. */
    public void addDanmaku(String text) {
        if (!isDanmakuOpen) {
            return;
        }
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        mDanmakuView.addView(tv);
        // The lambda keeps this TextView, so only that line is removed 5000 ms later.
        postDelayed(() -> mDanmakuView.removeView(tv), 5000);
    }

    public void onDestroy() {
        // Cancelled so the countdown cannot call endAdBefore, and through it start(), after the
        // engine is released.
        if (mAdTimer != null) {
            mAdTimer.cancel();
        }
        mGestureDialogManager.dismissSeekDialog();
        mGestureDialogManager.dismissBrightnessDialog();
        mGestureDialogManager.dismissVolumeDialog();
        mAliPlayer.release();
    }

    private void endAdBefore() {
        if (mAdTimer != null) {
            mAdTimer.cancel();
            mAdTimer = null;
        }
        isAdBefore = false;
        mControlView.setAdBefore(GONE);
        // If the engine is still preparing, the prepared listener starts playback instead, because
        // isAdBefore is now false.
        if (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused) {
            start();
        }
    }

    /******************************************** ControlView's listeners ********************************************/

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

    @Override
    public void onBackClick() {
        if (mScreenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
        } else if (mOnPlayerListener != null) {
            mOnPlayerListener.onBack();
        }
    }

    @Override
    public void onBackClick(View view) {
        onBackClick();
    }

    @Override
    public void onScreenClick() {
        // The screen button toggles between the two modes.
        changeScreenMode(mScreenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivVideoDanmaku) {
            isDanmakuOpen = !isDanmakuOpen;
            // The button shows as selected while danmaku is off, and lines already shown are
            // cleared at once.
            view.setSelected(!isDanmakuOpen);
            mDanmakuView.removeAllViews();
        } else if (mOnPlayerListener != null) {
            mOnPlayerListener.onClick(view);
        }
    }

    /** ControlView sends its speed button through onClick. */
    @Override
    public void onSpeedClick() {
    }

    @Override
    public void onAdSkipClick() {
        endAdBefore();
    }

    /** 0 loading and 1 shown hold playback (a shown picture for AD_BEFORE_SECONDS), 2 no advert. */
    @Override
    public void onAdBefore(int state) {
        // No advert releases playback at once.
        if (state == 2) {
            endAdBefore();
            return;
        }
        isAdBefore = true;
        // A loading or shown advert pauses playback.
        pause();
        // Only a shown picture starts the countdown; the null check keeps a repeated call from
        // starting a second timer.
        if (state == 1 && mAdTimer == null) {
            mAdTimer = new CountDownTimer(AD_BEFORE_SECONDS * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds. Example: 4200 ms left gives (4200 + 999) / 1000
                    // = 5, shown as "5s".
                    mControlView.setBeforeTime((millisUntilFinished + 999) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    endAdBefore();
                }
            }.start();
        }
    }

    @Override
    public void onBlack() {
        // the bar goes back to where playback is
        mControlView.setVideoPosition((int) mCurrentPosition);
        // After the bar is reset, the page is told the seek was refused.
        if (mOnPlayerListener != null) {
            mOnPlayerListener.onBlack();
        }
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onSeekEnd(int position) {
        // Position from the seek bar, sent straight to the engine.
        seekTo(position);
    }

    @Override
    public void onSeekStart(int position) {
    }
}
