// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer, the player engine: it decodes and
// draws nothing. It keeps the state, the source, a duration and the position, which advances with the
// clock (times the speed) through a main-looper Handler while started, and reports what a real engine
// reports: prepared, state changes, the position every second, completion at the end, and an error
// for a source without an address. Every source lasts DURATION_MS. Calls come on the main looper.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    public static final int DURATION_MS = 45 * 60 * 1000;
    private static final int TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private UrlSource source;
    private int state = idle;
    private long position;
    private long tickedAt;
    private float speed = 1f;
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnStateChangedListener onStateChanged;
    private OnErrorListener onError;

    AliPlayer() {
    }

    public void setDataSource(UrlSource source) {
        stop();
        this.source = source;
        position = 0;
        setState(idle);
    }

    /** Prepares the source on the next turn of the looper. */
    public void prepare() {
        handler.post(() -> {
            if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
                setState(error);
                if (onError != null) onError.onError(new ErrorInfo("no source to play"));
                return;
            }
            setState(prepared);
            if (onPrepared != null) onPrepared.onPrepared();
        });
    }

    public void start() {
        if (state == prepared || state == paused || state == completion) {
            if (state == completion) position = 0;
            tickedAt = SystemClock.uptimeMillis();
            setState(started);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        if (state == started) {
            advance();
            handler.removeCallbacks(tick);
            setState(paused);
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (state != idle && state != stopped) setState(stopped);
    }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, DURATION_MS));
        tickedAt = SystemClock.uptimeMillis();
        report();
    }

    public long getDuration() {
        return source == null || state == idle || state == error ? 0 : DURATION_MS;
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo((int) getDuration());
    }

    public void setSpeed(float speed) {
        advance();
        this.speed = speed;
    }

    /** How the picture fills the view: nothing is drawn, so the mode is only accepted. */
    public void setScaleMode(ScaleMode scaleMode) {
    }

    /** Nothing is drawn, so the surface is only accepted. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        source = null;
        onPrepared = null;
        onInfo = null;
        onStateChanged = null;
        onError = null;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    private void tick() {
        advance();
        report();
        if (position >= DURATION_MS) {
            setState(completion);
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (state == started) position = Math.min(DURATION_MS, position + (long) ((now - tickedAt) * speed));
        tickedAt = now;
    }

    private void report() {
        if (onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (onStateChanged != null) onStateChanged.onStateChanged(newState);
    }
}
