/*
 * Shows a static help screen that only sets its title and closes when the back row is tapped.
 */
package com.tt.video.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.video.R;
import com.tt.video.skin.BaseActivity;

public class ToupHelpActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_toup_help;
    }

    @Override
    public void initView() {
        tvTitle.setText("投屏助手");
    }

    @Override
    public void initData() {

    }

    /**
     * Only linBack is bound to this method, so the default branch is never reached through this
     * binding.
     */
    @OnClick({R.id.linBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            default:
                break;
        }
    }
}
