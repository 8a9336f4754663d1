package com.tt.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tt.video.bean.AppConfigData;
import com.tt.video.skin.MainBaseActivity;
import com.tt.video.ui.FindFragment;
import com.tt.video.ui.HomeFragment;
import com.tt.video.ui.LiveFragment;
import com.tt.video.ui.LiveLeboFragment;
import com.tt.video.ui.MeFragment;
import com.tt.video.ui.sys.SysFragment;

import butterknife.OnClick;

/**
 * The main screen: six tab rows under the top-level fragments. Each row follows a flag of the
 * config's nav_list: index (home), video (live TV with DLNA casting), find, tv (live TV with Lebo
 * casting), shua (news channels) and mine; vip has no screen. A fragment is made on its first visit
 * and kept, hidden, while another tab shows.
 */
public class MainActivity extends MainBaseActivity implements HomeFragment.MyListener {

    public LinearLayout linMain;
    public LinearLayout linMain0, linMain1, linMain2, linMain3, linMain4, linMain5;
    public ImageView ivMain0, ivMain1, ivMain2, ivMain3, ivMain4, ivMain5;
    public TextView tvMain0, tvMain1, tvMain2, tvMain3, tvMain4, tvMain5;

    public LinearLayout[] rows;
    public ImageView[] icons;
    public TextView[] labels;
    public Fragment[] fragments = new Fragment[6];
    public int current = -1;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        rows = new LinearLayout[]{linMain0, linMain1, linMain2, linMain3, linMain4, linMain5};
        icons = new ImageView[]{ivMain0, ivMain1, ivMain2, ivMain3, ivMain4, ivMain5};
        labels = new TextView[]{tvMain0, tvMain1, tvMain2, tvMain3, tvMain4, tvMain5};
    }

    @Override
    public void initData() {
        // Without a config (its request failed) every tab shows.
        AppConfigData.DataBean.NavListBean nav = getConfig() == null ? null : getConfig().getNav_list();
        int[] flags = nav == null ? new int[]{1, 1, 1, 1, 1, 1}
                : new int[]{nav.getIndex(), nav.getVideo(), nav.getFind(), nav.getTv(), nav.getShua(), nav.getMine()};
        int first = -1;
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(flags[i] == 1 ? View.VISIBLE : View.GONE);
            if (first == -1 && flags[i] == 1) {
                first = i;
            }
        }
        if (current == -1 && first != -1) {
            select(first);
        }
    }

    public Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return LiveFragment.newInstance();
            case 2:
                return FindFragment.newInstance();
            case 3:
                return LiveLeboFragment.newInstance();
            case 4:
                return SysFragment.newInstance();
            default:
                return MeFragment.newInstance();
        }
    }

    /** Shows the tab's fragment, hides the one before it and marks the tab's row. */
    public void select(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != -1) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.frameMain, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
        for (int i = 0; i < rows.length; i++) {
            icons[i].setSelected(i == index);
            labels[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_ff0000 : R.color.color_333));
        }
    }

    @OnClick({R.id.linMain0, R.id.linMain1, R.id.linMain2, R.id.linMain3, R.id.linMain4, R.id.linMain5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linMain0:
                select(0);
                break;
            case R.id.linMain1:
                select(1);
                break;
            case R.id.linMain2:
                select(2);
                break;
            case R.id.linMain3:
                select(3);
                break;
            case R.id.linMain4:
                select(4);
                break;
            case R.id.linMain5:
                select(5);
                break;
        }
    }

    /** The recommend page's topics menu: the discover tab. */
    @Override
    public void onTopicMenuClick() {
        select(2);
    }

    /** The recommend page's TV menu: the live-TV tab. */
    @Override
    public void onLiveTvMenuClick() {
        select(3);
    }
}
