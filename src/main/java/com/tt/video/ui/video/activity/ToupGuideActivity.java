package com.tt.video.ui.video.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.video.R;
import com.tt.video.skin.BaseActivity;

/**
 * Static guide screen. It loads no data; it only sets its title and closes when back is tapped.
 */
public class ToupGuideActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_toup_guide;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("投屏引导");
    }


    @OnClick(R.id.linBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
        }
    }
}
