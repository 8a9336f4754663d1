/*
 * Shows a full-screen, non-cancelable message dialog with three buttons and reports which one was
 * tapped. showDialog stores the text and listener in static fields and then builds the dialog,
 * whose constructor reads that text, so the static must be set before construction. A tap passes
 * 0, 1 or 2 to the listener and closes the dialog; on dismiss the static listener is cleared if it
 * is still the one this call set.
 */
package com.tt.video.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tt.video.R;

@SuppressLint("NonConstantResourceId")
public class PermissionDialog extends BaseDialog {

    @BindView(R.id.tvDialogContent)
    public TextView tvContent;

    /**
     * Shared by every instance, so a second showDialog replaces the listener that the first
     * dialog's buttons call.
     */
    public static MyListener listener;
    public static String content;


    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);
        ButterKnife.bind(this);
        // Back presses and outside taps do nothing; only the buttons can close it.
        setCancelable(false);
        tvContent.setText(content);
    }

    public static void showDialog(Activity activity, String content, MyListener l) {
        // Returns without showing when there is no live activity to attach the window to.
        if (activity == null || activity.isFinishing()) return;
        PermissionDialog.content = content;

        listener = l;
        BaseDialog permissionDialog = new PermissionDialog(activity);
        // Once dismissed, the dialog lets go of its listener and so of the listener's activity.
        permissionDialog.setOnDismissListener(dialog -> {
            if (listener == l) {
                listener = null;
            }
        });
        permissionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        permissionDialog.show();
    }




    @OnClick({R.id.tvDialogConfirm, R.id.tvDialogCancel, R.id.tvDialogAgain})
    public void onViewClicked(View view) {
        // When listener is null the tap does nothing and the dialog stays open.
        switch (view.getId()) {
            case R.id.tvDialogConfirm:
                if (listener != null) {
                    listener.onClick(0);
                    dismiss();
                }
                break;
            case R.id.tvDialogCancel:
                if (listener != null) {
                    listener.onClick(1);
                    dismiss();
                }
                break;
            case R.id.tvDialogAgain:
                if (listener != null) {
                    listener.onClick(2);
                    dismiss();
                }
                break;
        }
    }

    public interface MyListener {
        void onClick(int type);
    }
}
