/*
 * A singleton that holds the application context of the last non-null context passed to
 * getInstance, and the toast shown last. showMessage cancels that toast before it shows the new
 * one.
 */
package com.tt.video.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/** One reusable Toast, so a new message replaces the one on screen. */
public class ToastUtils {

    @SuppressLint("StaticFieldLeak")
    private static ToastUtils instance;

    private Context context;
    private Toast toast;

    public static synchronized ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils();
        }
        // A null context keeps the context stored earlier; if none was ever stored, showMessage
        // does nothing.
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void showMessage(String message) {
        if (context == null) {
            return;
        }
        toastCancel();
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void toastCancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
