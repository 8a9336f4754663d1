/*
 * Shows the video cache screen: finished download tasks grouped by group name in a list, a banner
 * for the latest in-progress or queued task, and an ad slot. initData splits BaseApplication's
 * shared taskList by task state into the finished, queued and in-progress lists.
 * processDownLoadList then collapses the finished tasks into one group item per group name, and
 * setList fills the banner. After that, onEventReceive keeps the lists and banner current as task
 * updates arrive on the global EventBus, which onResume registers and onDestroy unregisters. Edit
 * mode, selection and deletion run through onViewClicked and the adapter click listeners, while
 * successAd and onAdLoadSuccess fill the two ad frames depending on the advert class.
 */
package com.tt.video.videodownload;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.tt.video.base.BaseApplication;
import com.tt.video.bean.AdvertData;
import com.tt.video.p.AdPresenter;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.AdUtils;
import com.tt.video.utils.CacheUtils;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.ScreenManagerUtils;
import com.tt.video.v.AdView;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.view.IAlertDialog;
import com.tt.video.view.RoundTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the AdView callback for AdPresenter and as the OnAdLoadListener for AdUtils, so both
 * report their results back into this activity.
 */
public class CacheActivity extends BaseActivity implements AdView, OnAdLoadListener {
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.linBottom)
    public LinearLayout linBottom;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.ivStatus)
    public ImageView ivStatus;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;
    @BindView(R.id.tvCur)
    public TextView tvCur;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.linCache)
    public LinearLayout linCache;
    @BindView(R.id.tvMemorySize)
    public TextView tvMemorySize;
    @BindView(R.id.flAd1)
    public FrameLayout flAd1;
    @BindView(R.id.flAd2)
    public FrameLayout flAd2;
    @BindView(R.id.ivImg)
    public ImageView ivImg;

    /**
     * mAdapter holds the rows, and lRecyclerViewAdapter wraps it; notifications sent through the
     * wrapper need positions converted with getAdapterPosition.
     */
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public CacheGroupAdapter mAdapter;
    /**
     * Group items shown in the list; each one's movie list holds the finished tasks of one group
     * name.
     */
    public List<VideoTaskItem> dataList = new ArrayList<>();
    /**
     * Tasks in states 1, 2 or 7; the banner falls back to the last of these when loadingList is
     * empty.
     */
    public List<VideoTaskItem> loadList = new ArrayList<>();
    /**
     * Tasks in state 3; the last one takes precedence for the banner.
     */
    public List<VideoTaskItem> loadingList = new ArrayList<>();
    /**
     * Edit-mode flag toggled by tvRight.
     */
    public boolean isShow;
    /**
     * Group items picked for deletion in edit mode; they are matched against dataList by title.
     */
    public List<VideoTaskItem> chooseList = new ArrayList<>();
    /**
     * Scratch list of task URLs gathered for one deleteVideoTasks call and cleared right after it.
     */
    public List<String> urlList = new ArrayList<>();
    /**
     * Task state of the task last chosen for the banner by setList; it is only read by the log
     * line in setLoadingData.
     */
    public int state;
    /**
     * title mirrors state for logging; img is the cover URL currently in ivImg, so setLoadingData
     * can skip reloading the image when an update carries the same cover.
     */
    public String title, img;
    public AdPresenter adPresenter;
    /**
     * Set from a class 1 advert in successAd; a tap on ivAd reports advert_name and opens link.
     */
    public String advert_name, link;
    /**
     * Feed ad kept from onAdLoadSuccess so its listeners can reach its view and onDestroy can
     * destroy it.
     */
    public TTFeedAd mAd;
    public AdUtils adUtils;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_cache;
    }

    /**
     * initData relies on adPresenter and on mAdapter, which is created by setAdapter, so this
     * method must run before it.
     */
    @Override
    public void initView() {
        tag = "CacheActivity";
        // Shows the storage summary text returned by CacheUtils.readSDCard.
        tvMemorySize.setText(CacheUtils.readSDCard());
        adPresenter = new AdPresenter(this, this);
        adUtils = new AdUtils(this);
        adUtils.setListener(this);
        setAdapter();
    }

    @Override
    public void initData() {
        // Requests the advert for the cache slot, then rebuilds all three lists from scratch so
        // repeated calls don't duplicate tasks.
        adPresenter.getAdvert("cache", "");
        dataList.clear();
        loadList.clear();
        loadingList.clear();
        // sort the tasks by state into the load, loading and finished lists
        for (int i = 0; i < BaseApplication.getInstance().taskList.size(); i++) {
            // Tasks in any state other than 1, 2, 3, 5 or 7 go into none of the lists.
            switch (BaseApplication.getInstance().taskList.get(i).getTaskState()) {
                case 1:
                case 2:
                case 7:
                    loadList.add(BaseApplication.getInstance().taskList.get(i));
                    break;
                case 3:
                    loadingList.add(BaseApplication.getInstance().taskList.get(i));
                    break;
                case 5:
                    dataList.add(BaseApplication.getInstance().taskList.get(i));
                    break;
            }
        }
        // For example, finished tasks A1 and A2 in group A and B1 in group B become two items
        // whose movie lists hold [A1, A2] and [B1]. Group order follows HashMap iteration, not
        // task order.
        dataList = processDownLoadList(dataList);
        mAdapter.setDataList(dataList);
        // Fills the banner from the queued and in-progress lists just built.
        setList();
    }

    /**
     * Matches when a group in dataList has exactly this name.
     */
    private boolean isHaveGroup(String groupName) {
        for (int i = 0; i < dataList.size(); i++) {
            // TextUtils.equals treats two null names as equal, so a null group name matches a
            // group that also has none.
            if (TextUtils.equals(dataList.get(i).getGroupName(), groupName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Groups the tasks by group name; each group becomes a copy of its first task holding the group's tasks as movie list.
     */
    private ArrayList<VideoTaskItem> processDownLoadList(List<VideoTaskItem> list) {
        HashMap<String, ArrayList<VideoTaskItem>> hashMap = new HashMap<>();
        ArrayList<VideoTaskItem> downloadTaskList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VideoTaskItem downloadTask = list.get(i);
            ArrayList<VideoTaskItem> movieList;
            // HashMap accepts a null key, so tasks without a group name are collected into one
            // shared group.
            if (hashMap.get(downloadTask.getGroupName()) == null) {
                movieList = new ArrayList<>();
            } else {
                movieList = hashMap.get(downloadTask.getGroupName());
            }
            movieList.add(downloadTask);
            hashMap.put(downloadTask.getGroupName(), movieList);
        }

        Iterator<ArrayList<VideoTaskItem>> iterator = hashMap.values().iterator();
        while (iterator.hasNext()) {
            ArrayList<VideoTaskItem> downloadList = iterator.next();
            // The group is represented by a clone of its first task rather than by the task object
            // held in the list.
            VideoTaskItem item = (VideoTaskItem) downloadList.get(0).clone();
            // Only a clone whose movie list is null or empty becomes a group item; a clone that
            // already carries a non-empty movie list is left out of the result.
            if (item.getMovieList() == null) {
                item.setMovieList(downloadList);
                downloadTaskList.add(item);
            } else if (item.getMovieList().size() == 0) {
                item.setMovieList(downloadList);
                downloadTaskList.add(item);
            }
        }
        return downloadTaskList;
    }

    private void setAdapter() {
        // Pull-to-refresh is turned off; the list is filled only from initData and the event
        // handler.
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new CacheGroupAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // A tap opens CachedActivity with the group name as title and the group's movie list as a
        // Serializable extra; the cast succeeds for the ArrayList instances this class stores as
        // movie lists.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Log.e("111111", "item = " + mAdapter.getDataList().get(position));
            startActivity(new Intent(CacheActivity.this, CachedActivity.class).putExtra("title", mAdapter.getDataList().get(position).getGroupName())
                    .putExtra("list", (Serializable) mAdapter.getDataList().get(position).getMovieList()));
        });
        // A long press asks for confirmation. It then gathers the URL of every task in that group,
        // removes the group from dataList and the adapter, and deletes those tasks through
        // VideoDownloadManager with true as the second argument.
        lRecyclerViewAdapter.setOnItemLongClickListener((view, position) ->
                IAlertDialog.showDialog(CacheActivity.this, "提示", "确认删除缓存？", "确认", (dialog, which) -> {
                    for (int j = 0; j < dataList.get(position).getMovieList().size(); j++) {
                        urlList.add(dataList.get(position).getMovieList().get(j).getUrl());
                    }

                    dataList.remove(position);
                    mAdapter.remove(position);
                    VideoDownloadManager.getInstance().deleteVideoTasks(urlList, true);
                    // Cleared so the next deletion starts from an empty URL list.
                    urlList.clear();
                }));

        // The inner adapter's item click toggles selection: unchoosing also drops each chooseList
        // entry with the same title, and choosing appends the item.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (mAdapter.getDataList().get(position).isChoose()) {
                dataList.get(position).setChoose(false);
                for (int j = chooseList.size() - 1; j >= 0; j--) {
                    if (TextUtils.equals(chooseList.get(j).getTitle(), dataList.get(position).getTitle())) {
                        chooseList.remove(j);
                    }
                }
            } else {
                dataList.get(position).setChoose(true);
                chooseList.add(dataList.get(position));
            }
            mAdapter.getDataList().set(position, mAdapter.getDataList().get(position));
            // The "choose" payload goes with the notification; getAdapterPosition(false, position)
            // converts the data position into the wrapper adapter's position first.
            lRecyclerViewAdapter.notifyItemChanged(lRecyclerViewAdapter.getAdapterPosition(false, position), "choose");
        });
    }

    /**
     * Handles taps on the back, edit, banner, delete, ad and select-all views.
     */
    @OnClick({R.id.linBack, R.id.tvRight, R.id.linCache, R.id.tvDel, R.id.ivAd, R.id.tvSelectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                // Resets the show and choose flags on each group item before leaving, so no item
                // keeps edit-mode state.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setShow(false);
                    dataList.get(i).setChoose(false);
                }
                finish();
                break;
            case R.id.tvRight:
                isShow = !isShow;
                // Entering edit mode shows the bottom action bar and sets show on each group item;
                // leaving it hides the bar and clears show.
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
            case R.id.linCache:
                // The banner opens CacheingActivity.
                goToActivity(CacheingActivity.class);
                break;
            case R.id.tvSelectAll:
                // Marks each group as chosen and appends it to chooseList, then refreshes all
                // rows.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setChoose(true);
                    chooseList.add(dataList.get(i));
                }
                mAdapter.notifyItemRangeChanged(0, dataList.size(), dataList);

                break;
            case R.id.tvDel:
                // Deletion needs at least one chosen group; otherwise a prompt asks the user to
                // select.
                if (chooseList.size() > 0) {
                    IAlertDialog.showDialog(this, "提示", "确认删除缓存？", "确认", (dialog, which) -> {
                        // First collects the URLs of every task in every chosen group. Then it
                        // removes groups whose title matches a chosen one from dataList and the
                        // adapter, and finally deletes all collected tasks in one call.
                        for (int i = 0; i < chooseList.size(); i++) {
                            for (int j = 0; j < chooseList.get(i).getMovieList().size(); j++) {
                                urlList.add(chooseList.get(i).getMovieList().get(j).getUrl());
                            }
                        }

                        for (int i = 0; i < chooseList.size(); i++) {
                            for (int j = 0; j < dataList.size(); j++) {
                                if (TextUtils.equals(chooseList.get(i).getTitle(), dataList.get(j).getTitle())) {
                                    dataList.remove(j);
                                    mAdapter.remove(j);
                                }
                            }
                        }

                        VideoDownloadManager.getInstance().deleteVideoTasks(urlList, true);
                        urlList.clear();
                        chooseList.clear();
                    });
                } else {
                    showMessage("请选择");
                }
                break;
            case R.id.ivAd:
                // The click is reported only when a class 1 advert set advert_name, and the
                // browser opens only when a link was supplied.
                if (!TextUtils.isEmpty(advert_name)) {
                    adPresenter.postAdvert_click(advert_name);
                }
                if (!TextUtils.isEmpty(link)) {
                    openBrowser(link);
                }
                break;
        }
    }

    /**
     * Builds a VideoTaskItem from the URL and title and posts it on the global EventBus, where
     * VideoTaskItem subscribers such as onEventReceive receive it.
     */
    private void setDel(String url, String title) {
        Log.e(tag, "删除 = " + title);
        VideoTaskItem item = new VideoTaskItem(url);
        item.setTitle(title);
        EventBusManager.getInstance().getGlobaEventBus().post(item);
    }

    /**
     * Fills the banner from one task: cover, progress, title and a status text chosen by task
     * state. States 1 to 3 show the speed string with status icon 001, and state 7 shows icon 002
     * with its own label. State 5 and unlisted states change only the tvCur text, so the icon and
     * status label keep their previous values.
     */
    private void setLoadingData(VideoTaskItem item) {
        Log.e(tag, "item = " + item.getTitle() + " itemstate = " + item.getTaskState() + "   title = " + title + "   state = " + state);
        // TextUtils.equals also matches two nulls, so a null cover is not loaded while img is
        // still null.
        if (!TextUtils.equals(item.getCoverUrl(), img)) {
            img = item.getCoverUrl();
            Glide.with(this)
                    .load(img)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_default_img)
                            .transform(new RoundTransform(this, 6)))
                    .into(ivImg);

        }
        // The cast truncates, so a percent of 99.9 shows as 99.
        progressBar.setProgress((int) item.getPercent());
        tvTitle.setText(item.getTitle());
        String cur = "";
        switch (item.getTaskState()) {
            case -1:
                cur = "等待中";
                ivStatus.setImageResource(R.mipmap.ic_cache_status001);
                tvStatus.setText("下载中");
                break;
            case 1:
            case 2:
            case 3:
                cur = item.getSpeedString();
                ivStatus.setImageResource(R.mipmap.ic_cache_status001);
                tvStatus.setText("下载中");
                break;
            case 5:
                cur = "已完成";
                break;
            case 7:
                cur = "已暂停";
                ivStatus.setImageResource(R.mipmap.ic_cache_status002);
                tvStatus.setText("已暂停");
                break;
            default:
                cur = "缓存失败，请重试";
                break;
        }
        tvCur.setText(cur);

    }

    /**
     * Rebuilds the queued and in-progress lists from taskList for updates in any state besides 5,
     * 6 and 9. It redraws the banner only when the update's title matches the task the banner
     * would show. For example, with tasks X then Y in state 3, an update for Y redraws the banner,
     * while one for X only keeps linCache visible.
     */
    private void setTaskList(VideoTaskItem item) {
        loadList.clear();
        loadingList.clear();
        for (int i = 0; i < BaseApplication.getInstance().taskList.size(); i++) {
            switch (BaseApplication.getInstance().taskList.get(i).getTaskState()) {
                case 1:
                case 2:
                case 7:
                    loadList.add(BaseApplication.getInstance().taskList.get(i));
                    break;
                case 3:
                    loadingList.add(BaseApplication.getInstance().taskList.get(i));
                    break;

            }
        }

        if (loadingList.size() > 0) {
            linCache.setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.getTitle(), loadingList.get(loadingList.size() - 1).getTitle())) {
                // The incoming event item, not the list entry, is passed to setLoadingData.
                setLoadingData(item);
            }
        } else {
            if (loadList.size() > 0) {
                linCache.setVisibility(View.VISIBLE);
                if (TextUtils.equals(item.getTitle(), loadList.get(loadList.size() - 1).getTitle())) {
                    setLoadingData(item);
                }
            } else {
                linCache.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Picks the banner task: the last in-progress task if there is one, else the last queued task;
     * with both lists empty the banner is hidden. Unlike setTaskList, it always redraws the banner
     * from the list entry when one exists.
     */
    private void setList() {
        if (loadingList.size() > 0) {
            linCache.setVisibility(View.VISIBLE);
            state = loadingList.get(loadingList.size() - 1).getTaskState();
            title = loadingList.get(loadingList.size() - 1).getTitle();
            setLoadingData(loadingList.get(loadingList.size() - 1));
        } else {
            if (loadList.size() > 0) {
                linCache.setVisibility(View.VISIBLE);
                state = loadList.get(loadList.size() - 1).getTaskState();
                title = loadList.get(loadList.size() - 1).getTitle();
                setLoadingData(loadList.get(loadList.size() - 1));
            } else {
                linCache.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives task updates from the global EventBus; the work is posted to the UI thread because
     * it changes the lists and views.
     */
    @Subscribe
    public void onEventReceive(final VideoTaskItem item) {

        if (item != null) {
            runOnUiThread(() -> {
                switch (item.getTaskState()) {
                    // State 6 removes the task by title from both banner lists and reselects the
                    // banner task.
                    case 6:
                        for (int i = 0; i < loadingList.size(); i++) {
                            if (TextUtils.equals(item.getTitle(), loadingList.get(i).getTitle())) {
                                loadingList.remove(i);
                            }
                        }

                        for (int i = 0; i < loadList.size(); i++) {
                            if (TextUtils.equals(item.getTitle(), loadList.get(i).getTitle())) {
                                loadList.remove(i);
                            }
                        }

                        setList();

                        break;

                    case 5:
                        // add the finished task to its group, or create a new group at the top
                        if (isHaveGroup(item.getGroupName())) {
                            for (int i = 0; i < dataList.size(); i++) {
                                if (TextUtils.equals(item.getGroupName(), dataList.get(i).getGroupName())) {
                                    // Within an existing group, the task is appended only if no
                                    // movie there already has its title, so repeated state 5
                                    // events for one task don't add it twice.
                                    boolean isHave = false;
                                    for (int j = 0; j < dataList.get(i).getMovieList().size(); j++) {
                                        if (TextUtils.equals(item.getTitle(), dataList.get(i).getMovieList().get(j).getTitle())) {
                                            isHave = true;
                                            break;
                                        }
                                    }
                                    if (!isHave) {
                                        dataList.get(i).getMovieList().add(item);
                                        mAdapter.notifyItemChanged(i, dataList.get(i));
                                    }
                                }
                            }
                        } else {
                            // A new group uses the event item itself as the group item and puts it
                            // first; an item that already carries a non-empty movie list is not
                            // added.
                            ArrayList<VideoTaskItem> movieList = new ArrayList<>();
                            movieList.add(item);
                            if (item.getMovieList() == null) {
                                item.setMovieList(movieList);
                                dataList.add(0, item);
                            } else if (item.getMovieList().size() == 0) {
                                item.setMovieList(movieList);
                                dataList.add(0, item);
                            }
                            mAdapter.setDataList(dataList);
                        }
                        // The finished task leaves the banner lists, and setList then picks the
                        // next banner task.
                        for (int i = 0; i < loadingList.size(); i++) {
                            if (TextUtils.equals(item.getTitle(), loadingList.get(i).getTitle())) {
                                loadingList.remove(i);
                            }
                        }
                        for (int i = 0; i < loadList.size(); i++) {
                            if (TextUtils.equals(item.getTitle(), loadList.get(i).getTitle())) {
                                loadList.remove(i);
                            }
                        }
                        setList();
                        break;

                    case 9:
                        // remove the task from its group and drop groups left empty
                        for (int i = 0; i < dataList.size(); i++) {
                            if (TextUtils.equals(item.getGroupName(), dataList.get(i).getGroupName())) {
                                Log.e(tag, "groupName = " + item.getGroupName());
                                for (int j = 0; j < dataList.get(i).getMovieList().size(); j++) {
                                    if (TextUtils.equals(item.getTitle(), dataList.get(i).getMovieList().get(j).getTitle())) {
                                        Log.e(tag, "title = " + item.getTitle());
                                        // Only the entry whose title matches is removed from the
                                        // group's movie list; other tasks in the group stay.
                                        dataList.get(i).getMovieList().remove(j);
                                    }
                                }

                                if (dataList.get(i).getMovieList() == null) {
                                    dataList.remove(i);
                                } else if (dataList.get(i).getMovieList().size() == 0) {
                                    dataList.remove(i);
                                }
                                // Rebinds the adapter to dataList after each group whose name
                                // matches the event.
                                mAdapter.setDataList(dataList);
                            }
                        }
                        for (int i = 0; i < loadingList.size(); i++) {
                            if (TextUtils.equals(item.getTitle(), loadingList.get(i).getTitle())) {
                                loadingList.remove(i);
                            }
                        }
                        for (int i = 0; i < loadList.size(); i++) {
                            if (TextUtils.equals(item.getTitle(), loadList.get(i).getTitle())) {
                                loadList.remove(i);
                            }
                        }
                        setList();
                        break;
                    default:
                        // Any other state updates only the banner lists and banner through
                        // setTaskList; dataList is untouched.
                        setTaskList(item);
                        break;
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press resets the edit flags as linBack does, removes this activity through
        // ScreenManagerUtils instead of calling finish, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setShow(false);
                dataList.get(i).setChoose(false);
            }
            ScreenManagerUtils.getInstance().removeActivity(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guarded because onResume runs on each return to the screen, and EventBus throws when the
        // same subscriber registers twice.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }

        CacheUtils.readSDCard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering task updates to a destroyed activity.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
        //释放资源
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }

    /**
     * Chooses the ad display by advert class. Class 1 shows the advert picture in flAd1 and keeps
     * its name and link for clicks. Class 3 loads a feed ad for the advert's app id through
     * adUtils, whose listener is this activity. Any other class hides flAd1, and a null item
     * changes nothing.
     */
    @Override
    public void successAd(AdvertData item, String type) {
        if (item != null) {
            switch (item.getAdvert_class()) {
                case 1:
                    flAd1.setVisibility(View.VISIBLE);
                    flAd2.setVisibility(View.GONE);
                    advert_name = type;
                    link = item.getAdvert_link();
                    Glide.with(this)
                            .load(item.getAdvert_pic())
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.ic_default_img)
                                    .transform(new RoundTransform(this, 6)))
                            .into(ivAd);
                    break;
                case 2:
                    flAd1.setVisibility(View.GONE);
                    break;
                case 3:
                    adUtils.loadListAd(item.getAdvert_appid());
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
     * Stores the feed ad and attaches render, dislike and interaction listeners before calling
     * render, so the render outcome reaches onRenderSuccess or onRenderFail.
     */
    @Override
    public void onAdLoadSuccess(TTFeedAd ad) {
        mAd = ad;
        //设置广告互动监听回调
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
                // A render failure hides flAd1 and leaves flAd2 as it was.
                flAd1.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.e(tag, "模板广告渲染成功:width=" + width + ",height=" + height);
                // The ad view is detached from any earlier parent first, because a View can have
                // only one parent and addView throws if it still has one.
                if (mAd.getAdView() != null) {
                    if (mAd.getAdView().getParent() != null) {
                        ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                    }
                }

                flAd2.removeAllViews();
                flAd2.addView(mAd.getAdView());
                // A successful render swaps the slot from the picture frame flAd1 to the feed
                // frame flAd2.
                flAd1.setVisibility(View.GONE);
                flAd2.setVisibility(View.VISIBLE);
            }
        });
        //设置广告dislike弹窗回调
        mAd.setDislikeCallback(TAG, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.e(tag, "dislike show");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                // Choosing a dislike reason empties and hides flAd2.
                flAd2.removeAllViews();
                flAd2.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                Log.e(tag, "dislike 点击了取消");
            }
        });
        // flAd2 is registered as both the container and the clickable view; the interaction
        // callbacks do nothing.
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
        mAd.render();
    }

    /**
     * When loading fails, both ad frames are hidden and any feed view is removed from flAd2.
     */
    @Override
    public void onAdLoadError() {
        flAd1.setVisibility(View.GONE);
        flAd2.removeAllViews();
        flAd2.setVisibility(View.GONE);
    }
}
