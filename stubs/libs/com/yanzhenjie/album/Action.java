// Stand-in for Album's com.yanzhenjie.album.Action: receives a picker result.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
