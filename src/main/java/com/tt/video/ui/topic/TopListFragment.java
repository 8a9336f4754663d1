/*
 * Fetches the ranking types from "home/top_type_list" the first time the page is shown, then
 * builds one TopListChildFragment per type in a scrollable tab pager. Each child starts on date
 * range 3 and its own type id, and TablayoutTopAdapter takes the tab titles from the same
 * dataList. onResume recolors the tab text from the saved "content" theme flag.
 */
package com.tt.video.ui.topic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.bean.TopTypeListData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.utils.SpUtils;
import com.tt.video.view.NoScrollViewPager;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopListFragment extends BaseLazyFragment {


    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.noScrollViewPage)
    public NoScrollViewPager noScrollViewPage;
    public TablayoutTopAdapter tablayoutAdapter;
    public List<Fragment> fragmentList = new ArrayList<>();
    public List<TopTypeListData.ListBean> dataList = new ArrayList<>();
    public TopListChildFragment mFragment;
    public int content;

    public static TopListFragment newInstance() {
        Bundle args = new Bundle();

        TopListFragment fragment = new TopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_toplist;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getTop_type();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before the views are bound, so the tab colors are skipped then.
        if (tabLayout == null) return;
        content = (int) SpUtils.getInstance().get("content", 0);
        if (content == 1) {
            // Selected tab text is the same red in both themes; only the unselected color changes.
            tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.color_ff0000));
        } else {
            tabLayout.setTabTextColors(getResources().getColor(R.color.color_333), getResources().getColor(R.color.color_ff0000));
        }
    }


    /**
     * 榜单类型
     */
    private void getTop_type() {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        postDataNoLogin("home/top_type_list", params, new DialogCallback<ResponseBean<TopTypeListData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<TopTypeListData>> response) {

                // Tabs are built only when the server returns code 1; otherwise the pager stays
                // empty.
                if (response.body().code == 1) {
                    dataList.clear();
                    dataList.addAll(response.body().data.getList());
                    setFragment();
                }
            }
        });
    }

    public void setFragment() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < dataList.size(); i++) {
            // Every child starts on date range 3, the third date button.
            mFragment = new TopListChildFragment(3, dataList.get(i).getType_id());
            fragmentList.add(mFragment);
        }
        tablayoutAdapter = new TablayoutTopAdapter(getChildFragmentManager(), fragmentList, dataList);
        noScrollViewPage.setAdapter(tablayoutAdapter);
        noScrollViewPage.setCurrentItem(0);
        // The offscreen limit equals the number of types, so every child page stays alive and
        // keeps its loaded list while tabs change.
        noScrollViewPage.setOffscreenPageLimit(dataList.size());
        tabLayout.setupWithViewPager(noScrollViewPage);//将tabLayout和viewpager组合起来
    }
}
