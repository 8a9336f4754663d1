/*
 * Fetches the channel list once in initData. setFragment then builds one child fragment per
 * channel, in list order, and hands both lists to the pager adapter, whose tabs TabLayout mirrors.
 * fragmentList and dataList must stay the same length and order, since the adapter receives them
 * side by side and matches them by position.
 */
package com.tt.video.ui.sys;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.tt.video.R;
import com.tt.video.base.BaseFragment;
import com.tt.video.bean.ChannelData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The news channels: one tab per channel of index/channel_list. A channel with a url shows that
 * page (SysChildFragment1); the others show the content feed of their id (SysChildFragment).
 */
public class SysFragment extends BaseFragment {

    public TabLayout tabLayout;
    public NoScrollViewPager noScrollViewPage;
    public List<Fragment> fragmentList = new ArrayList<>();
    public List<ChannelData.ListBean> dataList = new ArrayList<>();

    public static SysFragment newInstance() {
        Bundle args = new Bundle();

        SysFragment fragment = new SysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_toplist;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tabLayout = contentView.findViewById(R.id.tabLayout);
        noScrollViewPage = contentView.findViewById(R.id.noScrollViewPage);
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The request takes no filter, so this single empty-keyed entry is all the map holds when
        // it is handed to postDataNoLogin.
        params.put("", "");
        postDataNoLogin("index/channel_list", params, new DialogCallback<ResponseBean<ChannelData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelData>> response) {
                if (response.body().code == 1) {
                    // Cleared before adding, so a repeated load replaces the channels instead of
                    // appending duplicates.
                    dataList.clear();
                    dataList.addAll(response.body().data.getList());
                    setFragment();
                }
            }
        });
    }

    public void setFragment() {
        // Rebuilt from scratch so it stays aligned, index by index, with the dataList just
        // replaced.
        fragmentList.clear();
        for (ChannelData.ListBean channel : dataList) {
            // A null or empty url picks the content-feed fragment keyed by channel id; any other
            // url is shown as a page.
            fragmentList.add(TextUtils.isEmpty(channel.getUrl())
                    ? SysChildFragment.newInstance(channel.getId())
                    : SysChildFragment1.newInstance(channel.getUrl()));
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        noScrollViewPage.setAdapter(new TablayoutSysAdapter(getChildFragmentManager(), fragmentList, dataList));
        // The limit equals the channel count, so no channel fragment is destroyed when swiped
        // away; with 8 channels the limit is 8.
        noScrollViewPage.setOffscreenPageLimit(dataList.size());
        // Called after setAdapter, so the tabs are built from the adapter just set.
        tabLayout.setupWithViewPager(noScrollViewPage);
    }
}
