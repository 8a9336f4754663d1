/*
 * Splits long messages into 2000-character pieces so that none is cut by the logger's line limit.
 */
package com.tt.video.utils;

import android.util.Log;

public class LogLongUtils {

    public static int LOG_MAXLENGTH = 2000;

    public static void e(String tag, String msg) {

        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续重复截取并输出
            if (strLength > end) {
                // Example with 4500 chars: tag0 gets 0 to 2000, tag1 gets 2000 to 4000, and the
                // plain tag gets 4000 to 4500. After 100 full pieces (200000 chars) the loop ends,
                // and any remaining text is not logged.
                Log.e(tag + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(tag, msg.substring(start, strLength));
                break;
            }
        }
    }

}
