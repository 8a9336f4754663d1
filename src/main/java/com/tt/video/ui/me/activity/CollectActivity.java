/*
 * Lists the videos saved in a local SQLite table as a two-column grid, newest first, and lets the
 * user open one or select several for deletion. The list is reloaded from the database in
 * onResume, on pull-to-refresh and on load-more. Each load rebuilds both localList and the
 * adapter's list from the same objects so their positions match. Edit mode shows selection boxes,
 * and isAll() recounts the checked items into num and the all-selected flag after every change.
 * Separately, an ad for the collection slot is fetched and shown either as an image in flAd1 or as
 * a rendered feed ad in flAd2.
 */
package com.tt.video.ui.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tt.video.Interface.OnAdLoadListener;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.bean.AdvertData;
import com.tt.video.db.SQLiteHelper;
import com.tt.video.db.bean.VideoCollectData;
import com.tt.video.p.AdPresenter;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.me.adapter.CollectLocalAdapter;
import com.tt.video.utils.AdUtils;
import com.tt.video.v.AdView;
import com.tt.video.view.IAlertDialog;
import com.tt.video.view.RoundTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectActivity extends BaseActivity implements AdView,OnAdLoadListener {
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;

    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.tvDelNum)
    public TextView tvDelNum;

    @BindView(R.id.linBottom)
    public LinearLayout linBottom;

    @BindView(R.id.mEmptyView)
    public View mEmptyView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;

    @BindView(R.id.flAd1)
    public FrameLayout flAd1;
    @BindView(R.id.flAd2)
    public FrameLayout flAd2;
    @BindView(R.id.ivAd)
    public ImageView ivAd;

    /**
     * The inner adapter holds the data while the wrapper may add header views, so positions passed
     * to notifyItemChanged are converted through getAdapterPosition.
     */
    public CollectLocalAdapter localAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * isEdit is true while selection boxes are shown, isAll records whether every item is checked,
     * and num counts the checked items, is shown in tvDelNum and is tested before deleting.
     */
    public boolean isEdit;
    public boolean isAll;
    public String ulog_id;
    public int num;
    public SQLiteHelper sqLiteHelper;

    public AdPresenter adPresenter;
    /**
     * Set only for an image ad (advert_class 1) and read when ivAd is clicked to report the click
     * and open the link.
     */
    public String advert_name, link;

    /**
     * Kept so onDestroy can release it; replaced each time a feed ad loads.
     */
    public TTFeedAd mAd;
    public AdUtils adUtils;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        adPresenter = new AdPresenter(this, this);
        adUtils = new AdUtils(this);
        adUtils.setListener(this);

        // Opens database db_video_ys at version 1 and makes sure the collect table exists before
        // getColl_list first reads it.
        sqLiteHelper = new SQLiteHelper<>(this, "db_video_ys", null, 1);
        sqLiteHelper.createTable_collect(new VideoCollectData());

        setAdapter();
    }

    @Override
    public void initData() {
        // The answer arrives in successAd.
        adPresenter.getAdvert("collection","");
    }

    @Override
    public void successAd(AdvertData advertData,String advert_name) {
        if (advertData != null) {
            // Class 1 is an image ad shown in flAd1; class 3 asks AdUtils for a feed ad whose
            // result comes back through onAdLoadSuccess or onAdLoadError; every other class hides
            // flAd1. A null advertData leaves the ad views as they are.
            switch (advertData.getAdvert_class()) {
                case 1:
                    flAd1.setVisibility(View.VISIBLE);
                    flAd2.setVisibility(View.GONE);
                    this.advert_name = advert_name;
                    link = advertData.getAdvert_link();
                    Glide.with(this).load(advertData.getAdvert_pic()).apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default_img)
                            .transform(new RoundTransform(this, 6))
                    ).into(ivAd);
                    break;
                case 2:
                    flAd1.setVisibility(View.GONE);
                    break;
                case 3:
                    adUtils.loadListAd(advertData.getAdvert_appid());
                    break;
                case 4:
                    flAd1.setVisibility(View.GONE);
                    break;
                default:
                    flAd1.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onAdLoadError() {
        flAd1.setVisibility(View.GONE);
        flAd2.removeAllViews();
        flAd2.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoadSuccess(TTFeedAd ad) {
        mAd = ad;
        //模板广告需要设置模板渲染监听
        mAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(tag, "模板广告渲染失败：i = " + code + ",s = " + msg);
                flAd1.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.e(tag, "模板广告渲染成功:width=" + width + ",height=" + height);

                // A View can have only one parent, so the ad view is detached from any earlier
                // container first; addView would otherwise throw.
                if (mAd.getAdView() != null) {
                    if (mAd.getAdView().getParent() != null) {
                        ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                    }
                }
                // Clearing first keeps at most one ad view in flAd2 if rendering succeeds more
                // than once.
                flAd2.removeAllViews();
                flAd2.addView(mAd.getAdView());

                flAd1.setVisibility(View.GONE);
                flAd2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClick() {
                Log.e(tag, "模板广告被点击");
            }

            @Override
            public void onAdShow() {
                Log.e(tag, "模板广告show");
            }
        });

        //设置广告的不喜欢
        mAd.setDislikeCallback(TAG, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.e(tag, "dislike show");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a reason removes the ad view and hides flAd2.
                Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                flAd2.removeAllViews();
                flAd2.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                Log.e(tag, "dislike 点击了取消");
            }
        });

        // flAd2 is registered as both the container and the clickable view; the interaction
        // callbacks are left empty.
        mAd.registerViewForInteraction(flAd2, flAd2, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

        //调用render开始渲染广告
        mAd.render();
    }

    private void getColl_list() {
        // Ends the refresh or load-more indicator, since the read below returns its rows directly.
        lRecyclerView.refreshComplete(10000);

        // Every row of the table is read on each call, whatever page is set to.
        List<VideoCollectData> data = sortData(sqLiteHelper.getData_collect(VideoCollectData.class));
        // Both lists are emptied and refilled with the same objects so index i names the same item
        // in each; later code edits localList and writes back into the adapter list by index.
        localAdapter.clear();
        localList.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // New rows follow the current mode, so a reload during edit mode still shows
                // selection boxes.
                data.get(i).setShowChoose(isEdit);//展示选择框
            }
            localList.addAll(data);
            localAdapter.addAll(data);
        }
        // Recomputes num and isAll from the fresh data; an empty result also leaves edit mode.
        isAll();
    }
    public List<VideoCollectData> localList = new ArrayList<>();

    /**
     * 判断是否全选
     */
    private void isAll() {
        // Example: three items with two checked give num = 2 and isAll = false; with all three
        // checked isAll is true.
        num = 0;
        ulog_id = "";
        if (localList.size() > 0) {
            for (int i = 0; i < localList.size(); i++) {
                if (localList.get(i).isCheck()) {
                    num++;
                }
            }

            // The loop stops at the first unchecked item, so isAll ends true only when every item
            // is checked.
            for (int i = 0; i < localList.size(); i++) {
                if (!localList.get(i).isCheck()) {
                    isAll = false;
                    break;
                } else {
                    isAll = true;
                }
            }
        } else {
            // With no items nothing is recounted, so isAll keeps its previous value while edit
            // mode and the bottom bar are turned off.
            isEdit = false;
            tvRight.setText("编辑");
            linBottom.setVisibility(View.GONE);
        }

        Log.e(tag, "isAll = " + isAll + "  ids = " + ulog_id);

        tvDelNum.setText(String.valueOf(num));
    }

    public int vod_id;
    private void setAdapter() {
        //创建GridLayoutManager 网格布局
        lRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        //创建Adapter
        localAdapter = new CollectLocalAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(localAdapter);

        //setAdapter
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        // The position here indexes localList and the inner adapter's list.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            if (isEdit) {
                if (localList.get(position).isCheck()) {
                    localList.get(position).setCheck(false);
                } else {
                    localList.get(position).setCheck(true);
                }
                //更新listItem数据,notifyItemChanged刷新指定条目的显示
                localAdapter.getDataList().set(position, localList.get(position));
                // getAdapterPosition converts the inner index to the wrapper's index, and the
                // check payload lets the adapter rebind only the selection state.
                lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, position), "check");
                isAll();
            } else {
                // Outside edit mode a tap opens the detail screen, passing the id as a string
                // extra named vod_id.
                vod_id=localAdapter.getDataList().get(position).getId();
                startActivity(new Intent(this, VideoInfoLeboActivity.class).putExtra("vod_id", String.valueOf(vod_id)));
            }
        });

        lRecyclerView.setOnRefreshListener(() -> {
            // Refresh and load-more both reload the full list; page changes, but getColl_list does
            // not read it.
            page = 1;
            getColl_list();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            getColl_list();
        });
    }

    private List<VideoCollectData> sortData(List<VideoCollectData> data) {
        // Sorts in place by descending time: items with times 5 and 9 give Long.compare(9, 5) > 0,
        // so the item with 9 comes first.
        Collections.sort(data, (o1, o2) -> {
            long o1TimeStamp = o1.getTime();
            long o2TimeStamp = o2.getTime();
            return Long.compare(o2TimeStamp, o1TimeStamp);
        });
        return data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the feed ad so its view and listeners are not held after the screen closes.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up table changes made while this screen was in the
        // background.
        getColl_list();
    }

    @OnClick({R.id.linBack, R.id.tvRight, R.id.tvCollAllSelect, R.id.linCollDel,R.id.ivAd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.ivAd:
                // The click is reported only when an image ad set advert_name, and the browser
                // opens only when a link was given.
                if (!TextUtils.isEmpty(advert_name)) {
                    adPresenter.postAdvert_click(advert_name);
                }
                if (!TextUtils.isEmpty(link)) {
                    openBrowser(link);
                }
                break;
            case R.id.tvRight:// 编辑、取消
                // Edit mode can be entered only with at least one item; each toggle updates every
                // row's selection box with the show payload.
                if (localList.size() > 0) {
                    isEdit = !isEdit;
                    if (isEdit) {//编辑
                        tvRight.setText("取消");
                        linBottom.setVisibility(View.VISIBLE);
                        for (int i = 0; i < localList.size(); i++) {
                            localList.get(i).setShowChoose(true);//展示选择框
                            localAdapter.getDataList().set(i, localList.get(i));
                            lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, i), "show");
                        }
                    } else {//取消
                        tvRight.setText("编辑");
                        linBottom.setVisibility(View.GONE);
                        for (int i = 0; i < localList.size(); i++) {
                            localList.get(i).setShowChoose(false);
                            localAdapter.getDataList().set(i, localList.get(i));
                            lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, i), "show");
                        }
                    }
                } else {
                    showMessage("还没有收藏");
                }
                break;
            case R.id.tvCollAllSelect:
                // Flips the all-selected state and applies it to every item; isAll() then recounts
                // num and resets isAll from the actual checks.
                isAll = !isAll;
                if (isAll) {
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setCheck(true);
                        localAdapter.getDataList().set(i, localList.get(i));
                        lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, i), "check");
                    }
                } else {
                    for (int i = 0; i < localList.size(); i++) {
                        localList.get(i).setCheck(false);
                        localAdapter.getDataList().set(i, localList.get(i));
                        lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, i), "check");
                    }
                }
                isAll();
                break;
            case R.id.linCollDel:
                // num comes from the last isAll() call, so deletion needs at least one checked
                // item.
                if (num == 0) {
                    showMessage("请选择");
                    return;
                }

                IAlertDialog.showDialog(this, "提示", "确认删除收藏？", "确认",
                        (dialog, which) -> {
                            // Each checked row is deleted by id, and the list reloads once, at the
                            // last index, after every item has been visited.
                            for(int i=0;i<localList.size();i++){
                                if(localList.get(i).isCheck()){
                                    sqLiteHelper.deleteOneData(VideoCollectData.class,localList.get(i).getId());
                                }

                                if(i==localList.size()-1){
                                    getColl_list();
                                }
                            }
                        });
                break;
        }
    }
}
