package com.tt.video.ui.video.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.video.R;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.me.activity.ToupHelpActivity;

/**
 * Static guide screen. It loads no data; it sets its title, closes when back is tapped and opens the
 * cast helper, ToupHelpActivity, from its 投屏助手 row.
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


    @OnClick({R.id.linBack, R.id.tvHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.tvHelp:
                goToActivity(ToupHelpActivity.class);
                break;
        }
    }
}
