/*
 * Extends LiveJzvdView with a control overlay for live video: a back button, ivToup, a play
 * button, refresh, an aspect-ratio menu, a full-screen toggle, and an error panel with a replay
 * button. Touches on the surface container go through a GestureDetector. A single tap toggles the
 * overlay, which HideHandler hides again 5 seconds after it appears; a double tap pauses, resumes
 * or starts playback; and vertical swipes on the left or right side change brightness or music
 * volume through GestureDialogManager. The host calls setHeight so swipes have a length to divide
 * by, and setListener to receive refresh, ivToup and replay clicks. When playback completes, the
 * same address is set up again and restarted.
 */
package com.tt.video.ui.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.view.gesture.GestureDialogManager;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.tt.video.R;

import cn.jzvd.Jzvd;

import java.lang.ref.WeakReference;

public class LiveVideoPlayer extends LiveJzvdView {

    public ImageView ivBack, ivToup, ivPlay, ivRefresh, ivFull;
    /**
     * isShow is the state the overlay should take; isToup, set through setToup, stops left and
     * right swipes from changing brightness or volume.
     */
    public boolean isShow, isToup;
    public GestureDetector mGestureDetector;
    public GestureDialogManager mGestureDialogManager;
    /**
     * Pixel length a vertical swipe is divided by; setHeight and the full-screen toggle set it.
     */
    public int mHeight;
    /**
     * Milliseconds the overlay stays up after it is shown before HideHandler hides it.
     */
    public static final int DELAY_TIME = 5000;
    public MyListener listener;
    public FrameLayout flContainer;
    public LinearLayout linBottom;
    public TextView tvProportion, tvReplay;
    /**
     * The size passed to setHeight; the full-screen toggle switches mHeight between these two
     * values.
     */
    public int width, height;
    public String tag = "MyVideoPlayer";
    public LinearLayout linError;
    public PopupWindow mPopupWindow;
    public LinearLayout mPopLayout;
    /**
     * These three flags lock a swipe to one kind for its whole length and are reset on ACTION_UP
     * or ACTION_CANCEL.
     */
    public boolean isInHorizenalGesture = false;
    public boolean isInRightGesture = false;
    public boolean isInLeftGesture = false;
    /**
     * X position of the last down event; it decides whether a vertical swipe counts as a left or a
     * right one.
     */
    public float mXDown;
    /**
     * Brightness the dialog starts from, seeded by setScreenBrightness and replaced by each
     * swipe's result.
     */
    public int mScreenBrightness;
    public Context context;

