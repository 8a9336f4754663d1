/*
 * Shows one live category's channels in a three-column grid, paged 24 at a time from
 * "topic/livetv_list". newInstance stores type_id in the arguments; on first visibility the
 * fragment reads it, resets page to 1 and loads, after which pull-to-refresh resets page and
 * load-more increments it before the same request runs. A successful response replaces the rows on
 * page 1 or appends them otherwise, and a short page marks the end. Tapping a cell hands that row
 * to MyListener.
 */
package com.tt.video.ui.live;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.model.Response;
import com.tt.video.R;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.bean.LiveListData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveTypeFragment extends BaseLazyFragment {


    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    public LiveAdapter mAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public String type_id;
    /**
     * Rows from every page loaded so far, in order.
     */
    public List<LiveListData.ListBean> dataList = new ArrayList<>();
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;


    @Override
    public int getLayoutId() {
        return R.layout.layout_lrecyclerview_f7;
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
        page = 1;
        // Without arguments type_id is null and goes into the request map as null.
        type_id = getArguments() != null ? getArguments().getString("type_id") : null;
        getLive_list();
    }

    private void getLive_list() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        map.put("page", String.valueOf(page));
        // The page size 24 also appears in refreshComplete and in the end-of-list check below, so
        // all three must change together.
        map.put("limit", "24");
        postDataMain("topic/livetv_list", map, new DialogCallback<ResponseBean<LiveListData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<LiveListData>> response) {
                // This runs before the code check, so the refresh or load-more indicator stops
                // even when the server reports failure.
                lRecyclerView.refreshComplete(24);
                if (response.body().code == 1) {
                    // Page 1 comes from first load or pull-to-refresh, so the old rows are dropped
                    // rather than kept.
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(response.body().data.getList());
                    // The adapter copies dataList each time, so both hold the same rows.
                    mAdapter.setDataList(dataList);
                    // A full page of 24 leaves load-more on; for example, 10 rows means the last
                    // page was reached.
                    if (response.body().data.getList().size() < 24) {
                        lRecyclerView.setNoMore(true);
                    }
                } else if (page > 1) {
                    // A refused load-more asks for the same page next time.
                    page--;
                }
            }

            @Override
            public void onError(Response<ResponseBean<LiveListData>> response) {
                super.onError(response);
                // So does a failed one.
                lRecyclerView.refreshComplete(24);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Pass the category id here; onFragmentFirstVisible reads it back from the arguments.
     */
    public static LiveTypeFragment newInstance(String type_id) {
        LiveTypeFragment fragment = new LiveTypeFragment();
        Bundle args = new Bundle();
        args.putString("type_id", type_id);
        fragment.setArguments(args);
        return fragment;
    }

    private void setAdapter() {
        lRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new LiveAdapter(getActivity());
        // LRecyclerViewAdapter wraps LiveAdapter to supply the refresh header, the load-more
        // footer and item clicks.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getLive_list();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            getLive_list();
        });
        // The clicked row is looked up in the adapter's own list; without a listener the tap does
        // nothing.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            if (myListener!=null)
                myListener.onSendMsg(mAdapter.getDataList().get(position));
        });

    }

    /**
     * Implemented by the host to receive the tapped channel row.
     */
    public interface MyListener {
        void onSendMsg(LiveListData.ListBean listBean);
    }

    public MyListener myListener;

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }
}
