/*
 * Holds two integer status codes: 1 for normal and -1 for recycled (destroyed).
 */
package com.tt.video.base;

public class AppStatus {

    public static final int STATUS_NORMAL = 1;

    /**
     * 销毁
     */
    public static final int STATUS_RECYCLE = -1;


}
