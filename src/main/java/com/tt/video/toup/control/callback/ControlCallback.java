package com.tt.video.toup.control.callback;

import com.tt.video.toup.entity.IResponse;

/**
 * The outcome of one control action sent to the renderer. Calls may come off the UI thread.
 */
public interface ControlCallback<T> {

    void success(IResponse<T> response);

    void fail(IResponse<T> response);
}
