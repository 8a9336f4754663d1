/*
 * Shows one ranking list for a single type and one of four date ranges, loaded page by page from
 * "home/top_list". date and type_id go into the arguments so onCreate can restore them when the
 * framework rebuilds the fragment. The first load runs when the page first becomes visible.
 * Pull-to-refresh resets to page 1 and load-more advances the inherited page counter; onSuccess
 * replaces or appends dataList and onError steps the page back. onResume and the date buttons
 * restyle the four date buttons from the saved "content" theme flag and highlight the one matching
 * date.
 */
package com.tt.video.ui.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.bean.TopListData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.utils.SpUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopListChildFragment extends BaseLazyFragment {
    @BindView(R.id.linDate)
    public LinearLayout linDate;
    @BindView(R.id.tvTopListDate0)
    public TextView tvDate0;
    @BindView(R.id.tvTopListDate1)
    public TextView tvDate1;
    @BindView(R.id.tvTopListDate2)
    public TextView tvDate2;
    @BindView(R.id.tvTopListDate3)
    public TextView tvDate3;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    public int date;//榜单日期：1～4，对应 tvDate0～tvDate3
    public int type_id;//榜单类型:1:电影，2：电视剧，3综艺，4：动漫
    public TopListAdapter mAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public List<TopListData.ListBean> dataList = new ArrayList<>();
    /**
     * Only set inside the item click handler, just before it is passed to the detail screen.
     */
    public int vod_id;
    @BindView(R.id.emptyView)
    public View mEmptyView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    /**
     * Theme flag read from SpUtils key "content"; 1 selects the dark backgrounds with white text,
     * any other value the light ones.
     */
    public int content;

    public TopListChildFragment(int date, int type_id) {
        this.date = date;
        this.type_id = type_id;
        Bundle args = new Bundle();
        args.putInt("date", date);
        args.putInt("type_id", type_id);
        setArguments(args);
    }

    /**
     * The framework re-creates the fragment through this constructor; onCreate reads date and
     * type_id back from the arguments.
     */
    public TopListChildFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if they were set when the fragment was first created; a fragment
        // built with the no-argument constructor and no arguments gets null here and throws.
        date = getArguments().getInt("date");
        type_id = getArguments().getInt("type_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_toplist_child;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setAdapter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The list is not fetched in onCreate or initView, only the first time the page is shown.
        getTop_list();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a theme change made elsewhere applies when the user comes
        // back.
        content = (int) SpUtils.getInstance().get("content", 0);
        if (content == 1) {
            linDate.setBackgroundResource(R.drawable.shape_212330_15);
        } else {
            linDate.setBackgroundResource(R.drawable.shape_f1_15);

        }
        // setTextBg first resets all four buttons to the unselected style, then the switch
        // highlights the one matching date; a date outside 1 to 4 leaves none highlighted.
        setTextBg();
        switch (date) {
            case 1:
                tvDate0.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate0.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tvDate1.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                tvDate2.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4:
                tvDate3.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate3.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }


    /**
     * 榜单信息
     */
    private void getTop_list() {
        HashMap<String, String> params = new HashMap<>();
        params.put("date", String.valueOf(date));
        params.put("type_id", String.valueOf(type_id));
        params.put("page", String.valueOf(page));
        // The page size 12 must match the refreshComplete(12) calls and the "< 12" end-of-list
        // check below.
        params.put("limit", String.valueOf(12));
        postDataNoLogin("home/top_list", params, new DialogCallback<ResponseBean<TopListData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<TopListData>> response) {
                // Called before the response code is checked, so the refresh or load-more
                // indicator stops even when the server reports a failure.
                lRecyclerView.refreshComplete(12);

                if (response.body().code == 1) {
                    // Page 1 replaces the old rows and reopens load-more; any later page appends
                    // to dataList.
                    if (page == 1) {
                        dataList.clear();
                        lRecyclerView.setNoMore(false);
                    }
                    dataList.addAll(response.body().data.getList());

                    if (page == 1 && dataList.size() > 0) {
                        // Only a fresh first page scrolls back to the top, and only when it holds
                        // rows.
                        lRecyclerView.smoothScrollToPosition(0);
                    }
                    mAdapter.setDataList(dataList);
                    // A short page marks the end; for example 7 rows returned for page 3 turns
                    // load-more off.
                    if (response.body().data.getList().size() < 12) {
                        lRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<TopListData>> response) {
                super.onError(response);
                // The next load asks for the page that failed again.
                lRecyclerView.refreshComplete(12);
                // Keeps page at 1 or above, since a failed first page has nothing before it.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Each button sets date to 1 to 4, restarts at page 1, restyles, then reloads. The highlight
     * must come after setTextBg, which overwrites all four buttons.
     */
    @OnClick({R.id.tvTopListDate0, R.id.tvTopListDate1, R.id.tvTopListDate2, R.id.tvTopListDate3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTopListDate0:
                date = 1;
                page = 1;
                setTextBg();
                tvDate0.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate0.setTextColor(getResources().getColor(R.color.white));
                getTop_list();

                break;
            case R.id.tvTopListDate1:
                date = 2;
                page = 1;
                setTextBg();
                tvDate1.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate1.setTextColor(getResources().getColor(R.color.white));
                getTop_list();
                break;
            case R.id.tvTopListDate2:
                date = 3;
                page = 1;
                setTextBg();
                tvDate2.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate2.setTextColor(getResources().getColor(R.color.white));
                getTop_list();
                break;
            case R.id.tvTopListDate3:
                date = 4;
                page = 1;
                setTextBg();
                tvDate3.setBackgroundResource(R.drawable.shape_ff0000_15);
                tvDate3.setTextColor(getResources().getColor(R.color.white));
                getTop_list();
                break;
        }
    }

    /**
     * Gives all four date buttons the unselected style for the current content flag.
     */
    private void setTextBg() {
        if (content == 1) {
            tvDate0.setBackgroundResource(R.drawable.shape_212330_15);
            tvDate1.setBackgroundResource(R.drawable.shape_212330_15);
            tvDate2.setBackgroundResource(R.drawable.shape_212330_15);
            tvDate3.setBackgroundResource(R.drawable.shape_212330_15);
            tvDate0.setTextColor(getResources().getColor(R.color.white));
            tvDate1.setTextColor(getResources().getColor(R.color.white));
            tvDate2.setTextColor(getResources().getColor(R.color.white));
            tvDate3.setTextColor(getResources().getColor(R.color.white));

        } else {
            tvDate0.setBackgroundResource(R.drawable.shape_f1_15);
            tvDate1.setBackgroundResource(R.drawable.shape_f1_15);
            tvDate2.setBackgroundResource(R.drawable.shape_f1_15);
            tvDate3.setBackgroundResource(R.drawable.shape_f1_15);
            tvDate0.setTextColor(getResources().getColor(R.color.color_666));
            tvDate1.setTextColor(getResources().getColor(R.color.color_666));
            tvDate2.setTextColor(getResources().getColor(R.color.color_666));
            tvDate3.setTextColor(getResources().getColor(R.color.color_666));

        }
    }

    private void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lRecyclerView.setEmptyView(mEmptyView);
        ivEmpty.setImageResource(R.mipmap.img_nothing);
        tvEmpty.setText("暂无榜单");
        mAdapter = new TopListAdapter(getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // The click position indexes dataList directly, and the id is sent to the detail screen as
        // a string extra named "vod_id".
        lRecyclerViewAdapter.setOnItemClickListener((v, position) -> {
            vod_id = dataList.get(position).getVod_id();
            startActivity(new Intent(getActivity(), VideoInfoLeboActivity.class)
                    .putExtra("vod_id", String.valueOf(vod_id))
            );
        });
        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getTop_list();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            // The page is raised before the request; onError lowers it again if that page fails to
            // load.
            page++;
            getTop_list();
        });
    }
}
