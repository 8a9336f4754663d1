/*
 * Lists the download tasks that are not in state 5 and lets the user pause, resume, select and
 * delete them, choose how many downloads run at once, and see one ad slot. initData fills dataList
 * from the application's shared task list, and the adapter shows that list. Later changes arrive
 * as VideoTaskItem events on the global EventBus and are merged into dataList by title; the
 * subscription is made in onResume and removed in onDestroy. urlList collects the URLs of rows
 * chosen in edit mode, and the bulk delete hands it to the download manager. successAd fills the
 * ad slot with either a linked image in flAd1 or a feed ad that AdUtils loads and that is rendered
 * into flAd2.
 */
package com.tt.video.videodownload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.tt.video.alivideoplayer.VideoPlayCacheLeboActivity;
import com.tt.video.base.BaseApplication;
import com.tt.video.bean.AdvertData;
import com.tt.video.p.AdPresenter;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.AdUtils;
import com.tt.video.utils.CacheUtils;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.ScreenManagerUtils;
import com.tt.video.utils.SpUtils;
import com.tt.video.v.AdView;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.view.IAlertDialog;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：缓存中的界面
 */
public class CacheingActivity extends BaseActivity implements AdView, OnAdLoadListener {
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.mEmptyView)
    public View mEmptyView;
    @BindView(R.id.ivPlay)
    public ImageView ivPlay;
    @BindView(R.id.tvPlay)
    public TextView tvPlay;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.flAd1)
    public FrameLayout flAd1;
    @BindView(R.id.flAd2)
    public FrameLayout flAd2;
    @BindView(R.id.tvConcurrentNum)
    public TextView tvConcurrentNum;
    @BindView(R.id.linBottom)
    public LinearLayout linBottom;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.tvMemorySize)
    public TextView tvMemorySize;

    /**
     * True while edit mode is on, that is, while the rows show checkboxes and the bottom bar is
     * visible.
     */
    public boolean isShow;
    /**
     * Flips on each tap of the play-all control and starts false, so the first tap pauses every
     * task and the next tap resumes the listed ones.
     */
    public boolean isAllPlay;
    public CacheAdapter mAdapter; //开发者自定义的数据适配器
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Rows on screen, kept index for index with the adapter's own list, so every removal here is
     * paired with mAdapter.remove at the same index.
     */
    public List<VideoTaskItem> dataList = new ArrayList<>();
    /**
     * URLs of the rows chosen for deletion, filled by row taps or select-all and emptied after a
     * confirmed bulk delete.
     */
    public List<String> urlList = new ArrayList<>();

    /**
     * Kept so the render callback can reach the ad's view and so onDestroy can destroy it.
     */
    public TTFeedAd mAd;
    /**
     * Read from the download manager when the activity is created and each time the dialog opens.
     * The dialog changes it, and confirming writes it back.
     */
    public int concurrent = VideoDownloadManager.getInstance().getConcurrentCount();
    /**
     * Set only by an image-and-link ad; tapping ivAd reports the click and opens the link only
     * when these are non-empty.
     */
    public String advert_name;
    public String link;
    public AdUtils adUtils;
    public AdPresenter adPresenter;

    /**
     * Assigned again each time the concurrency dialog opens; clearChecks reads them, so it only
     * works after showDialogConcurrent has assigned them.
     */
    public CheckBox cb0, cb1, cb2, cb3, cb4;
    public LinearLayout lin0, lin1, lin2, lin3, lin4;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_cacheing;
    }

    /**
     * Requests the ad for the "downloading" slot, then rebuilds dataList from scratch so a
     * repeated call does not duplicate rows; adPresenter and mAdapter are created in initView,
     * which must already have run.
     */
    @Override
    public void initData() {
        adPresenter.getAdvert("downloading", "");
        dataList.clear();
        for (int i = 0; i < BaseApplication.getInstance().taskList.size(); i++) {
            // Rows in state 5 are left out here, and onEventReceive applies the same filter to
            // tasks it has not seen before.
            if (BaseApplication.getInstance().taskList.get(i).getTaskState() != 5) {
                // The list holds the same item objects as the shared task list, so the show and
                // choose flags set on screen also land on those shared items.
                dataList.add(BaseApplication.getInstance().taskList.get(i));
            }
        }
        mAdapter.setDataList(dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        tag = "CacheingActivity";
        tvMemorySize.setText(CacheUtils.readSDCard());

        // This activity is both the view and the ad callback target, so presenter results come
        // back through successAd and feed-ad results through onAdLoadSuccess and onAdLoadError.
        adPresenter = new AdPresenter(this, this);

        adUtils = new AdUtils(this);
        adUtils.setListener(this);

        setAdapter();
    }

    @OnClick({R.id.tvRight, R.id.linBack, R.id.linPlay, R.id.tvDel, R.id.tvConcurrent_num, R.id.tvSelectAll, R.id.ivAd})
    public void onViewClicked(View view) {
        // One handler for every bound clickable view, dispatched by view id.
        switch (view.getId()) {
            case R.id.tvRight:
                // The flag is copied onto every row so the adapter can draw or hide checkboxes;
                // URLs already in urlList stay there when edit mode is turned off.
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
                // dataList is passed as the payload, so the rows are rebound partially instead of
                // being rebuilt.
                mAdapter.notifyItemRangeChanged(0, dataList.size(), dataList);
                break;
            case R.id.linBack:
                // Flags are reset before finishing because the items are shared with the
                // application's task list and would otherwise keep them the next time this screen
                // opens.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setShow(false);
                    dataList.get(i).setChoose(false);
                }
                finish();
                break;
            case R.id.linPlay:
                // 全部暂停，全部开始
                isAllPlay = !isAllPlay;
                if (isAllPlay) {
                    VideoDownloadManager.getInstance().pauseAllDownloadTasks();
                    ivPlay.setImageResource(R.mipmap.ic_play001);
                    tvPlay.setText("全部开始");
                } else {
                    // Resume receives the whole visible list, not only the selected rows.
                    VideoDownloadManager.getInstance().resumeDownload1(dataList);
                    ivPlay.setImageResource(R.mipmap.ic_pause001);
                    tvPlay.setText("全部暂停");
                }
                break;
            case R.id.tvDel:
                if (urlList.size() > 0) {
                    IAlertDialog.showDialog(this, "提示", "确认删除缓存？", "确认", (dialog, which) -> {
                        // Walks backwards so that removing index i does not shift rows not yet
                        // visited; the inner break stops after the first URL match. Example:
                        // dataList [a, b, c] with urlList [a, c] removes c at i=2, keeps b,
                        // removes a at i=0, and leaves [b].
                        for (int i = dataList.size() - 1; i >= 0; i--) {
                            for (int i1 = 0; i1 < urlList.size(); i1++) {
                                if (TextUtils.equals(dataList.get(i).getUrl(), urlList.get(i1))) {
                                    dataList.remove(i);
                                    mAdapter.remove(i);
                                    break;
                                }
                            }
                        }
                        // The manager deletes the tasks after the rows are gone, and urlList is
                        // then cleared so the next selection starts empty.
                        VideoDownloadManager.getInstance().deleteVideoTasks(urlList, true);
                        urlList.clear();
                    });
                } else {
                    showMessage("请选择");
                }
                break;
            case R.id.tvSelectAll:
                // Cleared first so that tapping select-all twice does not add each URL twice.
                urlList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChoose(true);
                    urlList.add(dataList.get(i).getUrl());
                }
                mAdapter.notifyItemRangeChanged(0, dataList.size(), dataList);
                break;
            case R.id.tvConcurrent_num:
                //显示弹窗
                showDialogConcurrent();
                break;
            case R.id.ivAd:
                if (!TextUtils.isEmpty(advert_name)) {
                    adPresenter.postAdvert_click(advert_name);
                }
                if (!TextUtils.isEmpty(link)) {
                    openBrowser(link);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDialogConcurrent() {
        // Inflated without a parent because the dialog supplies the container through setView.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_concurrent, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivDialogConcurrentClose);
        lin0 = (LinearLayout) view.findViewById(R.id.linDialogConcurrent0);
        cb0 = (CheckBox) view.findViewById(R.id.cbDialogConcurrent0);
        lin1 = (LinearLayout) view.findViewById(R.id.linDialogConcurrent1);
        cb1 = (CheckBox) view.findViewById(R.id.cbDialogConcurrent1);
        lin2 = (LinearLayout) view.findViewById(R.id.linDialogConcurrent2);
        cb2 = (CheckBox) view.findViewById(R.id.cbDialogConcurrent2);
        lin3 = (LinearLayout) view.findViewById(R.id.linDialogConcurrent3);
        cb3 = (CheckBox) view.findViewById(R.id.cbDialogConcurrent3);
        lin4 = (LinearLayout) view.findViewById(R.id.linDialogConcurrent4);
        cb4 = (CheckBox) view.findViewById(R.id.cbDialogConcurrent4);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvDialogConcurrentConfirm);
        // Read again on every open, so an earlier choice that was closed without confirming is
        // dropped; a value outside 1 to 5 leaves every box unchecked.
        concurrent = VideoDownloadManager.getInstance().getConcurrentCount();
        switch (concurrent) {
            case 1:
                clearChecks();
                cb0.setChecked(true);
                break;
            case 2:
                clearChecks();
                cb1.setChecked(true);
                break;
            case 3:
                clearChecks();
                cb2.setChecked(true);
                break;
            case 4:
                clearChecks();
                cb3.setChecked(true);
                break;
            case 5:
                clearChecks();
                cb4.setChecked(true);
                break;
        }
        AlertDialog dialog = builder.create();
        // A transparent window background lets only the dialog layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        ivClose.setOnClickListener(v -> dialog.dismiss());

        // Row k checks only its own box and sets concurrent to k+1, for example lin2 gives 3;
        // nothing reaches the manager until Confirm is tapped.
        lin0.setOnClickListener(v -> {
            clearChecks();
            cb0.setChecked(true);
            concurrent = 1;
        });
        lin1.setOnClickListener(v -> {
            clearChecks();
            cb1.setChecked(true);
            concurrent = 2;
        });
        lin2.setOnClickListener(v -> {
            clearChecks();
            cb2.setChecked(true);
            concurrent = 3;
        });
        lin3.setOnClickListener(v -> {
            clearChecks();
            cb3.setChecked(true);
            concurrent = 4;
        });
        lin4.setOnClickListener(v -> {
            clearChecks();
            cb4.setChecked(true);
            concurrent = 5;
        });
        // Confirm applies the count to the manager, saves it under the "concurrent" key, and
        // updates the label; closing with the X keeps the manager's value unchanged.
        tvConfirm.setOnClickListener(v -> {
            VideoDownloadManager.getInstance().setConcurrentCount(concurrent);
            SpUtils.getInstance().put("concurrent", concurrent);
            tvConcurrentNum.setText("同时下载个数 " + concurrent);
            dialog.dismiss();
        });
    }

    /**
     * Unchecks all five boxes so that only one stays checked after each choice.
     */
    private void clearChecks() {
        cb0.setChecked(false);
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
    }

    /**
     * Sets up the list with pull-to-refresh off, then attaches the wrapper's click and long-click
     * listeners and the adapter's own click listener.
     */
    private void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置是否可以下拉刷新
        lRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new CacheAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            // Taps on positions past the end of dataList are ignored.
            if (position >= dataList.size()) {
                return;
            }
            String url = dataList.get(position).getUrl();
            int state = dataList.get(position).getTaskState();
            Log.e(tag, "state = " + mAdapter.getDataList().get(position));
            // The action depends on the row state: 1, 2 and 7 resume, 3 pauses, 6 and 8 start
            // again from the item, and 5 opens the cached-file player with the file path, file
            // name and position; any other state does nothing.
            switch (state) {
                case 1:
                case 2:
                    VideoDownloadManager.getInstance().resumeDownload(url);
                    break;
                case 3:
                    VideoDownloadManager.getInstance().pauseDownloadTask(url);
                    break;
                case 5:
                    startActivity(new Intent(this, VideoPlayCacheLeboActivity.class)
                            .putExtra("url", dataList.get(position).getFilePath())
                            .putExtra("name", dataList.get(position).getFileName())
                            .putExtra("pos", position));
                    break;
                case 6:
                case 8:
                    VideoDownloadManager.getInstance().startDownload(dataList.get(position));
                    break;
                case 7:
                    VideoDownloadManager.getInstance().resumeDownload(url);
                    break;
            }
        });

        // The adapter's own click toggles the row's choice and keeps urlList in step by URL.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (position >= dataList.size()) {
                return;
            }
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
            // The wrapper position is converted from the data position so that wrapper rows before
            // the data are allowed for, and the "choose" payload refreshes only that row's
            // selection.
            mAdapter.getDataList().set(position, dataList.get(position));
            lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, position), "choose");
        });

        // Long press asks for confirmation and then deletes this one task in the manager; this
        // handler leaves dataList and the adapter untouched.
        lRecyclerViewAdapter.setOnItemLongClickListener((view, position) -> {
            if (position >= dataList.size()) {
                return;
            }
            IAlertDialog.showDialog(this, "提示", "确认删除缓存？", "确认", (dialog, which) -> {
                VideoDownloadManager.getInstance().deleteVideoTask(dataList.get(position).getUrl(), true);
            });
        });
    }

    private void setDel(String url, String title) {
        VideoTaskItem item = new VideoTaskItem(url);
        item.setTitle(title);
        EventBusManager.getInstance().getGlobaEventBus().post(item);
    }

    /**
     * 接收EvenBus传过来的对象
     */
    @Subscribe
    public void onEventReceive(VideoTaskItem object) {
        if (object == null) {
            return;
        }
        Log.e("VideoDownloadManager", "下载中 title = " + object.getTitle() + " state = " + object.getTaskState() + " isHave = " + isHave(object.getTitle()));
        // The list and adapter are changed on the UI thread whatever thread posted the event.
        runOnUiThread(() -> {
            // A state 9 event removes every row with the same title, walking backwards so indices
            // stay valid, and stops there.
            if (object.getTaskState() == 9) {
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(object.getTitle(), dataList.get(i).getTitle())) {
                        dataList.remove(i);
                        mAdapter.remove(i);
                    }
                }
                return;
            }
            // Events are matched to rows by title, not by URL. A task with an unknown title is
            // appended unless its state is 5, and the whole list is then handed to the adapter
            // again.
            if (isHave(object.getTitle())) {
                notifyChanged(object);
            } else {
                if (object.getTaskState() != 5) {
                    dataList.add(object);
                    mAdapter.setDataList(dataList);
                }
            }
        });
    }

    /**
     * A name counts as present when it equals the title of a row.
     */
    private boolean isHave(String name) {
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).getTitle(), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Visits every row whose title matches, walking backwards so removals do not skip rows. State
     * 5 or 6 removes the row from both lists; any other state replaces it with the event object
     * and refreshes only that row with the "item" payload, for example a state 3 event for title x
     * swaps in the new item at x's index.
     */
    private void notifyChanged(VideoTaskItem object) {
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(dataList.get(i).getTitle(), object.getTitle())) {
                if (object.getTaskState() == 5 || object.getTaskState() == 6) {
                    dataList.remove(i);
                    mAdapter.remove(i);
                } else {
                    dataList.set(i, object);
                    mAdapter.getDataList().set(i, dataList.get(i));
                    lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, i), "item");
                }
            }
        }
    }

    /**
     * Back clears the same flags as the back button, then removes the activity through
     * ScreenManagerUtils instead of the default handling, and returns true to consume the key;
     * other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShow(false);
                dataList.get(i).setChoose(false);
            }
            ScreenManagerUtils.getInstance().removeActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing for a null bean. Class 1 shows flAd1 with the picture loaded through Glide,
     * with a placeholder and corners rounded by 6, and stores the name and link for taps on ivAd.
     * Class 3 asks AdUtils to load a feed ad for the given app id, whose result arrives in
     * onAdLoadSuccess or onAdLoadError. Every other class hides flAd1.
     */
    @Override
    public void successAd(AdvertData bean, String advert_name) {
        if (bean != null) {
            switch (bean.getAdvert_class()) {
                case 1://图片+链接
                    flAd1.setVisibility(View.VISIBLE);
                    flAd2.setVisibility(View.GONE);
                    this.advert_name = advert_name;
                    link = bean.getAdvert_link();
                    Glide.with(this)
                            .load(bean.getAdvert_pic())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)
                                    .transform(new RoundTransform(this, 6)))
                            .into(ivAd);
                    break;
                case 2:
                    flAd1.setVisibility(View.GONE);
                    break;
                case 3://穿山甲
                    adUtils.loadListAd(bean.getAdvert_appid());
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

    /**
     * Hides both ad containers and drops any feed-ad view already placed in flAd2.
     */
    @Override
    public void onAdLoadError() {
        flAd1.setVisibility(View.GONE);
        flAd2.removeAllViews();
        flAd2.setVisibility(View.GONE);
    }

    /**
     * Stores the ad, attaches the render listener and the dislike callback, registers flAd2 for
     * clicks, and only then calls render, so the listeners are in place before any render result
     * arrives.
     */
    @Override
    public void onAdLoadSuccess(TTFeedAd mAd) {
        this.mAd = mAd;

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
                Log.e(tag, "模板广告渲染失败：" + "i = " + code + ",s = " + msg);
                flAd1.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.e(tag, "模板广告渲染成功:" + "width=" + width + ",height=" + height);
                // An Android view can have only one parent, so the ad view is detached from any
                // earlier container before it is added to flAd2.
                if (CacheingActivity.this.mAd.getAdView() != null && CacheingActivity.this.mAd.getAdView().getParent() != null) {
                    ((ViewGroup) CacheingActivity.this.mAd.getAdView().getParent()).removeView(CacheingActivity.this.mAd.getAdView());
                }
                flAd2.removeAllViews();
                flAd2.addView(CacheingActivity.this.mAd.getAdView());
                flAd1.setVisibility(View.GONE);
                flAd2.setVisibility(View.VISIBLE);
            }
        });
        //dislike设置
        this.mAd.setDislikeCallback(TAG, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {
                Log.e(tag, "dislike 点击了取消");
            }

            // Choosing a dislike reason empties and hides the feed-ad container.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                flAd2.removeAllViews();
                flAd2.setVisibility(View.GONE);
            }

            @Override
            public void onShow() {
                Log.e(tag, "dislike show");
            }
        });
        // flAd2 serves as both the container and the clickable view; the callbacks have no bodies.
        this.mAd.registerViewForInteraction(flAd2, flAd2, new TTNativeAd.AdInteractionListener() {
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
        this.mAd.render();
    }

    /**
     * Removes the EventBus subscription and destroys the feed ad, then clears the field.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }

    /**
     * onResume runs on every return to the foreground, so registration is checked first because
     * EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) { //验证是否注册过
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }
}
