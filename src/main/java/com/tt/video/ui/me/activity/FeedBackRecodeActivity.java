/*
 * Lists this device's feedback records in pages of 12 and opens a record's thread when it is
 * tapped. Pull-to-refresh sets page to 1 and load-more increments it, and both then send the same
 * request. The response replaces the list for page 1 and is appended for later pages; a page with
 * fewer than 12 items turns off further loading, and a failed load steps the page back. A tap
 * starts FeedBackInfoActivity with the record's id and type as the thread id and title.
 */
package com.tt.video.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tt.video.R;
import com.tt.video.bean.FeedBackRecodeData;
import com.tt.video.bean.FeedBackRecodeListData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.me.adapter.FeedBackRecodeAdapter;
import com.tt.video.utils.SystemUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackRecodeActivity extends BaseActivity {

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
     * Every loaded page in order; item clicks index into it by adapter position.
     */
    public List<FeedBackRecodeData> dataList = new ArrayList<>();
    public FeedBackRecodeAdapter mAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_feedback_recode;
    }

    @Override
    public void initView() {
        tvTitle.setText("反馈记录");
        setAdapter();
    }

    @Override
    public void initData() {
        getFeelBack();
    }


    //获取反馈列表
    private void getFeelBack() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", SystemUtils.getDeviceId(this));
        params.put("page", String.valueOf(page));
        // The limit of 12 matches the count passed to refreshComplete and the short-page check
        // below.
        params.put("limit", String.valueOf(12));
        postDataMain("feedback/index", params, new DialogCallback<ResponseBean<FeedBackRecodeListData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<FeedBackRecodeListData>> response) {
                // Ends the refresh or load-more indicator before the data is applied.
                lRecyclerView.refreshComplete(12);
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(response.body().data.getList());
                mAdapter.setDataList(dataList);
                // Example: page 3 returns 5 items, 5 < 12, so no further load-more is offered.
                if (response.body().data.getList().size() < 12) {
                    lRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(Response<ResponseBean<FeedBackRecodeListData>> response) {
                super.onError(response);
                // The next load asks for the page that failed again.
                lRecyclerView.refreshComplete(12);
                // Example: load-more raised page to 3 and failed, so it goes back to 2 and the
                // next load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    private void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view, with its icon and text set here, is shown while the list has no items.
        lRecyclerView.setEmptyView(mEmptyView);
        ivEmpty.setImageResource(R.mipmap.img_nothing);
        tvEmpty.setText("还没有反馈记录");

        mAdapter = new FeedBackRecodeAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // The id is passed as a String because FeedBackInfoActivity reads it with getStringExtra.
        lRecyclerViewAdapter.setOnItemClickListener((v, pos) -> startActivity(new Intent(FeedBackRecodeActivity.this, FeedBackInfoActivity.class).putExtra("id", String.valueOf(dataList.get(pos).getId())).putExtra("title", dataList.get(pos).getType())));

        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getFeelBack();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            getFeelBack();
        });
    }

    @OnClick(R.id.linBack)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.linBack:
                finish();
                break;
        }
    }
}
