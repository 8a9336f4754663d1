package com.tt.video.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's confirm dialog: title, message, a cancel button and a confirm button that calls the
 * listener. The context must be an activity with an AppCompat theme.
 */
public class IAlertDialog {

    public interface OnRightBtListener {
        void onRightClick(DialogInterface dialog, int which);
    }

    public static void showDialog(Context context, String title, String message, String confirmText,
                                  OnRightBtListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onRightClick(dialog, which);
                    }
                })
                .show();
    }
}