    public LiveVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * Preparing, playing and idle count as playing for the play button and double-tap, which then
     * pause. Paused resumes, and any other state starts afresh.
     */
    public boolean isPlay() {
        return state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_IDLE;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context) {
        super.init(context);

        flContainer = findViewById(R.id.surface_container);

        ivBack = findViewById(R.id.ivBacks);
        ivToup = findViewById(R.id.ivToup);
        linBottom = findViewById(R.id.linBottom);
        ivPlay = findViewById(R.id.ivPlay);
        ivRefresh = findViewById(R.id.ivRefreshs);
        tvProportion = findViewById(R.id.tvProportion);
        ivFull = findViewById(R.id.ivFull);

        linError = findViewById(R.id.linError);
        tvReplay = findViewById(R.id.tvReplay);


        // The player handles all of these in its own onClick, after super.onClick.
        ivBack.setOnClickListener(this);
        ivToup.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        tvProportion.setOnClickListener(this);
        ivFull.setOnClickListener(this);
        tvReplay.setOnClickListener(this);

        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes the container's touch listener consume
                // it, so the rest of the gesture keeps reaching the detector.
                mXDown = e.getX();
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (null == e1 || null == e2) {
                    return false;
                }

                // A swipe that starts mostly sideways becomes horizontal and is then ignored for
                // its whole length; once a left or right swipe has begun it can no longer turn
                // horizontal.
                if ((Math.abs(distanceX) > Math.abs(distanceY)) && !isInLeftGesture && !isInRightGesture) {
                    isInHorizenalGesture = true;
                }
                if (isInHorizenalGesture) {
                    return true;
                }

                // 左侧上下滑动调节亮度，右侧上下滑动调节音量
                if (ScreenUtils.isInLeft(getContext(), (int) mXDown)) {
                    isInLeftGesture = true;
                    // With isToup on, the side is still claimed but nothing changes, and returning
                    // false leaves the event unconsumed.
                    if (isToup) {
                        return false;
                    }
                    Log.e(tag, "左侧上下滑动 h = " + mHeight);
                    // e1 is the down event, so the change is measured from where the finger
                    // started: a 150 px drag down in a 600 px tall view gives 150 * 100 / 600 =
                    // 25, and an upward drag gives a negative value.
                    final int deltaPercent = (int) ((e2.getY() - e1.getY()) * 100 / mHeight);

                    if (null != mGestureDialogManager) {
                        mGestureDialogManager.showBrightnessDialog(LiveVideoPlayer.this, mScreenBrightness);
                        // The result becomes the new starting brightness and is reported to
                        // mOnScreenBrightnessListener if one is set.
                        int targetBrigheness = mGestureDialogManager.updateBrightnessDialog(deltaPercent);
                        if (null != mOnScreenBrightnessListener) {
                            mOnScreenBrightnessListener.onScreenBrightness(targetBrigheness);
                        }
                        mScreenBrightness = targetBrigheness;
                    }
                } else if (ScreenUtils.isInRight(getContext(), (int) mXDown)) {
                    isInRightGesture = true;
                    if (isToup) {
                        return false;
                    }
                    Log.e(tag, "右侧上下滑动 h = " + mHeight);
                    int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // The same drag is scaled to 20 steps: 150 px in a 600 px view gives 150 * 20
                    // / 600 = 5.
                    final int vol = (int) ((e2.getY() - e1.getY()) * 20 / mHeight);

                    if (null != mGestureDialogManager) {
                        mGestureDialogManager.showVolumeDialog(LiveVideoPlayer.this, currentVolume);
                        int targetVolume = mGestureDialogManager.updateVolumeDialog(vol);
                        Log.e(tag, "targetVolume = " + targetVolume);
                        // Flag 0 sets the music stream volume without showing the system volume
                        // UI.
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
                    }
                }

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        flContainer.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                // On release or cancel the dialogs close and the lock flags clear before the
                // detector sees the event, so the next touch starts a fresh gesture.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (null != mGestureDialogManager) {
                        mGestureDialogManager.dismissBrightnessDialog();
                        mGestureDialogManager.dismissVolumeDialog();
                        mGestureDialogManager.dismissSeekDialog();
                    }
                    //手势结束后，这几个变量要重置
                    isInLeftGesture = isInRightGesture = isInHorizenalGesture = false;
                default:
                    break;

            }
            return mGestureDetector.onTouchEvent(event);

        });

        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Each confirmed single tap flips isShow; show then raises or hides the overlay
                // and, when raising it, schedules the auto-hide.
                isShow = !isShow;
                show();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // This is the same three-way choice the ivPlay button makes.
                if (isPlay()) {
                    Jzvd.goOnPlayOnPause();
                } else if (state == STATE_PAUSE) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    startVideo();
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Both are built after the views are found; the dialog manager is created only for an
        // Activity context.
        initPopProportion();
        initGestureDialogManager();
    }

    private void initGestureDialogManager() {
        Context context = getContext();
        // With any other context mGestureDialogManager stays null, and swipes then change neither
        // brightness nor volume.
        if (context instanceof Activity) {
            mGestureDialogManager = new GestureDialogManager((Activity) context);
        }
    }

    private void initPopProportion() {
        // A wrap-content popup with a white background that closes on an outside touch and may
        // extend past the screen edges.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated against this view to resolve its layout params but not attached, since the
        // popup shows it.
        mPopLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_proportion, this, false);
        mPopupWindow.setContentView(mPopLayout);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setClippingEnabled(false);
        // Each entry sets the display type through a static call on Jzvd, not a setting held by
        // this view.
        mPopLayout.findViewById(R.id.tvPro0).setOnClickListener(view -> Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER));
        mPopLayout.findViewById(R.id.tvPro4).setOnClickListener(view -> Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP));
        mPopLayout.findViewById(R.id.tvPro5).setOnClickListener(view -> Jzvd.setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT));

    }

    private void showRateMenu() {
        // measure(0, 0) passes UNSPECIFIED on both axes, which yields the popup's natural size
        // before it is shown.
        mPopLayout.measure(0, 0);
        // showAsDropDown places the popup below its anchor, so the x offset centres it on
        // tvProportion and the y offset lifts it above; for example, a 300x200 popup and a 100x40
        // button give x = -(300 - 100) / 2 = -100 and y = -(200 + 40) = -240.
        mPopupWindow.showAsDropDown(tvProportion, -((mPopLayout.getMeasuredWidth() - tvProportion.getMeasuredWidth()) / 2),
                -(mPopLayout.getMeasuredHeight() + tvProportion.getMeasuredHeight()));
    }


    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAutoCompletion() {
        // The same address and title are set up again in the current screen mode and started, so a
        // finished stream restarts instead of stopping; full screen uses onStateAutoComplete in
        // place of super.onAutoCompletion.
        thumbImageView.setVisibility(GONE);
        if (screen == SCREEN_FULLSCREEN) {
            onStateAutoComplete();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, SCREEN_FULLSCREEN);
        } else {
            super.onAutoCompletion();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, SCREEN_NORMAL);
        }
        startVideo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivFull:
                // mHeight is the divisor for swipe ratios. Leaving full screen it takes the stored
                // height, entering full screen it takes the stored width.
                if (screen == SCREEN_FULLSCREEN) {
                    gotoScreenNormal();
                    ivFull.setImageResource(R.mipmap.ic_screen001);
                    mHeight = height;
                    ivBack.setVisibility(GONE);
                } else {
                    gotoScreenFullscreen();
                    ivFull.setImageResource(R.mipmap.ic_screen002);
                    mHeight = width;
                    ivBack.setVisibility(VISIBLE);
                }
                isShow = true;
                show();
                break;
            case R.id.ivBacks:
                // Back only leaves full screen; in normal mode it just raises the overlay.
                if (screen == SCREEN_FULLSCREEN) {
                    gotoScreenNormal();
                    ivFull.setImageResource(R.mipmap.ic_screen001);
                    mHeight = height;
                    ivBack.setVisibility(GONE);
                }
                isShow = true;
                show();
                break;
            case R.id.tvProportion:
                Log.e(tag, "比例");
                showRateMenu();
                break;
            case R.id.ivPlay:
                if (isPlay()) {
                    Jzvd.goOnPlayOnPause();
                } else if (state == STATE_PAUSE) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    startVideo();
                }
                break;
            case R.id.ivRefreshs:
            // These clicks are left to the host through MyListener, and they do nothing when no
            // listener is set.
            case R.id.ivToup:
            case R.id.tvReplay:
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
        }
    }


    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);

    }

    @Override
    public void setScreen(int screen) {
        super.setScreen(screen);
        Log.e("LiveFragment", "screen = " + screen);
    }

    /**
     * 设置宽和高
     */
    public void setHeight(int width, int height) {
        // Stores the normal-screen size; mHeight starts as height until the full-screen toggle
        // switches it.
        this.height = height;
        this.width = width;
        mHeight = height;
    }

    private void hideDelayed() {
        // Removing any queued hide first means the overlay hides DELAY_TIME (5000 ms) after the
        // latest call, not the first.
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    /**
     * 设置toup
     */
    public void setToup(boolean toup) {
        isToup = toup;
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // The error panel stays up until startVideo hides it.
        linError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.e(tag, "onStatePlaying");
        thumbImageView.setVisibility(GONE);
        // ivPlay's selected state mirrors playing (true) versus paused (false).
        ivPlay.setSelected(true);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.e(tag, "onStatePause");
        ivPlay.setSelected(false);
    }

    @Override
    public void startVideo() {
        // Any error panel from a previous attempt is hidden before restarting. Full screen (screen
        // 1) is this same view moved onto the window, so it plays in place there too.
        linError.setVisibility(GONE);
        super.startVideo();

    }

    /**
     * handleMessage does not check the message code, so any message sent to mHideHandler hides the
     * overlay.
     */
    public static final int WHAT_HIDE = 0;

    /**
     * Receives each new brightness from a left swipe; while it is null, nobody is told.
     */
    public OnScreenBrightnessListener mOnScreenBrightnessListener = null;


    /**
     * onScreenBrightnessListener设置setOnScreenBrightness
     */
    public interface OnScreenBrightnessListener {
        /**
         * 改变亮度的值
         *
         * @param value 亮度值
         */
        void onScreenBrightness(int value);
    }

    public void setScreenBrightness(int brightness) {
        mScreenBrightness = brightness;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    /**
     * Created with the view, so its messages run on the looper of the thread that built it.
     */
    public HideHandler mHideHandler = new HideHandler(this);


    public static class HideHandler extends Handler {
        /**
         * Held weakly so a queued hide does not keep the player reachable; if the player is gone,
         * the message is dropped.
         */
        public WeakReference<LiveVideoPlayer> controlViewWeakReference;

        public HideHandler(LiveVideoPlayer controlView) {
            controlViewWeakReference = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            final LiveVideoPlayer controlView = controlViewWeakReference.get();
            if (controlView != null) {
                controlView.isShow = false;
                controlView.show();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * ivToup's visibility stands in for whether the overlay is up, so showing an overlay that is
     * already visible does nothing, not even restart the hide timer.
     */
    private void show() {
        if (isShow) {
            if (ivToup.getVisibility() != VISIBLE) {
                // The back button appears only in full screen.
                if (screen == SCREEN_FULLSCREEN)
                    ivBack.setVisibility(VISIBLE);
                ivToup.setVisibility(VISIBLE);
                linBottom.setVisibility(VISIBLE);
                hideDelayed();
            }
        } else {
            if (ivToup.getVisibility() == VISIBLE) {
                ivBack.setVisibility(GONE);
                ivToup.setVisibility(GONE);
                linBottom.setVisibility(GONE);
            }
        }
    }

    /**
     * Receives clicks on ivRefreshs, ivToup and tvReplay.
     */
    public interface MyListener {
        void onClick(View view);
    }
}
