/*
 * Gives dialogs shared helpers: the application-wide config, an int read from preferences under
 * the key content with 0 as default, and a toast shown through the dialog's context.
 */
package com.tt.video.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tt.video.base.BaseApplication;
import com.tt.video.bean.AppConfigData;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.ToastUtils;

public class BaseDialog extends Dialog {

    public String tag = "BaseDialog";

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public AppConfigData.DataBean getConfig() {
        return BaseApplication.getInstance().getConfig();
    }

    public int getSkin() {
        // The cast assumes an Integer was saved under this key.
        return (int) SpUtils.getInstance().get("content", 0);
    }

    public void showMessage(String msg) {
        ToastUtils.getInstance(this.getContext()).showMessage(msg);
    }


}
