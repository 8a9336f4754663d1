/*
 * Hosts two pages, TopicFragment and TopListFragment, in a NoScrollViewPager tied to a tab strip,
 * plus a search icon that opens SearchActivity. initView builds the pages through setFragment.
 * onResume rereads the stored "content" setting and recolours the tab text, skipping this when the
 * views are not bound.
 */
package com.tt.video.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.base.BaseFragment;
import com.tt.video.ui.search.SearchActivity;
import com.tt.video.ui.topic.TopListFragment;
import com.tt.video.utils.SpUtils;
import com.tt.video.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.noScrollViewPage)
    public NoScrollViewPager noScrollViewPage;
    public SimpleFragmentPagerAdapter sfpAdapter;
    /**
     * Tab labels, matched by position to fragmentList: index 0 labels TopicFragment and index 1
     * labels TopListFragment; their count also sets the offscreen page limit.
     */
    public String[] titles = {"专题","榜单"};
    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Last value read from the "content" preference in onResume; 1 selects white unselected-tab
     * text, and any other value selects color_333.
     */
    public int content;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_find;
    }

    @Override
    public void initData() {

    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setFragment();
    }
    @Override
    public void onResume() {
        super.onResume();
        // tabLayout is null before binding and after unbinding, so the recolouring is skipped
        // then.
        if (tabLayout == null) {
            return;
        }
        // The default 0 applies when nothing is stored; the cast requires the stored value to be
        // an Integer.
        content = (int) SpUtils.getInstance().get("content", 0);
        if (content == 1) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.color_ff0000));
        } else {
            tabLayout.setTabTextColors(getResources().getColor(R.color.color_333), getResources().getColor(R.color.color_ff0000));
        }

    }
    @OnClick({R.id.ivFindSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivFindSearch:
                goToActivity(SearchActivity.class);
                break;
        }
    }

    /**
     * Must run once per view, because it appends to fragmentList without clearing it first.
     */
    public void setFragment() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        fragmentList.add(TopicFragment.newInstance());
        fragmentList.add(TopListFragment.newInstance());

        sfpAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        noScrollViewPage.setAdapter(sfpAdapter);
        // Opens on index 1, the second tab (TopListFragment), rather than the first.
        noScrollViewPage.setCurrentItem(1);
        // A limit of 2 with two pages keeps both alive, so switching tabs never recreates either
        // one.
        noScrollViewPage.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(noScrollViewPage);
    }
}
