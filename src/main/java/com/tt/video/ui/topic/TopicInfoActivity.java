/*
 * Shows one topic's detail page by reading topic_id from the launching Intent, posting it to the
 * topic detail endpoint and, when the response code is 1, colouring the header, loading the banner
 * image and title, and filling a two-column grid of videos. setUI fills mAdapter, which setAdapter
 * creates during initView. Pull-to-refresh sends the same request again. Tapping a cell opens the
 * video screen with that entry's vod_id. A second title, tvName1, is visible only while the app
 * bar is fully collapsed.
 */
package com.tt.video.ui.topic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.base.BaseApplication;
import com.tt.video.bean.TopicDetailData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.Md5Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicInfoActivity extends BaseActivity {
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ivTopicImg)
    public ImageView ivImg;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvName1)
    public TextView tvName1;
    @BindView(R.id.linTopic_info)
    public LinearLayout linTopicInfo;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.emptyView)
    public View mEmptyView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;

    public TopicDetailAdapter mAdapter;
    /**
     * The click handler indexes this list by adapter position, so it must hold the same entries in
     * the same order as the adapter, which setUI keeps true by handing this list to the adapter.
     */
    public List<TopicDetailData.VodBean> dataList = new ArrayList<>();
    /**
     * Read once in initView and sent with every detail request, refreshes included.
     */
    public String topic_id;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Holds the id of the most recently tapped video and is sent to the next screen as a string.
     */
    public int vod_id;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_topic_info;
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener((v) -> finish());
        topic_id = getIntent().getStringExtra("topic_id");
        setAdapter();
        // The collapsed state shows the small title, while the IDLE and EXPANDED states both hide
        // it, so the title appears only when the header has scrolled fully away.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                Log.e("111111", "state = " + state);
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //收缩状态
                    tvName1.setVisibility(View.VISIBLE);
                }
                if (state == AppBarStateChangeListener.State.IDLE) {
                    //中间状态
                    tvName1.setVisibility(View.GONE);
                }
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    tvName1.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        getTopic_detail();
    }

    private void getTopic_detail() {
        // A new map is built on each call because postDataNoLogin adds sign and timestamp to it,
        // so every request, refreshes included, gets a fresh signature.
        HashMap<String, String> map = new HashMap<>();
        map.put("topic_id", topic_id);
        postDataNoLogin("topic/topic_detail", map, new DialogCallback<ResponseBean<TopicDetailData>>(TopicInfoActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<TopicDetailData>> response) {
                // Runs on every successful response before the code is checked, so the refresh
                // header stops even when the server returns a code other than 1.
                lRecyclerView.refreshComplete(12);
                // Only code 1 updates the screen; any other code leaves the previous content in
                // place.
                if (response.body().code==1){
                    setUI(response.body().data);
                }
            }
        });
    }

    private void setAdapter() {
        // Two columns, so the entries fill the grid left to right in rows of two.
        lRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The empty view is shown while the adapter has no items, and its image and text are set
        // here once.
        lRecyclerView.setEmptyView(mEmptyView);
        ivEmpty.setImageResource(R.mipmap.img_nothing);
        tvEmpty.setText("暂无专题");
        // The list takes focus ahead of its child cells.
        lRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        lRecyclerView.setFocusable(true);
        lRecyclerView.setFocusableInTouchMode(true);
        //初始化mAdapter并设置
        mAdapter = new TopicDetailAdapter(this);
        // The wrapper adds the refresh header around mAdapter, but the click position comes from
        // mAdapter's own bind, so it is an index into dataList, not into the wrapper.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            vod_id = dataList.get(position).getVod_id();
            startActivity(new Intent(TopicInfoActivity.this, VideoInfoLeboActivity.class)
                    .putExtra("vod_id",String.valueOf(vod_id)));
        });
        // A refresh repeats the full detail request, and setUI replaces the list rather than
        // appending to it.
        lRecyclerView.setOnRefreshListener(() -> getTopic_detail());
    }

    @SuppressLint("ResourceType")
    private void setUI(TopicDetailData data) {
        // topic_color is expected as hex digits without the leading '#', for example "ff5500"
        // becomes "#ff5500". An empty value falls back to white and the fixed scrim colour, and a
        // value Color.parseColor cannot read throws IllegalArgumentException.
        if (TextUtils.isEmpty(data.getTopic_color())) {
            linTopicInfo.setBackgroundColor(getResources().getColor(R.color.white));
            collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.color_3d4b5e));
            collapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.color_3d4b5e));
        } else {
            linTopicInfo.setBackgroundColor(Color.parseColor("#" + data.getTopic_color()));
            collapsingToolbarLayout.setContentScrimColor(Color.parseColor("#" + data.getTopic_color()));
            collapsingToolbarLayout.setStatusBarScrimColor(Color.parseColor("#" + data.getTopic_color()));
        }
        // Clearing before addAll replaces the entries, so a refresh does not duplicate them.
        // addAll throws NullPointerException if getVod returns null.
        dataList.clear();
        dataList.addAll(data.getVod());
        mAdapter.setDataList(dataList);
        // The banner is loaded without a transform, with the placeholder shown until the image
        // arrives.
        Glide.with(this)
                .load(data.getTopic_pic())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_img))
                .into(ivImg);
        // Both titles get the same text; which one is visible depends only on the app bar state.
        tvName.setText(data.getTopic_name());
        tvName1.setText(data.getTopic_name());
    }

    @Override
    public <T> void postDataNoLogin(String url, HashMap<String, String> map, Callback<T> callback) {
        // The timestamp is in seconds, so 1700000000123 ms becomes "1700000000", and the sign is
        // the MD5 of that string alone.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String strMd5 = Md5Utils.getMd5(timestamp);
        // sign and timestamp are added only when the hash is non-empty. They are written into the
        // caller's map, so the caller's map changes too.
        if (!TextUtils.isEmpty(strMd5)) {
            map.put("sign", strMd5);
            map.put("timestamp", timestamp);
        }
        Log.e("video", "参数 = " + new Gson().toJson(map));
        // The endpoint path is appended to the application's base URL. Tagging the request with
        // this activity groups it under that tag in OkGo, and the parameters are sent as a
        // multipart form.
        PostRequest<T> request = OkGo.post(BaseApplication.getInstance().getUrl() + url);
        request.tag(this);
        request.isMultipart(true);
        request.getParams().put(map);
        request.execute(callback);
    }
}
