/*
 * Shows the cached video tasks of one download group, handed in through the intent, and lets the
 * user play a task, delete one with a long press, or enter an edit mode to pick several rows and
 * delete them together. Selection lives in two places that must stay in step: the show and choose
 * flags on each VideoTaskItem, which the adapter reads to draw checkboxes, and urlList, which
 * holds the chosen URLs. Every deletion posts a title-and-URL item on the global event bus and
 * asks VideoDownloadManager to remove the task. While registered on that bus, the activity also
 * inserts finished tasks of its own group. The advert slot shows either an image banner in flAd1
 * or a feed ad loaded through AdUtils and rendered into flAd2, depending on what AdPresenter
 * returns.
 */
package com.tt.video.videodownload;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoPlayCacheLeboActivity;
import com.tt.video.bean.AdvertData;
import com.tt.video.p.AdPresenter;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.AdUtils;
import com.tt.video.utils.CacheUtils;
import com.tt.video.utils.EventBusManager;
import com.tt.video.v.AdView;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.view.IAlertDialog;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CachedActivity extends BaseActivity implements AdView, OnAdLoadListener {



    @BindView(R.id.tvTitles)
    public TextView tvTitles;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.flAd1)
    public FrameLayout flAd1;
    @BindView(R.id.flAd2)
    public FrameLayout flAd2;
    @BindView(R.id.ivImg)
    public ImageView ivImg;
    @BindView(R.id.ivStatus)
    public ImageView ivStatus;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvCur)
    public TextView tvCur;
    @BindView(R.id.linCache)
    public LinearLayout linCache;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.linBottom)
    public LinearLayout linBottom;
    @BindView(R.id.tvSelectAll)
    public TextView tvSelectAll;
    @BindView(R.id.tvDel)
    public TextView tvDel;
    @BindView(R.id.tvMemorySize)
    public TextView tvMemorySize;


    /**
     * Tasks taken from the "list" extra; the click handlers index it by the same positions the
     * adapter shows, so every removal is applied to both lists.
     */
    public List<VideoTaskItem> dataList;
    public String title;
    /**
     * True while edit mode is on, which shows the checkboxes and the bottom delete bar.
     */
    public boolean isShow;
    /**
     * URLs of the chosen rows. Checkbox clicks and select-all fill it; the bulk delete reads it
     * and then clears it.
     */
    public List<String> urlList = new ArrayList<>();
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public CachedAdapter mAdapter;
    public AdPresenter adPresenter;
    public AdUtils adUtils;
    /**
     * Set only for image adverts (class 1) and read when the banner is clicked.
     */
    public String advert_name, link;
    /**
     * Feed ad kept so it can be rendered, and destroyed in onDestroy.
     */
    public TTFeedAd mAd;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_cached;
    }

    @Override
    public void initData() {
        // adPresenter is created in initView, so this call relies on initView having run first.
        adPresenter.getAdvert("download_group", "");
    }

    @Override
    public void initView() {
        tvMemorySize.setText(CacheUtils.readSDCard());
        title = getIntent().getStringExtra("title");
        // The cast is unchecked; the caller must put a serializable List<VideoTaskItem> under
        // "list".
        dataList = (List<VideoTaskItem>) getIntent().getSerializableExtra("list");
        tvTitles.setText(title);

        adPresenter = new AdPresenter(this, this);
        adUtils = new AdUtils(this);
        // Routes feed-ad results back to onAdLoadSuccess and onAdLoadError.
        adUtils.setListener(this);
        // Runs after dataList is assigned, because it hands that list to the adapter.
        setAdapter();
    }


    //判断标题是否已经存在
    private boolean isHaveTitle(String title) {
        // Linear scan with TextUtils.equals, so two null titles count as a match. It keeps
        // onEventReceive from inserting the same task twice.
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).getTitle(), title)) {
                return true;
            }
        }
        return false;
    }

    private void setAdapter() {

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new CachedAdapter(CachedActivity.this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        mAdapter.setDataList(dataList);

        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Log.e("111111", "item = " + mAdapter.getDataList().get(position));
            // Opens the player with the row's file path and title, plus the whole list and the
            // index, so the player can move between cached videos.
            startActivity(new Intent(CachedActivity.this, VideoPlayCacheLeboActivity.class)
                    .putExtra("url", mAdapter.getDataList().get(position).getFilePath())
                    .putExtra("name", mAdapter.getDataList().get(position).getTitle())
                    .putExtra("list", (Serializable) dataList)
                    .putExtra("pos", position)

            );
        });

        lRecyclerViewAdapter.setOnItemLongClickListener((view, position) ->
                IAlertDialog.showDialog(CachedActivity.this, "提示", "确认删除缓存？", "确认", new IAlertDialog.OnRightBtListener() {
                    @Override
                    public void onRightClick(DialogInterface dialog, int which) {
                        // URL and title are read before the row is removed, since the removal
                        // shifts every later index down by one.
                        setDel(dataList.get(position).getUrl(), dataList.get(position).getTitle());

                        VideoDownloadManager.getInstance().deleteVideoTask(mAdapter.getDataList().get(position).getUrl(), true);

                        dataList.remove(position);
                        mAdapter.remove(position);
                    }
                }));


        // Fires when a row's checkbox is tapped (see CachedAdapter). It flips choose and adds or
        // removes the URL so that urlList matches the flags.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (mAdapter.getDataList().get(position).isChoose()) {
                    dataList.get(position).setChoose(false);
                    for (int i = 0; i < urlList.size(); i++) {
                        if (TextUtils.equals(urlList.get(i), dataList.get(position).getUrl())) {
                            urlList.remove(i);
                        }
                    }
                } else {
                    dataList.get(position).setChoose(true);
                    urlList.add(dataList.get(position).getUrl());
                }
                mAdapter.getDataList().set(position, mAdapter.getDataList().get(position));
                // The "choose" payload sends CachedAdapter down its checkbox-only branch, so the
                // cover image is not reloaded.
                lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, position), "choose");
            }
        });
    }


    private void setDel(String url, String title) {

        Log.e(tag, "删除 = " + title);
        // Builds a new item that carries only the URL and title, which is all other bus
        // subscribers get to identify the deleted task.
        VideoTaskItem item = new VideoTaskItem(url);
        item.setTitle(title);
        EventBusManager.getInstance().getGlobaEventBus().post(item);
    }


    /**
     * Event bus delivery may happen off the main thread, so the list change is posted with
     * runOnUiThread. A task is inserted at the top only if its state is 5, its group name equals
     * this screen's title and no row has the same title. Example: title "A" with an incoming item
     * in group "A" titled "x" that is not yet listed gives index 0 = "x".
     */
    @Subscribe
    public void onEventReceive(VideoTaskItem videoTaskItem) {

        if (videoTaskItem != null) {
            runOnUiThread(() -> {
                if (videoTaskItem.getTaskState() == 5) {
                    if (TextUtils.equals(title, videoTaskItem.getGroupName())) {
                        if (!isHaveTitle (videoTaskItem.getTitle())) {
                            dataList.add(0, videoTaskItem);
                            mAdapter.setDataList(dataList);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if a subscriber
        // registers twice, so registration is guarded.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().
                getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
        // Releases the feed ad; clearing the field stops later callbacks from reusing it.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }

    @OnClick({R.id.linBack, R.id.tvRight, R.id.ivAd, R.id.tvSelectAll, R.id.tvDel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;

            case R.id.tvDel:

                // With nothing chosen, only a prompt is shown and no dialog opens.
                if (urlList.size() > 0) {
                    IAlertDialog.showDialog(CachedActivity.this, "提示", "确认删除缓存？", "确认", new IAlertDialog.OnRightBtListener() {
                        @Override
                        public void onRightClick(DialogInterface dialog, int which) {
                            // 倒序遍历，删除元素后下标仍然有效
                            for (int i = dataList.size() - 1; i >= 0; i--) {
                                for (int i1 = 0; i1 < urlList.size(); i1++) {

                                    // Each row is compared against every chosen URL. The break
                                    // stops after the first match so the removed index i is not
                                    // used again.
                                    if (TextUtils.equals(dataList.get(i).getUrl(), urlList.get(i1))) {
                                        setDel(dataList.get(i).getUrl(), dataList.get(i).getTitle());
                                        dataList.remove(i);
                                        mAdapter.remove(i);
                                        break;
                                    }
                                }
                            }
                            // The selected tasks are deleted in one call after their rows are
                            // gone, and then urlList is emptied so the next selection starts
                            // fresh.
                            VideoDownloadManager.getInstance().deleteVideoTasks(urlList, true);
                            urlList.clear();
                        }
                    });
                } else {
                    showMessage("请选择");
                }
                break;

            case R.id.tvSelectAll:

                // Cleared first so the URLs are not duplicated. Example: with 3 rows and 1 already
                // chosen, urlList ends with exactly 3 entries, not 4.
                urlList.clear();

                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChoose(true);
                    urlList.add(dataList.get(i).getUrl());
                }
                // The non-empty payload makes CachedAdapter refresh only the checkboxes.
                mAdapter.notifyItemRangeChanged(0, dataList.size(), dataList);
                break;

            case R.id.tvRight:
                // Toggling sets show on every item. The adapter then shows or hides each checkbox,
                // and the bottom bar follows.
                isShow = !isShow;
                if (isShow) {
                    tvRight.setText("取消");
                    linBottom.setVisibility(View.VISIBLE);

                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setShow(true);
                    }
                } else {
                    tvRight.setText("编辑");
                    linBottom.setVisibility(View.GONE);

                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setShow(false);
                    }
                }

                mAdapter.notifyItemRangeChanged(0, dataList.size(), dataList);
                break;
            case R.id.ivAd:

                // The click is reported by name before the link opens, and each step is skipped
                // when its value is empty.
                if (!TextUtils.isEmpty(advert_name)) {
                    adPresenter.postAdvert_click(advert_name);
                }
                if (!TextUtils.isEmpty(link)) {
                    openBrowser(link);
                }
                break;


        }
    }

    @Override
    public void successAd(AdvertData advertData, final String advert_name) {
        if (advertData != null) {
            // Class 1 shows the image banner and stores its name and link for the click handler.
            // Class 3 starts a feed-ad load whose result arrives in onAdLoadSuccess or
            // onAdLoadError. The other classes hide the banner.
            switch (advertData.getAdvert_class()) {
                case 1:
                    flAd1.setVisibility(View.VISIBLE);
                    flAd2.setVisibility(View.GONE);
                    this.advert_name = advert_name;
                    link = advertData.getAdvert_link();
                    Glide.with(this).load(advertData.getAdvert_pic())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(this, 6)))
                            .into(ivAd);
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
    public void onAdLoadSuccess(TTFeedAd ad) {
        // Stored in the field so the render callback and onDestroy can reach the same ad.
        mAd = ad;

        mAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(tag, "模板广告渲染失败：i = " + code + ",s = " + msg);
                flAd1.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.e(tag, "模板广告渲染成功:width=" + width + ",height=" + height);

                if (mAd.getAdView() != null) {
                    // A view can have only one parent, and addView throws if the ad view is still
                    // attached elsewhere, so it is detached first.
                    if (mAd.getAdView().getParent() != null) {
                        ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                    }
                }

                flAd2.removeAllViews();
                flAd2.addView(mAd.getAdView());

                // flAd2 is swapped in only after a successful render; a failed render hides the
                // banner slot instead.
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

        //设置dislike弹窗
        mAd.setDislikeCallback(TAG, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                // Removes the ad once the user picks a dislike reason.
                flAd2.removeAllViews();
                flAd2.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                Log.e(tag, "dislike 点击了取消");
            }

            @Override
            public void onShow() {
                Log.e(tag, "dislike show");
            }
        });

        // flAd2 is both the container and the clickable view; the interaction callbacks are left
        // empty.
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

        //渲染广告
        mAd.render();
    }

    /**
     * Hides both slots and drops any earlier ad view, so no stale ad stays on screen.
     */
    @Override
    public void onAdLoadError() {
        flAd1.setVisibility(View.GONE);
        flAd2.removeAllViews();
        flAd2.setVisibility(View.GONE);
    }

}
