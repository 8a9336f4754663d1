package com.tt.video.skin.listener;

/**
 * Progress of SkinManager.load(path, listener); all three run on the caller's thread.
 */
public interface ILoaderListener {

    void onStart();

    void onSuccess();

    void onFailed();
}
