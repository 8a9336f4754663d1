/*
 * Shows the locally stored playback history, newest first, in a pull-to-refresh list with an edit
 * mode for picking and deleting entries, plus one ad slot above the list. initView opens the
 * SQLite helper and builds the adapters, and onResume reloads the rows through getHistory, which
 * refills localList and the adapter's list in the same order so their indexes match. Tapping a row
 * or using select-all changes the isCheck flag on the shared VideoHistoryData objects, and isAll()
 * then recounts the selection into num and isAll. The ad path starts with AdPresenter.getAdvert in
 * initData: successAd either shows an image ad in flAd1 or asks AdUtils for a feed ad, and
 * onAdLoadSuccess renders that ad into flAd2.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tt.video.db.bean.VideoHistoryData;
import com.tt.video.p.AdPresenter;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.me.adapter.HistoryLocalAdapter;
import com.tt.video.utils.AdUtils;
import com.tt.video.v.AdView;
import com.tt.video.view.IAlertDialog;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BaseActivity implements AdView, OnAdLoadListener {
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.flAd1)
    public FrameLayout flAd1;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.flAd2)
    public FrameLayout flAd2;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.emptyView)
    public View mEmptyView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.tvHistoryDelNum)
    public TextView tvDelNum;
    @BindView(R.id.linHistoryBottom)
    public LinearLayout linBottom;
    public AdPresenter adPresenter;
    public AdUtils adUtils;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public HistoryLocalAdapter localAdapter;
    public SQLiteHelper sqLiteHelper;
    /**
     * Holds the same row objects as localAdapter.getDataList(), in the same order; the click
     * handlers index both lists with the same i.
     */
    public List<VideoHistoryData> localList = new ArrayList<>();
    /**
     * True while checkboxes are shown; getHistory copies it into each row's showChoose flag when
     * rows load.
     */
    public boolean isEdit;
    /**
     * True when every loaded row is checked; recomputed by isAll() and flipped by the select-all
     * button.
     */
    public boolean isAll;
    public String id;
    /**
     * Number of checked rows, shown in tvDelNum; a value of 0 blocks the delete dialog.
     */
    public int num;
    public TTFeedAd mAd;
    /**
     * Set only by an image ad (class 1); tapping ivAd reports this name and opens link, each only
     * if it is non-empty.
     */
    public String advert_name;
    public String link;
    public int vod_id;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        adPresenter = new AdPresenter(this, this);
        adUtils = new AdUtils(this);
        adUtils.setListener(this);
        // Opens the database at version 1 and creates the history table before getHistory reads
        // from it.
        sqLiteHelper = new SQLiteHelper(this, "db_video_ys", null, 1);
        sqLiteHelper.createTable_history(new VideoHistoryData());
        // Must run before onResume, because getHistory uses localAdapter, which is created here.
        setAdapter();
    }

    @Override
    public void initData() {
        adPresenter.getAdvert("history", "");
    }

    /**
     * Reads every history row, sorts it newest first, and replaces the contents of both localList
     * and the adapter, so a reload never adds duplicates.
     */
    private void getHistory() {
        lRecyclerView.refreshComplete(10000);
        List<VideoHistoryData> vodData = sqLiteHelper.getData_history(VideoHistoryData.class);
        vodData = sortData(vodData);
        localAdapter.clear();
        localList.clear();
        if (vodData != null) {
            for (int i = 0; i < vodData.size(); i++) {
                // New rows show or hide their checkboxes to match the current edit mode.
                vodData.get(i).setShowChoose(isEdit);
            }
            localList.addAll(vodData);
            localAdapter.addAll(vodData);
        }
        // Recounts the selection after the reload; when no rows are left, this also turns off edit
        // mode.
        isAll();
    }

    /**
     * Recounts num and recomputes isAll from the check flags; when the list is empty, it turns off
     * edit mode, restores the right-hand label and hides the delete bar.
     */
    private void isAll() {
        num = 0;
        id = "";
        if (localList.size() > 0) {
            for (int i = 0; i < localList.size(); i++) {
                if (localList.get(i).isCheck()) {
                    num++;
                }
            }
            // Stops at the first unchecked row: flags [true, false, true] give isAll false, and
            // [true, true] give true.
            for (int i = 0; i < localList.size(); i++) {
                if (!localList.get(i).isCheck()) {
                    isAll = false;
                    break;
                } else {
                    isAll = true;
                }
            }
        } else {
            isEdit = false;
            tvRight.setText("编辑");
            linBottom.setVisibility(View.GONE);
        }
        Log.e(tag, "isAll = " + isAll + "  ids = " + id);
        tvDelNum.setText(String.valueOf(num));
    }

    private void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        localAdapter = new HistoryLocalAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(localAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // position indexes the data list, so it is used directly on localList; notifyItemChanged
        // needs it converted with getAdapterPosition(false, position) to the wrapper's position.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            //点击事件
            if (isEdit) {
                if (localList.get(position).isCheck()) {
                    localList.get(position).setCheck(false);
                } else {
                    localList.get(position).setCheck(true);
                }
                // Writes the same toggled object back into the adapter list so both lists stay
                // aligned.
                localAdapter.getDataList().set(position, localList.get(position));
                // The "check" payload lets the adapter rebind only the checkbox state.
                lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, position), "check");
                isAll();
            } else {
                // Outside edit mode, a tap opens the detail screen and passes the row id as a
                // string extra.
                vod_id = localAdapter.getDataList().get(position).getId();
                startActivity(new Intent(HistoryActivity.this, VideoInfoLeboActivity.class)
                        .putExtra("vod_id", String.valueOf(vod_id))
                );
            }
        });
        // Pull-to-refresh and load-more both reload the whole list from the database.
        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getHistory();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page += 1;
            getHistory();
        });
    }

    /**
     * Sorts the list in place by getTime, largest first, because t1 is compared before the first
     * argument; times 5, 9, 7 become 9, 7, 5. Returns the same list object.
     */
    private List<VideoHistoryData> sortData(List<VideoHistoryData> vodList) {
        Collections.sort(vodList, (vodData, t1) -> {
            long time = vodData.getTime();
            return Long.compare(t1.getTime(), time);
        });
        return vodList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up history written while another screen was in front.
        getHistory();
    }

    @OnClick({R.id.tvRight, R.id.ivAd, R.id.linBack, R.id.tvHistoryAllSelect, R.id.linHistoryDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                //编辑
                if (localList.size() > 0) {
                    // Edit mode can only be toggled when rows exist; otherwise a message is shown.
                    isEdit = !isEdit;
                    if (isEdit) {
                        tvRight.setText("取消");
                        linBottom.setVisibility(View.VISIBLE);
                        for (int i = 0; i < localList.size(); i++) {
                            localList.get(i).setShowChoose(true);
                            localAdapter.getDataList().set(i, localList.get(i));
                            // The "show" payload makes the adapter rebind only the checkbox
                            // visibility of each row.
                            lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, i), "show");
                        }
                    } else {
                        tvRight.setText("编辑");
                        linBottom.setVisibility(View.GONE);
                        for (int i = 0; i < localList.size(); i++) {
                            localList.get(i).setShowChoose(false);
                            localAdapter.getDataList().set(i, localList.get(i));
                            lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, i), "show");
                        }
                    }
                } else {
                    showMessage("还没有播放记录");
                }
                break;
            case R.id.ivAd:
                if (!TextUtils.isEmpty(advert_name)) {
                    adPresenter.postAdvert_click(advert_name);
                }
                if (!TextUtils.isEmpty(link)) {
                    openBrowser(link);
                }
                break;
            case R.id.linBack:
                finish();
                break;
            case R.id.tvHistoryAllSelect:
                // Flips isAll and sets every row to match, then isAll() recounts; for example,
                // selecting all of 4 rows gives num 4.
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
            case R.id.linHistoryDel:
                if (num == 0) {
                    showMessage("请选择");
                    return;
                }
                // After the user confirms, deletes each checked row by id.
                IAlertDialog.showDialog(HistoryActivity.this, "提示", "确认删除播放记录？", "确认",
                        (dialog, which) -> {
                            for (int i = 0; i < localList.size(); i++) {
                                if (localList.get(i).isCheck()) {
                                    sqLiteHelper.deleteOneData(VideoHistoryData.class, localList.get(i).getId());
                                }
                                // getHistory runs once, at the last index, after all deletions; it
                                // clears localList, so the loop reads the list unchanged until its
                                // final pass.
                                if (i == localList.size() - 1) {
                                    getHistory();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void successAd(AdvertData data, String advert_name) {
        if (data != null) {
            // Chooses the ad form by advert class: 1 shows an image ad with its link in flAd1, 3
            // loads a feed ad through AdUtils by app id, and every other value hides flAd1. Null
            // data changes nothing.
            switch (data.getAdvert_class()) {
                case 1:
                    flAd1.setVisibility(View.VISIBLE);
                    this.advert_name = advert_name;
                    flAd2.setVisibility(View.GONE);
                    link = data.getAdvert_link();
                    Glide.with(HistoryActivity.this).load(data.getAdvert_pic())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(HistoryActivity.this, 6)))
                            .into(ivAd);
                    break;
                case 2:
                    flAd1.setVisibility(View.GONE);
                    break;
                case 3:
                    adUtils.loadListAd(data.getAdvert_appid());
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
    public void onAdLoadSuccess(TTFeedAd ttFeedAd) {
        // Kept in a field so onDestroy can release it.
        mAd = ttFeedAd;
        mAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.e(tag, "模板广告被点击");
            }

            @Override
            public void onAdShow() {
                Log.e(tag, "模板广告show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(tag, "模板广告渲染失败：i = " + code + ",s = " + msg);
                flAd1.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.e(tag, "模板广告渲染成功"
                        + ":width=" + width + ",height=" + height);
                // Detaches the ad view from any earlier parent first, because Android's addView
                // throws for a view that already has a parent.
                if (mAd.getAdView() != null && mAd.getAdView().getParent() != null) {
                    ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                }
                flAd2.removeAllViews();
                flAd2.addView(mAd.getAdView());
                // A rendered feed ad replaces the image slot.
                flAd1.setVisibility(View.GONE);
                flAd2.setVisibility(View.VISIBLE);
            }
        });
        mAd.setDislikeCallback(TAG, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.e(tag, "dislike show");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                // Choosing a dislike reason removes the ad and hides its slot.
                flAd2.removeAllViews();
                flAd2.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                Log.e(tag, "dislike 点击了取消");
            }
        });
        //设置点击监听事件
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
        // Rendering is asynchronous; its result arrives in onRenderSuccess or onRenderFail above.
        mAd.render();
    }

    @Override
    public void onAdLoadError() {
        // Hides both slots so a failed load leaves no empty frame.
        flAd1.setVisibility(View.GONE);
        flAd2.removeAllViews();
        flAd2.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the feed ad and clears the field, so a second destroy does nothing.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
