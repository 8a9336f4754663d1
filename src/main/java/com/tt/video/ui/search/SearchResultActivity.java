/*
 * Runs a paged keyword search and lists the results; each result can open a detail screen or a
 * full episode picker. initView reads the keyword and builds the list, and initData fires the
 * first request. Refresh and load-more change the page counter and then call the same request
 * method, which resets or extends dataList. Click handlers in the result adapter report a row
 * position and, for episode cells, a cell index. The activity turns these into type, vod_id and
 * nid extras for VideoInfoLeboActivity.
 */
package com.tt.video.ui.search;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.model.Response;
import com.tt.video.Interface.OnSearchResuktClickListener;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.bean.SearchData;
import com.tt.video.bean.SearchListData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.emptyView)
    public View mEmptyView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    /**
     * Holds the activity itself and is used as the Context for every Intent built inside the
     * anonymous listener below.
     */
    public SearchResultActivity TAG = this;
    public SearchResultAdapter mAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;

    public String keyword;

    /**
     * Collects results across pages; page 1 replaces it and later pages append to it.
     */
    public List<SearchData> dataList = new ArrayList<>();

    /**
     * Written just before each launch and sent as extras. Type 0 with nid 0 is used for
     * whole-title clicks, and type 1 with an episode nid is used for episode clicks.
     */
    public int type, vod_id, nid;


    @Override
    public void initView() {
        keyword = getIntent().getStringExtra("keyword");
        tvTitle.setText(keyword);
        setAdapter();
    }

    @Override
    public void initData() {
        getSerarch();
    }

    @Override
    public int setCotentLayout() {
        return R.layout.activity_search_result;
    }


    private void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list shows mEmptyView whenever the adapter has no rows, for example when the search
        // finds nothing.
        lRecyclerView.setEmptyView(mEmptyView);
        ivEmpty.setImageResource(R.mipmap.img_nothing);
        tvEmpty.setText("没有数据");
        mAdapter = new SearchResultAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Setting page back to 1 makes the response handler clear dataList, so a refresh replaces
        // the rows instead of adding duplicates.
        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getSerarch();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            getSerarch();
        });
        mAdapter.setOnSearchResuktClickListener(new OnSearchResuktClickListener() {
            @Override
            public void onVideoInfoClick(View view, int position) {
                type=0;
                vod_id = dataList.get(position).getVod_id();
                nid=0;
                startActivity(new Intent(TAG, VideoInfoLeboActivity.class)
                        .putExtra("type", type)
                        .putExtra("vod_id", String.valueOf(vod_id)).
                                putExtra("nid", nid));
            }

            @Override
            public void onVideoSelectClick(View view, int position, int select) {
                // Always reads the first play list of the row. The adapter only shows clickable
                // cells when that list exists.
                List<SearchData.VodPlayListBean.UrlsBean> urls = mAdapter.getDataList().get(position).getVod_play_list().get(0).getUrls();
                // With more than six episodes, the cells are remapped. Example with 10 urls:
                // select 0 and 1 give indexes 0 and 1, select 2 opens the picker, and select 3, 4
                // and 5 give indexes 7, 8 and 9. These match the labels 8, 9 and 10 drawn by
                // SearchResultUrlsAdapter.
                if (urls.size() > 6) {
                    // Cells: first two episodes, "..." opens the full list, then the last three
                    switch (select) {
                        case 0:
                        case 1:
                            nid = urls.get(select).getNid();
                            break;
                        case 2:
                            // Sends the whole url list as a Serializable extra so the picker can
                            // number every episode; returns so no detail screen opens here.
                            startActivity(new Intent(TAG, SearchSelectActivity.class)
                                    .putExtra("vod_id", String.valueOf(mAdapter.getDataList().get(position).getVod_id()))
                                    .putExtra("urls", (Serializable) urls));
                            return;
                        case 3:
                            nid = urls.get(urls.size() - 3).getNid();
                            break;
                        case 4:
                            nid = urls.get(urls.size() - 2).getNid();
                            break;
                        case 5:
                            nid = urls.get(urls.size() - 1).getNid();
                            break;
                        default:
                            nid = 0;
                            break;
                    }
                    // Covers the default branch and any episode whose nid is 0; in both cases
                    // nothing is launched.
                    if (nid == 0) return;
                    type = 1;
                    vod_id = mAdapter.getDataList().get(position).getVod_id();
                } else {
                    // With six or fewer episodes every cell is shown in order, so select is used
                    // directly as the url index.
                    type = 1;
                    vod_id = mAdapter.getDataList().get(position).getVod_id();
                    nid = urls.get(select).getNid();
                }
                startActivity(new Intent(TAG, VideoInfoLeboActivity.class)
                        .putExtra("type", type)
                        .putExtra("vod_id", String.valueOf(vod_id)).
                                putExtra("nid", nid));
            }

            @Override
            public void onPlayClick(View view, int position) {
                type = 0;
                vod_id = dataList.get(position).getVod_id();
                nid = 0;
                startActivity(new Intent(TAG, VideoInfoLeboActivity.class)
                        .putExtra("type", type)
                        .putExtra("vod_id", String.valueOf(vod_id)).
                                putExtra("nid", nid));
            }

            @Override
            public void onDownloadClick(View view, int position) {
                showMessage("暂未开发");
            }
        });

    }

    @OnClick({R.id.linBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.linBack) {
            finish();
        }
    }

    private void getSerarch() {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(12));
        // Sends keyword, page and a limit of 12 to home/search, using a dialog-showing callback.
        postDataNoLogin("home/search", map, new DialogCallback<ResponseBean<SearchListData>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<SearchListData>> response) {
                // Called before the code check so the refresh or load-more indicator stops even
                // when the server returns an error code.
                lRecyclerView.refreshComplete(12);
                if (response.body().code == 1) {
                    Log.e(SearchResultActivity.this.tag, "response = " + response.body().data.getList());
                    if (page == 1) dataList.clear();
                    dataList.addAll(response.body().data.getList());
                    mAdapter.setDataList(dataList);
                    // A page with fewer than 12 items is treated as the last. For example, 30
                    // results arrive as 12, 12 and 6, and the third page stops further load-more.
                    if (response.body().data.getList().size() < 12) {
                        lRecyclerView.setNoMore(true);
                    }
                }
            }
        });
    }
}
