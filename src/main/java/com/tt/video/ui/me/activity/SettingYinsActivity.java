/*
 * Shows four permission groups (phone state, location, camera, storage) as rows whose labels
 * reflect whether each group is held, and lets the user request a group that is not held by
 * tapping its row. onResume rechecks all four groups and rewrites the isHas flags and labels.
 * onViewClicked requests a group only when its flag is false, using the group's digit as the
 * request code. onRequestPermissionsResult maps that code back to the same group and updates its
 * flag and label on success. Because of this, each permissionN array, isHasN flag, tvPermissionN
 * view and request code N must stay aligned.
 */
package com.tt.video.ui.me.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.tt.video.R;
import com.tt.video.skin.BaseActivity;

public class SettingYinsActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvPermission0)
    public TextView tvPermission0;
    @BindView(R.id.tvPermission1)
    public TextView tvPermission1;
    @BindView(R.id.tvPermission2)
    public TextView tvPermission2;
    @BindView(R.id.tvPermission3)
    public TextView tvPermission3;

    /**
     * Each array is one group, and the digit in its name is the request code used for it in
     * onViewClicked and onRequestPermissionsResult.
     */
    public String permission0[] = new String[]{Manifest.permission.READ_PHONE_STATE};
    public String permission1[] = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
    public String permission2[] = new String[]{Manifest.permission.CAMERA};
    public String permission3[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Grant state for each group. A true flag makes a tap on that row do nothing; it is set from
     * PermissionUtils.checkPermissionsGroup in onResume and set to true after an all-granted
     * result.
     */
    public boolean isHas0;
    public boolean isHas1;
    public boolean isHas2;
    public boolean isHas3;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_setting_yins;
    }

    @Override
    public void initView() {
        tvTitle.setText("隐私设置");
    }

    @Override
    public void initData() {

    }

    /**
     * SettingYinsActivity_ViewBinding attaches a listener to each of these ids, and every one of
     * them forwards here.
     */
    @OnClick({R.id.linBack, R.id.linPermission0, R.id.linPermission1, R.id.linPermission2, R.id.linPermission3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.linPermission0:
                // Groups already held are not requested again, so tapping a row that shows the
                // granted label has no effect.
                if (!isHas0) {
                    PermissionUtils.requestPermissions(SettingYinsActivity.this,permission0, 0);
                }
                break;
            case R.id.linPermission1:
                if (!isHas1) {
                    PermissionUtils.requestPermissions(SettingYinsActivity.this,permission1, 1);
                }
                break;
            case R.id.linPermission2:
                if (!isHas2) {
                    PermissionUtils.requestPermissions(SettingYinsActivity.this,permission2, 2);
                }
                break;
            case R.id.linPermission3:
                if (!isHas3) {
                    PermissionUtils.requestPermissions(SettingYinsActivity.this,permission3, 3);
                }
                break;
        }
    }

    /**
     * The request code picks the group. A group counts as granted only if there are results and
     * none is PERMISSION_DENIED; an interrupted request delivers an empty grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Worked case for code 1: if grantResults is {PERMISSION_GRANTED, PERMISSION_DENIED},
            // the loop sets isAllGranted to false at the second entry and exits, so isHas1 stays
            // false and tvPermission1 keeps its text.
            boolean isAllGranted = grantResults.length > 0;
            per:
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break per;
                }
            }
            if (isAllGranted) {// 所有的权限都授予了
                showMessage("开启成功");
                isHas0 = true;
                tvPermission0.setText("已开启");
            } else {
                // On any denial the flag and label are left unchanged; the next onResume rewrites
                // them from the actual permission state.
                showMessage("因存储权限未开启，该功能无法使用，请去设置中开启。");
            }
        } else if (requestCode == 1) {
            boolean isAllGranted = grantResults.length > 0;
            per:
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break per;
                }
            }
            if (isAllGranted) {// 所有的权限都授予了
                showMessage("开启成功");
                isHas1 = true;
                tvPermission1.setText("已开启");
            } else {
                showMessage("因存储权限未开启，该功能无法使用，请去设置中开启。");
            }
        } else if (requestCode == 2) {
            boolean isAllGranted = grantResults.length > 0;
            per:
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break per;
                }
            }
            if (isAllGranted) {// 所有的权限都授予了
                showMessage("开启成功");
                isHas2 = true;
                tvPermission2.setText("已开启");
            } else {
                showMessage("因存储权限未开启，该功能无法使用，请去设置中开启。");
            }
        } else if (requestCode == 3) {
            boolean isAllGranted = grantResults.length > 0;
            per:
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break per;
                }
            }
            if (isAllGranted) {// 所有的权限都授予了
                showMessage("开启成功");
                isHas3 = true;
                tvPermission3.setText("已开启");
            } else {
                showMessage("因存储权限未开启，该功能无法使用，请去设置中开启。");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs on every resume, so grants or revocations made elsewhere while this
        // screen was hidden show up here. It overwrites whatever flags onRequestPermissionsResult
        // had set.
        isHas0 = PermissionUtils.checkPermissionsGroup(SettingYinsActivity.this,permission0);
        isHas1 = PermissionUtils.checkPermissionsGroup(SettingYinsActivity.this,permission1);
        isHas2 = PermissionUtils.checkPermissionsGroup(SettingYinsActivity.this,permission2);
        isHas3 = PermissionUtils.checkPermissionsGroup(SettingYinsActivity.this,permission3);

        // Both branches set the text, so no label keeps a state left over from an earlier check.
        if (isHas0) {
            tvPermission0.setText("已开启");
        }else{
            tvPermission0.setText("未开启");
        }
        if (isHas1) {
            tvPermission1.setText("已开启");
        }else{
            tvPermission1.setText("未开启");
        }
        if (isHas2) {
            tvPermission2.setText("已开启");
        }else{
            tvPermission2.setText("未开启");
        }
        if (isHas3) {
            tvPermission3.setText("已开启");
        }else{
            tvPermission3.setText("未开启");
        }
    }
}
