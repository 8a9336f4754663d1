/*
 * Shows a two-column grid of videos filtered by category, class, area, language, year and sort
 * order, with the filter rows in a header that scrolls with the grid. initData relies on the
 * type_id that initView reads from the intent: it either loads the top-level categories (type_id
 * "0") or the filter values of the given category. Both paths end by rebuilding the four filter
 * rows and calling getType_search. Every filter or order tap stores its value in a shared field,
 * resets the inherited page to 1 and searches again, while pull-to-refresh and load-more page
 * through the same query 12 items at a time.
 */
package com.tt.video.ui.video.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.bean.TopTypeData;
import com.tt.video.bean.VideoListData;
import com.tt.video.bean.VideoTypeChildData;
import com.tt.video.bean.VideoTypeData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.search.SearchActivity;
import com.tt.video.ui.video.adapter.VideoAdaper;
import com.tt.video.ui.video.adapter.VideoAllTypeAdapter;
import com.tt.video.ui.video.adapter.VideoAllTypeTopAdapter;
import com.tt.video.utils.SpUtils;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity extends BaseActivity {
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * Views inside the header: rvTop lists top-level categories and is only filled when the screen
     * starts with type_id "0"; rv0 to rv3 hold the class, area, language and year rows; tvOrder0
     * to tvOrder3 are the four order tabs.
     */
    public RecyclerView rvTop, rv0, rv1, rv2, rv3;
    public TextView tvOrder0, tvOrder1, tvOrder2, tvOrder3;
    public LinearLayoutManager managerTop, manager0, manager1, manager2, manager3;

    public VideoAdaper mAdapter;
    public VideoAllTypeTopAdapter typeTopAdapter;
    public VideoAllTypeAdapter type0Adapter, type1Adapter, type2Adapter, type3Adapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public View headView;

    /**
     * vod_id keeps only the last video tapped; content is the theme flag read from SpUtils in
     * initView.
     */
    public int vod_id,content;
    /**
     * These are the search filters sent to home/type_search; an empty string means "all". area,
     * lang, year and order stay null until a row is clicked or setTopTypeData clears them.
     */
    public String type_id, classX, area, lang, year, order;
    /**
     * Raw filter values from home/vod_type in server order; the row click handlers treat index 0
     * of each as "all".
     */
    public List<String> type0List = new ArrayList<>();
    public List<String> type1List = new ArrayList<>();
    public List<String> type2List = new ArrayList<>();
    public List<String> type3List = new ArrayList<>();

    /**
     * Row models shown by type0Adapter to type3Adapter; each list is cleared and refilled in
     * place, and the click handlers flip the check flags on these same objects, so exactly one
     * entry per row is checked after a tap.
     */
    public List<VideoTypeChildData> childList0 = new ArrayList<>();
    public List<VideoTypeChildData> childList1 = new ArrayList<>();
    public List<VideoTypeChildData> childList2 = new ArrayList<>();
    public List<VideoTypeChildData> childList3 = new ArrayList<>();
    /**
     * Scratch holders for the entry being built in the loops; only the last one built stays here.
     */
    public VideoTypeChildData childData0, childData1, childData2, childData3;

    /**
     * Top-level categories from type/top_type; their extend, area, lang and year lists feed the
     * four rows through setTopTypeData.
     */
    public List<TopTypeData.ListBean> topTypeList = new ArrayList<>();

    @Override
    public int setCotentLayout() {
        return R.layout.activity_videolist;
    }


    /**
     * type_id must already hold the intent value set in initView; any other value, null included,
     * takes the getVod_type path.
     */
    @Override
    public void initData() {
        // type_id "0" means no fixed category: load the top-level categories first
        if (TextUtils.equals(type_id,"0")){
            getTop_type();
        }else {
            getVod_type();
        }
    }

    @Override
    public void initView() {
        type_id = getIntent().getStringExtra("type_id");
        // type_name2 preselects the class row in setData and is sent as the class filter from the
        // first search on.
        classX = getIntent().getStringExtra("type_name2");
        tvTitle.setText(getIntent().getStringExtra("type_name"));
        setAdapter();
        // Read once here; clearOrder uses it when picking the unselected tab colours.
        content= (int)SpUtils.getInstance().get("content",0);
    }

    @OnClick({R.id.ivSearch, R.id.linBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                goToActivity(SearchActivity.class);
                break;
            case R.id.linBack:
                finish();
                break;
        }
    }

    /**
     * A two-column grid wrapped by LRecyclerViewAdapter, which also carries the filter header.
     * Refresh restarts at page 1, while load-more raises the inherited page before requesting it,
     * so getType_search lowers it again when that request fails.
     */
    private void setAdapter() {
        lRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new VideoAdaper(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getType_search(page);
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            getType_search(page);
        });
        // Passes the tapped video's id as a string extra under "vod_id" to the detail screen.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            vod_id = mAdapter.getDataList().get(position).getVod_id();
            startActivity(new Intent(this, VideoInfoLeboActivity.class).putExtra("vod_id", String.valueOf(vod_id)));
        });
        // Must run after lRecyclerViewAdapter is created, since the header is added to it.
        setHeadView();
    }

    /**
     * Builds the four filter rows from type0List to type3List and then runs the first search with
     * the current page. Only the class row follows the preselected classX; if classX matches no
     * entry, nothing in that row is checked but classX is still sent as the filter. The area,
     * language and year rows check their first entry while area, lang and year stay null.
     */
    private void setData() {
        childList0.clear();
        for (int i = 0; i < type0List.size(); i++) {
            // Preselect the class passed in the intent, otherwise the first entry
            if (TextUtils.isEmpty(classX)) {
                if (i == 0) {
                    childData0 = new VideoTypeChildData(type0List.get(i), true);
                } else {
                    childData0 = new VideoTypeChildData(type0List.get(i), false);
                }
            } else {
                if (TextUtils.equals(classX,type0List.get(i))){
                    childData0 = new VideoTypeChildData(type0List.get(i), true);
                } else {
                    childData0 = new VideoTypeChildData(type0List.get(i), false);
                }
            }

            childList0.add(childData0);
        }
        type0Adapter.setDataList(childList0);

        childList1.clear();
        for (int i = 0; i < type1List.size(); i++) {
            if (i == 0) {
                childData1 = new VideoTypeChildData(type1List.get(i), true);
            } else {
                childData1 = new VideoTypeChildData(type1List.get(i), false);
            }
            childList1.add(childData1);
        }
        type1Adapter.setDataList(childList1);

        childList2.clear();
        for (int i = 0; i < type2List.size(); i++) {
            if (i == 0) {
                childData2 = new VideoTypeChildData(type2List.get(i), true);
            } else {
                childData2 = new VideoTypeChildData(type2List.get(i), false);
            }
            childList2.add(childData2);
        }
        type2Adapter.setDataList(childList2);

        childList3.clear();
        for (int i = 0; i < type3List.size(); i++) {
            if (i == 0) {
                childData3 = new VideoTypeChildData(type3List.get(i), true);
            } else {
                childData3 = new VideoTypeChildData(type3List.get(i), false);
            }
            childList3.add(childData3);
        }
        type3Adapter.setDataList(childList3);
        getType_search(page);
    }

    /**
     * Rebuilds all four rows from the chosen category's extend, area, lang and year lists,
     * checking each first entry and setting classX, area, lang and year to "" so the search covers
     * the whole category; order is kept. The top-row click handler sets type_id and page before
     * calling this, getTop_type sets only type_id.
     */
    private void setTopTypeData(int position) {
        childList0.clear();
        for (int j = 0; j < topTypeList.get(position).getExtend().size(); j++) {
            if (j == 0) {
                childData0 = new VideoTypeChildData(topTypeList.get(position).getExtend().get(j), true);
            } else {
                childData0 = new VideoTypeChildData(topTypeList.get(position).getExtend().get(j), false);
            }
            childList0.add(childData0);
        }
        // This also drops the class that came in the intent as type_name2.
        classX = "";
        type0Adapter.setDataList(childList0);

        childList1.clear();
        for (int j = 0; j < topTypeList.get(position).getArea().size(); j++) {
            if (j == 0) {
                childData1 = new VideoTypeChildData(topTypeList.get(position).getArea().get(j), true);
            } else {
                childData1 = new VideoTypeChildData(topTypeList.get(position).getArea().get(j), false);
            }
            childList1.add(childData1);
        }
        area = "";
        type1Adapter.setDataList(childList1);

        childList2.clear();
        for (int j = 0; j < topTypeList.get(position).getLang().size(); j++) {
            if (j == 0) {
                childData2 = new VideoTypeChildData(topTypeList.get(position).getLang().get(j), true);
            } else {
                childData2 = new VideoTypeChildData(topTypeList.get(position).getLang().get(j), false);
            }
            childList2.add(childData2);
        }
        lang = "";
        type2Adapter.setDataList(childList2);

        childList3.clear();
        for (int j = 0; j < topTypeList.get(position).getYear().size(); j++) {
            if (j == 0) {
                childData3 = new VideoTypeChildData(topTypeList.get(position).getYear().get(j), true);
            } else {
                childData3 = new VideoTypeChildData(topTypeList.get(position).getYear().get(j), false);
            }
            childList3.add(childData3);
        }
        year = "";
        type3Adapter.setDataList(childList3);
        getType_search(page);
    }

    /**
     * Inflates the filter header without a parent and registers it as a header of the grid
     * adapter, so the rows scroll away with the videos; its views are looked up inside headView,
     * not in the activity layout.
     */
    private void setHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.head_video_list, null);
        lRecyclerViewAdapter.addHeaderView(headView);

        rvTop = (RecyclerView) headView.findViewById(R.id.rvVideoListTop);
        rv0 = (RecyclerView) headView.findViewById(R.id.rvVideoList0);
        rv1 = (RecyclerView) headView.findViewById(R.id.rvVideoList1);
        rv2 = (RecyclerView) headView.findViewById(R.id.rvVideoList2);
        rv3 = (RecyclerView) headView.findViewById(R.id.rvVideoList3);

        tvOrder0 = (TextView) headView.findViewById(R.id.tvVideoListOrder0);
        tvOrder1 = (TextView) headView.findViewById(R.id.tvVideoListOrder1);
        tvOrder2 = (TextView) headView.findViewById(R.id.tvVideoListOrder2);
        tvOrder3 = (TextView) headView.findViewById(R.id.tvVideoListOrder3);

        setHeadAdapter();

        // Four separate listener instances; each one can handle any of the four tab ids through
        // its switch.
        tvOrder0.setOnClickListener(new MyOnClickListener());
        tvOrder1.setOnClickListener(new MyOnClickListener());
        tvOrder2.setOnClickListener(new MyOnClickListener());
        tvOrder3.setOnClickListener(new MyOnClickListener());
    }


    /**
     * Sets up five horizontal rows: the top category row and the four filter rows. Each filter
     * handler unchecks every entry of its list, checks the tapped one, hands the same list back to
     * its adapter, stores the value in its filter field and searches again.
     */
    private void setHeadAdapter() {
        managerTop = new LinearLayoutManager(this);
        managerTop.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(managerTop);
        typeTopAdapter = new VideoAllTypeTopAdapter(this);
        rvTop.setAdapter(typeTopAdapter);
        // Single selection: every category is unchecked, then the tapped one is checked. Its
        // type_id replaces the current one and paging restarts at 1. setTopTypeData then rebuilds the
        // rows and searches.
        typeTopAdapter.setOnItemClickListener((view, position) -> {
            for (int j = 0; j < topTypeList.size(); j++) {
                topTypeList.get(j).setCheck(false);
            }
            topTypeList.get(position).setCheck(true);
            typeTopAdapter.setDataList(topTypeList);
            type_id = String.valueOf(topTypeList.get(position).getType_id());
            page = 1;
            setTopTypeData(position);
        });

        manager0 = new LinearLayoutManager(this);
        manager0.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv0.setLayoutManager(manager0);
        rv1.setLayoutManager(manager1);
        rv2.setLayoutManager(manager2);
        rv3.setLayoutManager(manager3);

        type0Adapter = new VideoAllTypeAdapter(this);
        type1Adapter = new VideoAllTypeAdapter(this);
        type2Adapter = new VideoAllTypeAdapter(this);
        type3Adapter = new VideoAllTypeAdapter(this);

        rv0.setAdapter(type0Adapter);
        rv1.setAdapter(type1Adapter);
        rv2.setAdapter(type2Adapter);
        rv3.setAdapter(type3Adapter);

        // The first entry of each filter row means "all"
        type0Adapter.setOnItemClickListener((view, position) -> {
            for (int j = 0; j < childList0.size(); j++) {
                childList0.get(j).setCheck(false);
            }
            childList0.get(position).setCheck(true);
            type0Adapter.setDataList(childList0);
            if (position == 0) {
                classX = "";
            } else {
                classX = childList0.get(position).getName();
            }
            // Page 1 makes onSuccess clear the grid before adding the new results, so the old
            // filter's videos are replaced.
            page=1;
            getType_search(page);
        });

        type1Adapter.setOnItemClickListener((view, position) -> {
            for (int j = 0; j < childList1.size(); j++) {
                childList1.get(j).setCheck(false);
            }
            childList1.get(position).setCheck(true);
            type1Adapter.setDataList(childList1);
            if (position == 0) {
                area = "";
            } else {
                area = childList1.get(position).getName();
            }
            page=1;
            getType_search(page);
        });

        type2Adapter.setOnItemClickListener((view, position) -> {
            for (int j = 0; j < childList2.size(); j++) {
                childList2.get(j).setCheck(false);
            }
            childList2.get(position).setCheck(true);
            type2Adapter.setDataList(childList2);
            if (position == 0) {
                lang = "";
            } else {
                lang = childList2.get(position).getName();
            }
            page=1;
            getType_search(page);
        });

        type3Adapter.setOnItemClickListener((view, position) -> {
            for (int j = 0; j < childList3.size(); j++) {
                childList3.get(j).setCheck(false);
            }
            childList3.get(position).setCheck(true);
            type3Adapter.setDataList(childList3);
            if (position == 0) {
                year = "";
            } else {
                year = childList3.get(position).getName();
            }
            page=1;
            getType_search(page);
        });
    }

    /**
     * Order tab handler: clearOrder resets all four tabs, then the tapped one gets the
     * shape_f3f4f8_15 background with red text, its code "1" to "4" goes into order and the search
     * restarts at page 1.
     */
    public class MyOnClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            page=1;
            switch (view.getId()) {
                case R.id.tvVideoListOrder0:
                    clearOrder();
                    tvOrder0.setBackgroundResource(R.drawable.shape_f3f4f8_15);
                    tvOrder0.setTextColor(getResources().getColor(R.color.color_ff0000));
                    order = "1";
                    getType_search(page);
                    break;
                case R.id.tvVideoListOrder1:
                    clearOrder();
                    tvOrder1.setBackgroundResource(R.drawable.shape_f3f4f8_15);
                    tvOrder1.setTextColor(getResources().getColor(R.color.color_ff0000));
                    order = "2";
                    getType_search(page);
                    break;
                case R.id.tvVideoListOrder2:
                    clearOrder();
                    tvOrder2.setBackgroundResource(R.drawable.shape_f3f4f8_15);
                    tvOrder2.setTextColor(getResources().getColor(R.color.color_ff0000));
                    order = "3";
                    getType_search(page);
                    break;
                case R.id.tvVideoListOrder3:
                    clearOrder();
                    tvOrder3.setBackgroundResource(R.drawable.shape_f3f4f8_15);
                    tvOrder3.setTextColor(getResources().getColor(R.color.color_ff0000));
                    order = "4";
                    getType_search(page);
                    break;
            }
        }
    }
    // Resets all order tabs to the unselected look of the current theme (content == 1 is the dark theme)
    private void clearOrder(){
        if (content==1){
            tvOrder0.setBackgroundResource(R.color.black);
            tvOrder1.setBackgroundResource(R.color.black);
            tvOrder2.setBackgroundResource(R.color.black);
            tvOrder3.setBackgroundResource(R.color.black);
            tvOrder0.setTextColor(getResources().getColor(R.color.white));
            tvOrder1.setTextColor(getResources().getColor(R.color.white));
            tvOrder2.setTextColor(getResources().getColor(R.color.white));
            tvOrder3.setTextColor(getResources().getColor(R.color.white));
        }else {
            tvOrder0.setBackgroundResource(R.color.white);
            tvOrder1.setBackgroundResource(R.color.white);
            tvOrder2.setBackgroundResource(R.color.white);
            tvOrder3.setBackgroundResource(R.color.white);
            tvOrder0.setTextColor(getResources().getColor(R.color.color_333));
            tvOrder1.setTextColor(getResources().getColor(R.color.color_333));
            tvOrder2.setTextColor(getResources().getColor(R.color.color_333));
            tvOrder3.setTextColor(getResources().getColor(R.color.color_333));
        }
    }

    /**
     * Posts all six filters plus page and a limit of 12 to home/type_search; fields still null go
     * into the map as null values. The page parameter shadows the inherited field, so inside the
     * callbacks page is the page this request asked for, while VideoListActivity.this.page is the
     * counter that refresh and load-more change.
     */
    private void getType_search(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type_id", type_id);
        params.put("class", classX);
        params.put("area", area);
        params.put("lang", lang);
        params.put("year", year);
        params.put("order", order);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(12));
        postDataNoLogin("home/type_search", params, new DialogCallback<ResponseBean<VideoListData>>(VideoListActivity.this) {

            @Override
            public void onSuccess(Response<ResponseBean<VideoListData>> response) {
                // Stops the refresh or load-more indicator whatever code the server returns.
                lRecyclerView.refreshComplete(12);
                // Only code 1 counts as success; any other code leaves the current list as it is.
                if (response.body().code == 1) {
                    if (page == 1) {
                        mAdapter.clear();
                        // A new filter or a refresh may have many pages again.
                        lRecyclerView.setNoMore(false);
                    }
                    mAdapter.addAll(response.body().data.getList());
                    // A short page means there is nothing more to load
                    if (response.body().data.getList().size() < 12) {
                        lRecyclerView.setNoMore(true);
                    }
                } else if (page > 1) {
                    // The next load asks for this page again.
                    VideoListActivity.this.page--;
                }
            }

            @Override
            public void onError(Response<ResponseBean<VideoListData>> response) {
                super.onError(response);
                lRecyclerView.refreshComplete(12);
                // Example: after page 2 is shown, load-more raises page to 3; if that request
                // fails page goes back to 2, so the next load-more asks for 3 again. Page 1 is
                // never lowered.
                if (page > 1) {
                    VideoListActivity.this.page--;
                }
            }
        });
    }

    /**
     * Loads the class, area, language and year values for the fixed type_id and copies them into
     * type0List to type3List before setData builds the rows and searches. With a code other than 1
     * no rows are built and no search runs.
     */
    private void getVod_type() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type_id", type_id);
        postDataNoLogin("home/vod_type", params, new DialogCallback<ResponseBean<VideoTypeData>>(VideoListActivity.this) {

            @Override
            public void onSuccess(Response<ResponseBean<VideoTypeData>> response) {
                if (response.body().code == 1) {
                    type0List.clear();
                    type0List.addAll(response.body().data.getList().getClassX());
                    type1List.clear();
                    type1List.addAll(response.body().data.getList().getArea());
                    type2List.clear();
                    type2List.addAll(response.body().data.getList().getLang());
                    type3List.clear();
                    type3List.addAll(response.body().data.getList().getYear());
                    setData();
                }
            }
        });
    }

    /**
     * Loads the top-level categories; on success the first one is checked and becomes type_id, and
     * setTopTypeData(0) builds the rows and searches. An empty list leaves the screen without rows
     * or results.
     */
    private void getTop_type() {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        postDataNoLogin("type/top_type", params, new DialogCallback<ResponseBean<TopTypeData>>(VideoListActivity.this) {

            @Override
            public void onSuccess(Response<ResponseBean<TopTypeData>> response) {
                if (response.body().code == 1) {
                    topTypeList.clear();
                    topTypeList.addAll(response.body().data.getList());
                    if (topTypeList.size()>0){
                        topTypeList.get(0).setCheck(true);
                        type_id=String.valueOf(topTypeList.get(0).getType_id());
                        typeTopAdapter.setDataList(topTypeList);
                        setTopTypeData(0);
                    }
                }
            }
        });
    }
}
