/*
 * Adds a blocking progress dialog to JsonCallback's parsing: onStart shows it and onFinish
 * dismisses it.
 */
package com.tt.video.callbck;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.request.base.Request;

/** A JsonCallback that shows a progress dialog on the activity while the request runs. */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog dialog;

    public DialogCallback(Activity activity) {
        super(activity);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // No dialog is made for a missing or finishing activity; onFinish then sees null and does
        // nothing.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("请求网络中...");
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        // The isShowing check skips a dialog that is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
