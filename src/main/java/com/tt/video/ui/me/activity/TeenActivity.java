/*
 * Lets the user switch a teen mode on or off, keeping it as the value under key teen_privacy
 * through SpUtils, where a non-empty value means on. setTextBg reads that value into isPrivacy and
 * styles the checkbox image and the confirm button. Tapping the checkbox flips isAgree. The
 * confirm button acts only while isAgree is true: it opens a dialog whose confirm callback writes
 * the new value and flips isPrivacy. The terms text opens HtmlTXTActivity with a title and a
 * relative url.
 */
package com.tt.video.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.video.R;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.SpUtils;
import com.tt.video.view.IAlertDialog;

@SuppressLint("NonConstantResourceId")
public class TeenActivity extends BaseActivity {

    @BindView(R.id.ivPrivacy)
    public ImageView ivPrivacy;
    @BindView(R.id.tvConfirm)
    public TextView tvConfirm;
    /**
     * Whether the terms checkbox is ticked. setTextBg starts it equal to isPrivacy, so a screen
     * opened with the mode on shows the box already ticked.
     */
    public boolean isAgree;

    public boolean isPrivacy;//是否开启了

    @Override
    public int setCotentLayout() {
        return R.layout.activity_teen;
    }

    @Override
    public void initView() {
        setTextBg();
    }

    private void setTextBg() {
        // The mode counts as on whenever the string form of the stored value is non-empty, so
        // storing the empty string is what turns it off.
        isPrivacy = !TextUtils.isEmpty(String.valueOf(SpUtils.getInstance().get("teen_privacy", "")));
        isAgree = isPrivacy;
        if (isPrivacy) {
            ivPrivacy.setImageResource(R.mipmap.ico_chosen);
            tvConfirm.setText("关闭");
            tvConfirm.setBackgroundResource(R.drawable.shape_red_6);
            tvConfirm.setTextColor(getResources().getColor(R.color.white));
        } else {
            ivPrivacy.setImageResource(R.mipmap.ico_chose);
            tvConfirm.setText("开启");
            tvConfirm.setBackgroundResource(R.drawable.shape_f1_6);
            tvConfirm.setTextColor(getResources().getColor(R.color.color_333));
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivPrivacy, R.id.tvConfirm, R.id.linBack, R.id.tvPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPrivacy:
                // Toggling the checkbox only marks the terms agreed; the stored value changes when
                // the confirm dialog is accepted.
                isAgree = !isAgree;
                if (isAgree) {
                    ivPrivacy.setImageResource(R.mipmap.ico_chosen);
                    if (isPrivacy) {
                        tvConfirm.setBackgroundResource(R.drawable.shape_red_6);
                    } else {
                        tvConfirm.setBackgroundResource(R.drawable.shape_ff0000_6);
                    }
                    tvConfirm.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ivPrivacy.setImageResource(R.mipmap.ico_chose);
                    tvConfirm.setBackgroundResource(R.drawable.shape_f1_6);
                    tvConfirm.setTextColor(getResources().getColor(R.color.color_333));
                }
                break;
            case R.id.tvConfirm:
                // Without the tick, nothing changes and only a prompt is shown.
                if (!isAgree) {
                    showMessage("请您同意使用条款");
                    return;
                }
                if (isPrivacy) {
                    // Nothing is stored until the dialog's confirm action runs this callback, so
                    // dismissing the dialog leaves isPrivacy and the stored value unchanged.
                    // isAgree is not reset afterwards, so the user can switch the mode back
                    // without ticking the box again.
                    IAlertDialog.showDialog(TeenActivity.this,"提示","确认关闭青少年模式吗？","确认",(dialog, which) -> {
                        isPrivacy = false;
                        SpUtils.getInstance().put("teen_privacy", "");
                        tvConfirm.setText("开启");
                        tvConfirm.setBackgroundResource(R.drawable.shape_ff0000_6);
                        tvConfirm.setTextColor(getResources().getColor(R.color.white));
                    });
                } else {
                    IAlertDialog.showDialog(TeenActivity.this,"提示","确认开启青少年模式吗？","确认",(dialog, which) -> {
                        isPrivacy = true;
                        SpUtils.getInstance().put("teen_privacy", "teen_privacy");
                        tvConfirm.setText("关闭");
                        tvConfirm.setBackgroundResource(R.drawable.shape_ff0000_6);
                        tvConfirm.setTextColor(getResources().getColor(R.color.white));
                    });
                }
                break;
            case R.id.tvPrivacy:
                // The url extra is a relative path; HtmlTXTActivity receives it together with the
                // title extra.
                startActivity(new Intent(TeenActivity.this, HtmlTXTActivity.class).putExtra("title", "青少年模式功能使用条款").putExtra("url", "index/teenage"));
                break;
            case R.id.linBack:
                finish();
                break;
            default:
                break;
        }
    }
}
