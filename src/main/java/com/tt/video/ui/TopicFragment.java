/*
 * Loads the topic list lazily the first time the fragment becomes visible. It reloads from page
 * one on pull-to-refresh and fetches the next page on load-more. Each response is appended to
 * dataList, which also backs the item clicks. The inherited page counter is the only paging state:
 * the listeners change it before calling getTopic_list, which reads it both for the request and to
 * decide whether to clear the list.
 */
package com.tt.video.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.model.Response;
import com.tt.video.R;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.bean.TopicListData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.ui.topic.TopicAdapter;
import com.tt.video.ui.topic.TopicInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The discover tab's topic list, paged 12 at a time; a topic opens TopicInfoActivity with its id.
 */
public class TopicFragment extends BaseLazyFragment {

    public LRecyclerView lRecyclerView;
    public TopicAdapter mAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public List<TopicListData.ListBean> dataList = new ArrayList<>();

    public static TopicFragment newInstance() {
        Bundle args = new Bundle();

        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lrecyclerview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        lRecyclerView = contentView.findViewById(R.id.lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TopicAdapter(getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // The position indexes dataList directly, so the adapter's rows must keep dataList's
        // order; setDataList is handed the whole list on every load.
        lRecyclerViewAdapter.setOnItemClickListener((v, position) ->
                startActivity(new Intent(getActivity(), TopicInfoActivity.class)
                        .putExtra("topic_id", String.valueOf(dataList.get(position).getTopic_id()))));
        lRecyclerView.setOnRefreshListener(() -> {
            // Resetting to 1 makes the success handler clear the old rows before adding the new
            // ones.
            page = 1;
            getTopic_list();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            // Incremented before the request, which then sends the new value.
            page++;
            getTopic_list();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getTopic_list();
    }

    /**
     * 专题列表
     */
    private void getTopic_list() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size 12 must match the count given to refreshComplete and the short-page check
        // below.
        params.put("limit", String.valueOf(12));
        postDataNoLogin("topic/topic_list", params, new DialogCallback<ResponseBean<TopicListData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<TopicListData>> response) {
                // Called before the code check, so the refresh or load-more indicator stops even
                // when the server reports failure.
                lRecyclerView.refreshComplete(12);
                if (response.body().code == 1) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(response.body().data.getList());
                    mAdapter.setDataList(dataList);
                    // A short page, for example 7 rows when 12 were asked for, means the list has
                    // ended, so load-more is switched off.
                    if (response.body().data.getList().size() < 12) {
                        lRecyclerView.setNoMore(true);
                    }
                }
            }
        });
    }
}
