// Stand-in for OkGo 3's com.lzy.okgo.utils.OkLogger: writes to the Android log under the tag "OkGo".
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {
    public static void e(String msg) {
        Log.e("OkGo", msg);
    }
}
