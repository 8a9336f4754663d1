// Stand-in for the Aliyun player demo's com.aliyun.player.aliyunplayerbase.util.ScreenUtils: screen width
// and which half of the screen an x coordinate falls in, from the display metrics.
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isInLeft(Context context, int x) {
        return x < getWidth(context) / 2;
    }

    public static boolean isInRight(Context context, int x) {
        return x > getWidth(context) / 2;
    }
}
