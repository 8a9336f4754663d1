// Stand-in for the Lebo cast SDK's com.hpplay.sdk.source.api.LelinkSourceSDK: a pretend TV. Binding
// succeeds, browsing finds one receiver, and what is cast is remembered (getPlayingUrl()) while the
// player listener hears loading/start/pause/seek/stop, and the end or an error of playback when a
// test makes the TV report one. Listener calls arrive on the main looper.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Collections;

public class LelinkSourceSDK {
    private static final String RECEIVER_NAME = "Living-room TV (stand-in)";
    private static final int BROWSE_SUCCESS = 1;
    private static final int CONNECT_TYPE = 1;
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final LelinkServiceInfo receiver = new LelinkServiceInfo(RECEIVER_NAME);
    private final CastBean bean = new CastBean();
    private IBindSdkListener bindListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private volatile String playingUrl;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    public void bindSdk() {
        IBindSdkListener l = bindListener;
        if (l != null) post(() -> l.onBindCallback(true));
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
        return this;
    }

    public LelinkSourceSDK setConnectListener(IConnectListener listener) {
        connectListener = listener;
        return this;
    }

    public LelinkSourceSDK setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
        return this;
    }

    /** Reports the one stand-in receiver. */
    public void startBrowse() {
        IBrowseListener l = browseListener;
        if (l != null) post(() -> l.onBrowse(BROWSE_SUCCESS, Collections.singletonList(receiver)));
    }

    public void stopBrowse() {
    }

    public void connect(LelinkServiceInfo info) {
        IConnectListener l = connectListener;
        if (l != null) post(() -> l.onConnect(info, CONNECT_TYPE));
    }

    public boolean disconnect(LelinkServiceInfo info) {
        playingUrl = null;
        IConnectListener l = connectListener;
        if (l != null) post(() -> l.onDisconnect(info, 0, 0));
        return true;
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        playingUrl = info.url != null ? info.url : info.localPath;
        player(l -> {
            l.onLoading(bean);
            l.onStart(bean);
        });
    }

    public void pause() {
        player(l -> l.onPause(bean));
    }

    public void resume() {
        player(l -> l.onStart(bean));
    }

    /** Seeks to the given second; the receiver reports the new position with an unknown (0) duration. */
    public void seekTo(int seconds) {
        player(l -> {
            l.onSeekComplete(bean, seconds);
            l.onPositionUpdate(bean, 0, seconds);
        });
    }

    public void stopPlay() {
        playingUrl = null;
        player(l -> l.onStop(bean));
    }

    /** The TV reports that what it plays has reached its end. */
    public void completePlay() {
        player(l -> l.onCompletion(bean, 0));
    }

    /** The TV reports that it cannot play what it was sent, and plays nothing. */
    public void failPlay() {
        playingUrl = null;
        player(l -> l.onError(bean, 0, 0));
    }

    /** The URL or local path the TV is playing now: set by startPlayMedia, cleared by stopPlay, disconnect and failPlay. */
    public String getPlayingUrl() {
        return playingUrl;
    }

    private void player(java.util.function.Consumer<INewPlayerListener> call) {
        INewPlayerListener l = playerListener;
        if (l != null) post(() -> call.accept(l));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
