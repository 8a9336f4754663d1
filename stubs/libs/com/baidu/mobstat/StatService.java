// Stand-in for Baidu Mobstat's com.baidu.mobstat.StatService (usage statistics). The served
// mtj-sdk 4.0.7.6 jar is built for Android's dex and fails JVM bytecode verification, so it cannot
// load here. A statistics service reports to a remote server: this stand-in only records consent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean authorized;

    public static void setAuthorizedState(Context context, boolean isAuthorized) {
        authorized = isAuthorized;
    }

    /** Starts reporting; nothing is reported before the user authorised it. */
    public static void start(Context context) {
        if (!authorized) {
            return;
        }
    }
}
