/*
 * Home screen with a scrollable tab strip over a pager of category pages from the server, plus
 * search, history and cache buttons. initData posts to "type/top_type". On success code 1, the
 * returned categories go into dataList with a fixed first entry prepended, and setFragment
 * rebuilds one page per entry, with RecommendFragment first. The attached activity is held as
 * MyListener and receives the recommend page's two menu clicks. onResume restyles the tabs, top
 * bar and search box from the stored "content" setting.
 */
package com.tt.video.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.R;
import com.tt.video.base.BaseFragment;
import com.tt.video.bean.TopTypeData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.ui.home.MovieFragment;
import com.tt.video.ui.home.RecommendFragment;
import com.tt.video.ui.home.TablayoutHomeAdapter;
import com.tt.video.ui.me.activity.HistoryActivity;
import com.tt.video.ui.search.SearchActivity;
import com.tt.video.utils.SpUtils;
import com.tt.video.videodownload.CacheActivity;
import com.tt.video.view.NoScrollViewPager;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    @BindView(R.id.noScrollViewPage)
    public NoScrollViewPager noScrollViewPage;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.vTop)
    public View vTop;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;

    public List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Drives both pages and tabs: index 0 is the locally added entry, and each later index is a
     * server category whose type id, name and extend are passed to its MovieFragment.
     */
    public List<TopTypeData.ListBean> dataList = new ArrayList<>();
    public int content;
    public MyListener myListener;
    private void getTop_type() {
        HashMap<String, String> map = new HashMap<>();

        map.put("", "");
        postDataNoLogin("type/top_type", map, new DialogCallback<ResponseBean<TopTypeData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<TopTypeData>> response) {
                // Only code 1 updates anything; any other code leaves dataList and the pages as
                // they were.
                if (response.body().code == 1) {
                    // Clearing first keeps repeated responses from piling up entries.
                    dataList.clear();
                    dataList.addAll(response.body().data.getList());
                    // Inserted after the server items so it always sits at index 0, where
                    // setFragment places RecommendFragment.
                    dataList.add(0,new TopTypeData.ListBean("推荐"));
                    setFragment();
                }

            }
        });
    }
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_home;
    }

    @Override
    public void initData() {
        getTop_type();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // With an empty dataList this builds no pages; a successful getTop_type response calls
        // setFragment again to fill them.
        setFragment();
    }

    @OnClick({R.id.ivMainCache, R.id.ivMainHistory, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                goToActivity(SearchActivity.class);

                break;
            case R.id.ivMainHistory:
                goToActivity(HistoryActivity.class);
                break;
            case R.id.ivMainCache:
                goToActivity(CacheActivity.class);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the views are unbound.
        if (tabLayout == null) {
            return;
        }
        content = (int) SpUtils.getInstance().get("content", 0);
        // Value 1 selects white tab text, a black top bar and the shape_212330_100 search
        // background; any other value selects the color_333 text and the other two drawables.
        if (content == 1) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.color_ff0000));
            vTop.setBackgroundColor(getResources().getColor(R.color.black));
            tvSearch.setBackgroundResource(R.drawable.shape_212330_100);
        } else {
            tabLayout.setTabTextColors(getResources().getColor(R.color.color_333), getResources().getColor(R.color.color_ff0000));
            vTop.setBackgroundResource(R.drawable.shape_jb_d1f6dc);
            tvSearch.setBackgroundResource(R.drawable.shape_f5f7f9_100);
        }

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement MyListener.
        myListener= (MyListener) activity;
    }

    /**
     * Rebuilds every page from dataList on each call, which can happen once from initView and
     * again after the request.
     */
    public void setFragment() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        RecommendFragment recommendFragment = RecommendFragment.newInstance();
        // Relays the recommend page's menu clicks to the host and does nothing when no host
        // listener is set.
        recommendFragment.setMyListener(new RecommendFragment.MyListener() {
            @Override
            public void onTopicMenuClick() {
                if (myListener != null) {
                    myListener.onTopicMenuClick();
                }
            }

            @Override
            public void onLiveTvMenuClick() {
                if (myListener != null) {
                    myListener.onLiveTvMenuClick();
                }
            }
        });
        // Clearing prevents duplicate pages when setFragment runs more than once.
        fragmentList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // Position 0 always gets the recommend page; for example, with three server categories
            // dataList has 4 entries, giving RecommendFragment plus 3 MovieFragments.
            if (i == 0) {
                fragmentList.add(recommendFragment);
            } else {
                fragmentList.add(MovieFragment.newInstence(String.valueOf(dataList.get(i).getType_id()),dataList.get(i).getType_name(),dataList.get(i).getExtend()));
            }
        }
        TablayoutHomeAdapter tablayoutAdapter = new TablayoutHomeAdapter(getChildFragmentManager(), fragmentList, dataList);
        noScrollViewPage.setAdapter(tablayoutAdapter);
        noScrollViewPage.setCurrentItem(0);
        // Keeps every page in memory, so switching tabs never recreates a category page.
        noScrollViewPage.setOffscreenPageLimit(dataList.size());
        tabLayout.setupWithViewPager(noScrollViewPage);
    }
    /**
     * Implemented by the host activity to receive the recommend page's topic and live-TV menu
     * clicks.
     */
    public interface MyListener{
        void onTopicMenuClick();
        void onLiveTvMenuClick();
    }
}
