/*
 * Shows one video category's home page: a list whose header holds a banner carousel and a
 * horizontal row of sub-category labels, above sections of recommended videos. The category id,
 * name and label list come in as fragment arguments and are read when the fragment first becomes
 * visible. That triggers a request to type/type_tj_vod, which pull-to-refresh also reruns, and
 * setUI filters the banner entries and refills both the banner and the sections. Taps open
 * VideoListActivity or VideoInfoLeboActivity, or open the browser for ad links. A "skin" event on
 * the global event bus rebuilds the label row so its colours follow the stored skin.
 */
package com.tt.video.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.model.Response;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.bean.EventData;
import com.tt.video.bean.LoopData;
import com.tt.video.bean.TjVodData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.ui.video.activity.VideoListActivity;
import com.tt.video.ui.video.adapter.VideoTypeAdapter;
import com.tt.video.utils.EventBusManager;
import com.tt.video.view.banner.Banner;
import com.tt.video.view.banner.ImageLoader;
import com.tt.video.view.banner.Interface.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MovieFragment extends BaseLazyFragment implements OnBannerListener {

    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    public LRecyclerViewAdapter lRecyclerViewAdapter;

    public String type_id;
    public String type_name;
    public VideoTypeAdapter mAdapter;
    public View headView;
    public Banner banner;
    public RecyclerView recyclerView;
    public Menu2Adapter menu2Adapter;
    public List<String> extendList = new ArrayList<>();

    /**
     * Sections from the last successful response, cleared and refilled in place by setUI and then
     * handed to mAdapter.
     */
    public List<TjVodData.TypeVodBean> dataList = new ArrayList<>();
    /**
     * Banner entries left after setUI's filter; OnBannerClick indexes this same list, so banner
     * positions and list indexes line up.
     */
    public List<LoopData> bannerList = new ArrayList<>();
    public int vod_id;

    public static MovieFragment newInstence(String type_id, String type_name, List<String> extend) {
        MovieFragment movieFragment = new MovieFragment();
        Bundle args = new Bundle();
        args.putString("type_id", type_id);
        args.putString("type_name", type_name);
        // The cast needs an ArrayList; passing any other List implementation throws
        // ClassCastException here.
        args.putStringArrayList("extend", (ArrayList<String>) extend);

        movieFragment.setArguments(args);
        return movieFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lrecyclerview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setAdapter();
    }

    private void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VideoTypeAdapter(getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        // Row 0 opens the whole category; any other row also passes that section's own type name
        // as type_name2.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                startActivity(new Intent(getActivity(), VideoListActivity.class)
                        .putExtra("type_id", type_id)
                        .putExtra("type_name", type_name)
                );
            } else {
                startActivity(new Intent(getActivity(), VideoListActivity.class)
                        .putExtra("type_id", type_id)
                        .putExtra("type_name", type_name)
                        .putExtra("type_name2", mAdapter.getDataList().get(position).getType_name())
                );
            }
        });

        mAdapter.setOnAdClickListener((view, position) -> {
            // Only the first video of the section is checked for an ad link, and nothing happens
            // if the section has no videos or the link is empty.
            if (mAdapter.getDataList().get(position).getVod().size() > 0) {
                if (!TextUtils.isEmpty(mAdapter.getDataList().get(position).getVod().get(0).getAdvert_link())) {
                    openBrowser(mAdapter.getDataList().get(position).getVod().get(0).getAdvert_link());
                }
            }
        });

        mAdapter.setOnItemItemClickListener((view, position, postionChild) -> {
            // position picks the section and postionChild the video inside it; the id is sent as a
            // String extra.
            vod_id = mAdapter.getDataList().get(position).getVod().get(postionChild).getVod_id();
            startActivity(new Intent(getActivity(), VideoInfoLeboActivity.class)
                    .putExtra("vod_id", String.valueOf(vod_id)));
        });

        mAdapter.setMyListener((type, key, bannerContainer) -> {

        });

        lRecyclerView.setOnRefreshListener(() -> {
            getTj_vod();
        });
        // Must run after lRecyclerViewAdapter is created, because the header is added to it.
        setHeadView();
    }

    /**
     * 轮播图
     */
    private void setBanner(List<LoopData> images) {
        //设置样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置图片网址或地址的集合
        banner.setImages(images, getActivity())
                //设置监听
                .setOnBannerListener(this)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    public class MyLoader extends ImageLoader {
        private MyLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Banner paths are expected to be URL strings. Loading through the application context
            // keeps Glide's request off the activity's lifecycle.
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    /**
     * 轮播图
     */
    private void setHeadView() {
        // Inflated without a parent and then added as the list header, so the banner and menu
        // views are found inside headView, not in the fragment layout.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_movie, null);
        lRecyclerViewAdapter.addHeaderView(headView);

        banner = (Banner) headView.findViewById(R.id.banner);
        recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        setMenuAdapter();
    }

    private void setMenuAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        menu2Adapter = new Menu2Adapter(getActivity());
        recyclerView.setAdapter(menu2Adapter);
        // Uses whatever extendList holds at the time: empty before the arguments are read, the
        // argument list afterwards.
        menu2Adapter.setDataList(extendList);
        menu2Adapter.setOnItemClickListener((view, position) -> {
            // For any position, type_name carries the tapped label; only positions after 0 also
            // send it as type_name2.
            if (position == 0) {
                startActivity(new Intent(getActivity(), VideoListActivity.class)
                        .putExtra("type_id", type_id)
                        .putExtra("type_name", menu2Adapter.getDataList().get(position))
                );
            } else {
                startActivity(new Intent(getActivity(), VideoListActivity.class)
                        .putExtra("type_id", type_id)
                        .putExtra("type_name", menu2Adapter.getDataList().get(position))
                        .putExtra("type_name2", menu2Adapter.getDataList().get(position))
                );
            }

        });
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        type_id = getArguments().getString("type_id");
        type_name = getArguments().getString("type_name");
        // Reassigned here so that a later skin event's setMenuAdapter rebuilds the row with the
        // argument labels.
        extendList = getArguments().getStringArrayList("extend");
        // If the header row already exists, it gets the labels now; otherwise setMenuAdapter picks
        // them up from extendList when it runs.
        if (menu2Adapter != null) {
            menu2Adapter.setDataList(getArguments().getStringArrayList("extend"));
        }
        getTj_vod();
    }

    private void getTj_vod() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        postDataNoLogin("type/type_tj_vod", map, new DialogCallback<ResponseBean<TjVodData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<TjVodData>> response) {
                // The refresh indicator is stopped on every successful response. The UI is only
                // updated when the body's code is 1.
                lRecyclerView.refreshComplete(12);
                if (response.body().code == 1) {
                    setUI(response.body().data);
                }
            }
        });
    }

    private void setUI(TjVodData data) {
        bannerList.clear();
        bannerList.addAll(data.getLoop());
        for (int i = 0; i < bannerList.size(); i++) {
            // Entries with type 1 and advert_class 0 are dropped. For example, if the first two
            // entries are both such ads, the first is removed at i = 0, i-- makes i -1, the loop
            // raises it back to 0 and the second is then checked at index 0.
            if (bannerList.get(i).getType() == 1 && bannerList.get(i).getAdvert_class() == 0) {
                bannerList.remove(i);
                // re-check the element that moved into this index
                i--;
            }
        }
        // An empty filtered list hides the banner instead of starting it with no images.
        if (bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            setBanner(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }

        dataList.clear();
        dataList.addAll(data.getType_vod());
        mAdapter.setDataList(dataList);
    }

    @Override
    public void OnBannerClick(int position) {
        Log.e(tag, "type = " + bannerList.get(position).getType());
        // For ads, nothing happens when the link is empty. Any other type opens the video details
        // with that entry's vod_id.
        if (bannerList.get(position).getType() == 1) {//广告
            if (!TextUtils.isEmpty(bannerList.get(position).getAdvert_link())) {
                openBrowser(bannerList.get(position).getAdvert_link());
            }
        } else {
            vod_id = bannerList.get(position).getVod_id();
            startActivity(new Intent(getActivity(), VideoInfoLeboActivity.class)
                    .putExtra("vod_id", String.valueOf(vod_id)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, so the check keeps the fragment from
        // being registered twice.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }

    @Subscribe
    public void onEventReceive(EventData myEvent) {
        if (myEvent == null) return;
        switch (myEvent.getMsg()) {
            case "skin":
                setMenuAdapter();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops skin events from reaching a destroyed fragment.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

}
