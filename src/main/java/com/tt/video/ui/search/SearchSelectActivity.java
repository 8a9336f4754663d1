/*
 * Shows every episode of one title in a six-column grid. It opens the detail screen for the
 * episode that is tapped. The vod_id and the url list arrive as intent extras from
 * SearchResultActivity; initView reads them and builds the grid, then initData fills it.
 */
package com.tt.video.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.bean.SearchData;
import com.tt.video.skin.BaseActivity;

import java.util.List;

public class SearchSelectActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    public SearchSelectAdapter mAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Null when the "urls" extra is missing; initData checks for this before filling the adapter.
     */
    public List<SearchData.VodPlayListBean.UrlsBean> dataList;
    public String vod_id;
    public int type, nid;

    @Override
    public void initView() {
        tvTitle.setText("选集");
        vod_id = getIntent().getStringExtra("vod_id");
        // Unchecked cast of the Serializable extra; the list type must match what the sender put
        // in.
        dataList = (List<SearchData.VodPlayListBean.UrlsBean>) getIntent().getSerializableExtra("urls");
        setAdapter();
    }

    @Override
    public void initData() {
        if (dataList != null) mAdapter.setDataList(dataList);
    }

    @Override
    public int setCotentLayout() {
        // Reuses the search result layout, so the same ids (title, list, empty views, back button)
        // must exist in it.
        return R.layout.activity_search_result;
    }

    private void setAdapter() {
        lRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        // Pull-to-refresh is turned off because the whole list comes from the intent and nothing
        // is fetched.
        lRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new SearchSelectAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            type = 1;
            // Looks up the episode in the adapter's list by the reported position, then sends type
            // 1 and the vod_id string exactly as it was received.
            nid = mAdapter.getDataList().get(position).getNid();
            startActivity(new Intent(SearchSelectActivity.this, VideoInfoLeboActivity.class)
                    .putExtra("type", type)
                    .putExtra("vod_id", vod_id).
                            putExtra("nid", nid));

        });
    }

    @OnClick({R.id.linBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.linBack) {
            finish();
        }
    }
}
