/*
 * Lets the user pick where downloads are stored. On each resume it reads the cache_ads flag and
 * marks one of two rows as chosen. A tap on the other row stores the new value, calls initApp,
 * returns the value to the caller as an extra and closes the screen. A tap on the row already
 * chosen does nothing.
 */
package com.tt.video.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.SpUtils;

public class SettingCacheActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivCache0)
    public ImageView ivCache0;
    @BindView(R.id.ivCache1)
    public ImageView ivCache1;
    /**
     * 1 means the first row (app storage) and 0 the second; it is refilled from storage on each
     * resume.
     */
    public int cache_ads;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_setting_cache;
    }

    @Override
    public void initView() {
        tvTitle.setText("下载存储位置");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        cache_ads = (int) SpUtils.getInstance().get("cache_ads", 1);

        // Only 0 selects the second row; any other stored value shows the first row as chosen.
        if (cache_ads == 0) {
            ivCache0.setImageResource(R.mipmap.ic_chose48);
            ivCache1.setImageResource(R.mipmap.ic_chosen48);
        } else {
            ivCache0.setImageResource(R.mipmap.ic_chosen48);
            ivCache1.setImageResource(R.mipmap.ic_chose48);
        }
    }

    @OnClick({R.id.linBack, R.id.linCache0, R.id.linCache1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.linCache0:
                // The guard skips the write, initApp, result and finish when this row is already
                // chosen.
                if (cache_ads != 1) {
                    cache_ads = 1;
                    ivCache0.setImageResource(R.mipmap.ic_chosen48);
                    ivCache1.setImageResource(R.mipmap.ic_chose48);
                    SpUtils.getInstance().put("cache_ads", cache_ads);
                    BaseApplication.getInstance().initApp();
                    // Returns result code 16 plus the new value; SettingActivity checks only the
                    // request code and reads the cache_ads extra.
                    setResult(16, new Intent().putExtra("cache_ads", cache_ads));
                    finish();
                }
                break;
            case R.id.linCache1:
                if (cache_ads != 0) {
                    cache_ads = 0;
                    ivCache0.setImageResource(R.mipmap.ic_chose48);
                    ivCache1.setImageResource(R.mipmap.ic_chosen48);
                    SpUtils.getInstance().put("cache_ads", cache_ads);
                    BaseApplication.getInstance().initApp();
                    setResult(16, new Intent().putExtra("cache_ads", cache_ads));
                    finish();
                }
                break;
        }
    }

}
