/*
 * Builds a recommendation page: a pull-to-refresh list with a header and, below it, category
 * sections. The header holds a carousel, six category shortcuts and a horizontal row of suggested
 * videos. On first visibility, and on each pull-to-refresh, it posts "type/tj_vod". When the reply
 * code is 1, setUI refills the carousel, the horizontal row and the section list from that reply.
 * Video clicks open VideoInfoLeboActivity with vod_id as a string, and category clicks open
 * VideoListActivity with type_id and type_name. Advert clicks open their link, and the last two
 * shortcuts are handed to a host-supplied MyListener.
 */
package com.tt.video.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.bean.LoopData;
import com.tt.video.bean.TjVodData;
import com.tt.video.bean.VideoData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.ui.video.activity.VideoListActivity;
import com.tt.video.ui.video.adapter.VideoHorAdapter;
import com.tt.video.ui.video.adapter.VideoTypeAdapter;
import com.tt.video.view.banner.Banner;
import com.tt.video.view.banner.ImageLoader;
import com.tt.video.view.banner.Interface.OnBannerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendFragment extends BaseLazyFragment implements OnBannerListener {
    /**
     * Adapter for the category sections. Every click listener indexes its data list by position.
     */
    public VideoTypeAdapter mAdapter;


    /**
     * Section data, cleared and refilled on each successful response, then handed to mAdapter.
     */
    public List<TjVodData.TypeVodBean> dataList = new ArrayList<>();
    //轮播
    public List<LoopData> bannerList = new ArrayList<>();
    //猜你想看
    public List<VideoData> caiList = new ArrayList<>();
    /**
     * Adapter of the horizontal row inside the header, created in setHeadAdapter.
     */
    public VideoHorAdapter videoHorAdapter;
    /**
     * Wraps mAdapter so the inflated header can sit above the sections.
     */
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Header view, inflated once in setHeadView; banner, the shortcuts and rvCai are looked up
     * inside it.
     */
    public View headView;
    /**
     * Filled in by RecommendFragment_ViewBinding from the layout.
     */
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    public Banner banner;
    public LinearLayout linMenu0, linMenu1, linMenu2, linMenu3, linMenu4, linMenu5;
    public ImageView ivMenu0, ivMenu1, ivMenu2, ivMenu3, ivMenu4, ivMenu5;
    public RecyclerView rvCai;

    /**
     * Id of the last clicked video, overwritten by every click path before it is sent as a string
     * extra.
     */
    public int vod_id;
    /**
     * Receives clicks on the fifth and sixth shortcuts; while it is null those clicks do nothing.
     */
    public MyListener myListener;


    @Override
    public int getLayoutId() {
        return R.layout.layout_lrecyclerview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // All list and header wiring happens here, so that setUI later has adapters and header
        // views to write into.
        setAdapter();
    }

    /**
     * Every reply from this request runs through setUI, which replaces the current page content
     * rather than appending to it.
     */
    private void getTj_vod() {
        HashMap<String, String> map = new HashMap<>();
        map.put("", "");
        postDataNoLogin("type/tj_vod",
                map, new DialogCallback<ResponseBean<TjVodData>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<ResponseBean<TjVodData>> response) {
                        // The refresh indicator is ended before the code check, so it also stops
                        // when the reply code is not 1.
                        lRecyclerView.refreshComplete(12);
                        // Any code other than 1 leaves the previously shown content in place.
                        if (response.body().code == 1) {
                            setUI(response.body().data);
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        // The argument bundle is empty; nothing in this class reads it.
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setAdapter() {
        lRecyclerView
                .setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VideoTypeAdapter(getActivity());
        // The header can only be added to this wrapper, so it must exist before setHeadView runs.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Opens the list screen for the tapped section, converting its numeric type_id to a string
        // extra.
        mAdapter.setOnItemClickListener((view, position) -> {
            //根据分类跳转到视频列表
            startActivity(new Intent(getActivity(), VideoListActivity.class)
                    .putExtra("type_id", String.valueOf(mAdapter.getDataList().get(position).getType_id()))
                    .putExtra("type_name", mAdapter.getDataList().get(position).getType_name()));

        });
        // Uses the advert link of the section's first video. An empty video list or an empty link
        // is ignored.
        mAdapter.setOnAdClickListener((view, position) -> {
            if (mAdapter.getDataList().get(position).getVod().size() > 0) {
                if (!TextUtils.isEmpty(mAdapter.getDataList().get(position).getVod().get(0).getAdvert_link())){
                    openBrowser(mAdapter.getDataList().get(position).getVod().get(0).getAdvert_link());
                }
            }
        });
        // Here position selects the section and child selects the video inside that section's vod
        // list.
        mAdapter.setOnItemItemClickListener((view, position, child) -> {
            vod_id = mAdapter.getDataList().get(position).getVod().get(child).getVod_id();
            startActivity(new Intent(getActivity(), VideoInfoLeboActivity.class).putExtra("vod_id", String.valueOf(vod_id)));

        });
        mAdapter.setMyListener((type, key, bannerContainer) -> {
        });

        // A refresh re-requests the whole page; setUI clears the lists first, so entries are not
        // duplicated.
        lRecyclerView.setOnRefreshListener(() ->
                        getTj_vod()
        );
        // Must run after lRecyclerViewAdapter is created, because the header is added to that
        // adapter.
        setHeadView();

    }

    //设置轮播
    private void setBanner(List<LoopData> bannerList) {
        //设置内置样式
        banner.setBannerStyle(4);
        //设置图片加载器，图片加载器在下方
        banner.setImageLoader(new MyLoader());
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片集合
        banner.setImages(bannerList, getActivity())
                //设置点击监听
                .setOnBannerListener(this)
                //启动轮播图
                .start();
    }

    /**
     * Lays the header's suggestion row out horizontally. A tap opens the detail screen for the
     * video at that position in videoHorAdapter's list.
     */
    private void setHeadAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCai.setLayoutManager(linearLayoutManager);
        videoHorAdapter = new VideoHorAdapter(getActivity());
        rvCai.setAdapter(videoHorAdapter);
        videoHorAdapter.setOnItemClickListener((view, position) -> {
            vod_id = videoHorAdapter.getDataList().get(position).getVod_id();
            startActivity(new Intent(getActivity(), VideoInfoLeboActivity.class).putExtra("vod_id", String.valueOf(vod_id)));
        });
    }

    private void setHeadView() {
        // Inflated with no parent, then attached as a header through the wrapper adapter.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_recommed, null);
        lRecyclerViewAdapter.addHeaderView(headView);

        banner = (Banner) headView.findViewById(R.id.banner);
        linMenu0 = (LinearLayout) headView.findViewById(R.id.linRecommedMenu0);
        linMenu1 = (LinearLayout) headView.findViewById(R.id.linRecommedMenu1);
        linMenu2 = (LinearLayout) headView.findViewById(R.id.linRecommedMenu2);
        linMenu3 = (LinearLayout) headView.findViewById(R.id.linRecommedMenu3);
        linMenu4 = (LinearLayout) headView.findViewById(R.id.linRecommedMenu4);
        linMenu5 = (LinearLayout) headView.findViewById(R.id.linRecommedMenu5);
        ivMenu0 = (ImageView) headView.findViewById(R.id.ivRecommedMenu0);
        ivMenu1 = (ImageView) headView.findViewById(R.id.ivRecommedMenu1);
        ivMenu2 = (ImageView) headView.findViewById(R.id.ivRecommedMenu2);
        ivMenu3 = (ImageView) headView.findViewById(R.id.ivRecommedMenu3);
        ivMenu4 = (ImageView) headView.findViewById(R.id.ivRecommedMenu4);
        ivMenu5 = (ImageView) headView.findViewById(R.id.ivRecommedMenu5);
        rvCai = (RecyclerView) headView.findViewById(R.id.recyclerView);

        // Each shortcut gets its own listener instance; the listener dispatches on the clicked
        // view's id.
        linMenu0.setOnClickListener(new MyOnClickListener());
        linMenu1.setOnClickListener(new MyOnClickListener());
        linMenu2.setOnClickListener(new MyOnClickListener());
        linMenu3.setOnClickListener(new MyOnClickListener());
        linMenu4.setOnClickListener(new MyOnClickListener());
        linMenu5.setOnClickListener(new MyOnClickListener());

        // With no config, the sixth shortcut keeps the visibility set in the layout and no remote
        // icons are loaded.
        if (getConfig() != null) {
            // A tv flag of exactly 1 shows the sixth shortcut; any other value hides it.
            if (getConfig().getNav_list().getTv() == 1) {
                linMenu5.setVisibility(View.VISIBLE);
            } else {
                linMenu5.setVisibility(View.GONE);
            }
            setImg();
        }

        // Called only after rvCai has been found in the header.
        setHeadAdapter();

    }

    /**
     * Loads each shortcut icon from its config URL and shows the bundled icon until the load
     * finishes. It is called only when getConfig() is non-null.
     */
    private void setImg() {
        Glide.with(getActivity()).load(getConfig().getMovie_img()).apply(new RequestOptions().placeholder(R.mipmap.ico_dy)).into(ivMenu0);
        Glide.with(getActivity()).load(getConfig().getTeleplay_img()).apply(new RequestOptions().placeholder(R.mipmap.ico_dsj)).into(ivMenu1);
        Glide.with(getActivity()).load(getConfig().getVariety_img()).apply(new RequestOptions().placeholder(R.mipmap.ico_zy)).into(ivMenu2);
        Glide.with(getActivity()).load(getConfig().getAnime_img()).apply(new RequestOptions().placeholder(R.mipmap.ico_dm)).into(ivMenu3);
        Glide.with(getActivity()).load(getConfig().getMajor_img()).apply(new RequestOptions().placeholder(R.mipmap.ico_tabzt)).into(ivMenu4);
        Glide.with(getActivity()).load(getConfig().getTv_img()).apply(new RequestOptions().placeholder(R.mipmap.ico_dszb)).into(ivMenu5);
    }

    /**
     * Replaces the carousel, the suggestion row and the sections with the reply's data.
     */
    private void setUI(TjVodData data) {
        bannerList.clear();
        bannerList.addAll(data.getLoop());
        // Drops loop entries whose type is 1 and whose advert_class is 0. After a removal, i--
        // makes the entry that shifted into slot i get checked too. Example: with [1/0, 1/0, 0/x],
        // i=0 removes the first entry and steps back to 0. Then the second entry is removed. The
        // remaining type-0 entry is kept.
        for (int i = 0; i < bannerList.size(); i++) {
            if (bannerList.get(i).getType() == 1) {
                if (bannerList.get(i).getAdvert_class() == 0) {
                    bannerList.remove(i);
                    i--;
                }
            }
        }
        //轮播
        if (bannerList.size() > 0) {
            // If filtering left no entries, the carousel is hidden instead of started.
            banner.setVisibility(View.VISIBLE);
            setBanner(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
        //猜你想看
        caiList.clear();
        caiList.addAll(data.getCai());
        videoHorAdapter.setDataList(caiList);
        dataList.clear();
        dataList.addAll(data.getType_vod());

        //分类
        mAdapter.setDataList(dataList);

    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes the filtered bannerList, the same list given to the banner. Type 0
        // opens the video detail. Any other type opens the advert link, unless that link is empty.
        if (bannerList.get(position).getType() == 0) {
            vod_id = bannerList.get(position).getVod_id();
            startActivity(new Intent(getActivity(), VideoInfoLeboActivity.class).putExtra("vod_id", String.valueOf(vod_id)));
        } else {
            if (!TextUtils.isEmpty(bannerList.get(position).getAdvert_link())) {
                openBrowser(bannerList.get(position).getAdvert_link());
            }
        }
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

    /**
     * Callbacks for the fifth and sixth header shortcuts, which this fragment does not handle
     * itself.
     */
    public interface MyListener {
        void onTopicMenuClick();

        void onLiveTvMenuClick();
    }

    public class MyOnClickListener implements View.OnClickListener {

        /**
         * The private constructor means only this fragment creates these listeners.
         */
        private MyOnClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Shortcuts 0–3 open the video list with a fixed type id and label; shortcuts 4 and 5
            // go to myListener.
            switch (view.getId()) {
                case R.id.linRecommedMenu0:
                    goToActivity("1", "电影");
                    break;
                case R.id.linRecommedMenu1:
                    goToActivity("2", "连续剧");
                    break;
                case R.id.linRecommedMenu2:
                    goToActivity("13", "综艺");
                    break;
                case R.id.linRecommedMenu3:
                    goToActivity("4", "动漫");
                    break;
                case R.id.linRecommedMenu4:
                    if (myListener != null) {
                        myListener.onTopicMenuClick();
                    }
                    break;
                case R.id.linRecommedMenu5:
                    if (myListener != null) {
                        myListener.onLiveTvMenuClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the same extras as the section click, with the type id already a string.
     */
    private void goToActivity(String type_id, String type_name) {
        //根据分类跳转到视频列表
        startActivity(new Intent(getActivity(), VideoListActivity.class)
                .putExtra("type_id", type_id)
                .putExtra("type_name", type_name));
    }

    /**
     * Banner image loader, created once per setBanner call.
     */
    public class MyLoader extends ImageLoader {
        private MyLoader() {
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is cast to String, so any other object type throws ClassCastException. Loading
            // through the application context ties the request to the app rather than to this
            // fragment.
            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Triggers the first page load. Later loads come only from pull-to-refresh.
        getTj_vod();
    }
}
