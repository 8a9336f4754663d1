/*
 * Drives a video detail page: it loads one video's details, plays its episodes on the in-page
 * player or on a cast TV, and around that handles comments, danmaku, ratings, favourites, reports,
 * ads and episode downloads. initView wires the presenters, the local history and collect tables,
 * the stored speed, the battery receiver, the comment header and the cast listeners, and initData
 * asks for the details and the first comment page. successInfo fills the page, picks the start
 * source and episode, builds the cache panel and hands over to setSource, which rebuilds every
 * episode list and calls playEpisode. playEpisode either plays the link directly or asks the
 * presenter to parse it, and the reply plays only if it still matches the current episode. The
 * fields source, urls, episode, playUrl and isToup are shared by the local and cast paths, so
 * changing one path usually means checking the other.
 */
package com.tt.video.alivideoplayer;

import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.BaseApplication;
import com.tt.video.bean.AdvertData;
import com.tt.video.bean.AppConfigData;
import com.tt.video.bean.CommentListData;
import com.tt.video.bean.DanmuData;
import com.tt.video.bean.QusetionBean;
import com.tt.video.bean.QusetionData;
import com.tt.video.bean.VideoInfoData;
import com.tt.video.bean.VodPlayListData;
import com.tt.video.db.SQLiteHelper;
import com.tt.video.db.bean.VideoCollectData;
import com.tt.video.db.bean.VideoHistoryData;
import com.tt.video.p.AdPresenter1;
import com.tt.video.p.VideoInfoPresenter;
import com.tt.video.skin.VideoInfoBaseActivity;
import com.tt.video.ui.video.activity.ToupGuideActivity;
import com.tt.video.ui.video.adapter.CommentAdapter;
import com.tt.video.ui.video.adapter.DeviceAdapter;
import com.tt.video.ui.video.adapter.QusetionAdapter;
import com.tt.video.ui.video.adapter.VideoCache1Adapter;
import com.tt.video.ui.video.adapter.VideoCacheAdapter;
import com.tt.video.ui.video.adapter.VideoDialogHdAdapter;
import com.tt.video.ui.video.adapter.VideoDialogSelect0Adapter;
import com.tt.video.ui.video.adapter.VideoDialogSelect1Adapter;
import com.tt.video.ui.video.adapter.VideoDialogSourceAdapter;
import com.tt.video.ui.video.adapter.VideoHdAdapter;
import com.tt.video.ui.video.adapter.VideoHeadSelect0Adapter;
import com.tt.video.ui.video.adapter.VideoHeadSelect1Adapter;
import com.tt.video.ui.video.adapter.VideoInfoRecommedAdapter;
import com.tt.video.ui.video.adapter.VideoInfoResourcesAdapter;
import com.tt.video.ui.video.adapter.VideoSelect0Adapter;
import com.tt.video.ui.video.adapter.VideoSelect1Adapter;
import com.tt.video.utils.CacheUtils;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.SystemUtils;
import com.tt.video.v.AdView;
import com.tt.video.v.VideoInfoView;
import com.tt.video.videodownload.CacheActivity;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.xiaweizi.marquee.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The video page, opened with "vod_id" (and "type" 1 with the episode "nid" from search). It shows
 * the details, plays the chosen source's episodes (a link is played as it is, or first resolved
 * through the config's parse address for its source), lists comments and danmaku, rates, collects,
 * keeps the watch history, caches episodes, casts to a TV and reports problems. Variety shows
 * (type_id 3) list their episodes by name, films (type_id 1) as qualities, the rest as a grid.
 */
public class VideoInfoLeboActivity extends VideoInfoBaseActivity implements VideoInfoView, AdView, AliyunVodPlayerView.OnPlayerListener {

    // The binding looks the player up by R.id.videoView.
    @BindView(R.id.aliyunVodPlayerView)
    public AliyunVodPlayerView mVideoView;
    /**
     * Cover laid over the paused player by onBlack; tapping it hides it and resumes local play
     * unless casting, and onResume will not restart the player while it is visible.
     */
    @BindView(R.id.flBlack)
    public FrameLayout flBlack;
    /**
     * Filled with the video's picture in successInfo, the same image the header uses.
     */
    @BindView(R.id.ivBlackImg)
    public ImageView ivBlackImg;
    @BindView(R.id.tvBlackTitle)
    public MarqueeTextView tvBlackTitle;
    @BindView(R.id.linVideoInfo)
    public LinearLayout linVideoInfo;
    /**
     * Comment list; the header view built in setHeader sits above the comments, so adapter
     * positions are shifted by one against commentAdapter's data positions.
     */
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ivVideoInfoHead)
    public ImageView ivHead;
    /**
     * Blurb overlay, opened from linVideoInfoBottom and closed by ivVodBlurbClose.
     */
    @BindView(R.id.svVideoInfoBlurb)
    public ScrollView svBlurb;
    @BindView(R.id.tvVod_name)
    public TextView tvVodName;
    @BindView(R.id.tvVod_year)
    public TextView tvVodYear;
    @BindView(R.id.tvVod_actor)
    public TextView tvVodActor;
    @BindView(R.id.tvVod_class)
    public TextView tvVodClass;
    @BindView(R.id.tvVod_isend)
    public TextView tvVodIsend;
    @BindView(R.id.tvVod_hits)
    public TextView tvVodHits;
    @BindView(R.id.tvVod_score)
    public TextView tvVodScore;
    @BindView(R.id.tvVod_blurb)
    public TextView tvVodBlurb;
    /**
     * Full episode panel, opened from the header's select-all button and hidden again whenever an
     * episode is picked from any list.
     */
    @BindView(R.id.linVideoSelect)
    public LinearLayout linSelect;
    @BindView(R.id.tvVideoRemarks)
    public TextView tvRemarks;
    /**
     * Grid of five used for every type except 3; setSource shows exactly one of rvSelect0 and
     * rvSelect1.
     */
    @BindView(R.id.rvVideoSelect0)
    public RecyclerView rvSelect0;
    /**
     * Linear list of episode names used only when type_id is 3.
     */
    @BindView(R.id.rvVideoSelect1)
    public RecyclerView rvSelect1;
    /**
     * Cache panel, shown by showCache and hidden by ivVodCacheClose.
     */
    @BindView(R.id.linVideoCache)
    public LinearLayout linCache;
    @BindView(R.id.tvVideoCacheRemarks)
    public TextView tvCacheRemarks;
    @BindView(R.id.rvVideoCache)
    public RecyclerView rvCache;
    @BindView(R.id.linVideoCacheStart)
    public LinearLayout linCacheStart;
    /**
     * Shows how many episodes in the cache panel have state 1, recounted by setCacheNum after
     * every change.
     */
    @BindView(R.id.tvVideoCacheNum)
    public TextView tvCacheNum;
    @BindView(R.id.linVideoCacheMy)
    public LinearLayout linCacheMy;
    @BindView(R.id.tvVideoCacheMy)
    public TextView tvCacheMy;
    @BindView(R.id.tvMemorySize)
    public TextView tvMemorySize;
    /**
     * Device picker overlay for casting; hidden by the back button or after a device is tapped.
     */
    @BindView(R.id.linToup)
    public LinearLayout linToup;
    @BindView(R.id.rvDevices)
    public RecyclerView rvDevices;

    /**
     * Read from the intent in initView and sent with every presenter request; the local tables
     * instead key their rows by data.getVod_id().
     */
    public String vod_id;
    /**
     * Null until successInfo runs; header clicks and player clicks return early while it is null.
     */
    public VideoInfoData data;
    public VideoInfoPresenter presenter;
    public AdPresenter1 adPresenter;
    public SQLiteHelper sqLiteHelper;
    /** The source playing and its episodes; episode is the index in urls. */
    public VodPlayListData source;
    public List<VodPlayListData.UrlsBean> urls = new ArrayList<>();
    /**
     * Stays -1 until the first playEpisode, which saveHistory uses to skip saving when nothing has
     * played.
     */
    public int episode = -1;
    /** The link handed to the player (or the TV), after any parsing. */
    public String playUrl;
    /**
     * Milliseconds from the history row, used once by play and then reset to 0 so later episodes
     * start at the beginning.
     */
    public long startPosition;
    /**
     * Text such as the default "1.0X"; the speed dialog compares it with its button labels to
     * colour the current choice.
     */
    public String speed;
    /**
     * Last playback second whose danmaku were requested; -1 forces a request for second 0 after an
     * episode change.
     */
    public int lastDanmuSecond = -1;
    /**
     * Pause ads kept from successAd so a click on the ad image can report it and open its link.
     */
    public AdvertData pauseVer, pauseHor;
    //header of the comment list
    public TextView tvCollect;
    public EditText etComment;
    public RecyclerView rvRes, rvHeadSelect, rvLike;
    /**
     * Wraps commentAdapter and carries the header; successCommentLike converts a data index into
     * this adapter's index before notifying.
     */
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public CommentAdapter commentAdapter;
    public VideoInfoResourcesAdapter resourcesAdapter;
    public VideoInfoRecommedAdapter recommedAdapter;
    /** Every list showing the episodes: the header row, the select panel, a player dialog. */
    public List<BaseAdapter<VodPlayListData.UrlsBean>> episodeAdapters = new ArrayList<>();
    //cache panel: the episodes of the first source that plays without parsing
    public VodPlayListData cacheSource;
    /**
     * Built in setCacheSource from successInfo, so the cache panel works only after the details
     * have arrived.
     */
    public BaseAdapter<VodPlayListData.UrlsBean> cacheAdapter;
    //casting
    public DeviceAdapter deviceAdapter;
    /**
     * Device connected or being connected; compared by name so tapping the same device again does
     * not reconnect.
     */
    public LelinkServiceInfo selectInfo;
    /**
     * isToup runs from onConnect until finishToup and routes play() to the TV and keeps the local
     * player from resuming; isToupPlay mirrors the TV's last reported play or pause for the toggle
     * button.
     */
    public boolean isToup, isToupPlay;
    /**
     * The one dialog on screen; showDialog dismisses it before building the next.
     */
    public Dialog dialog;
    /** The battery level in percent, for the full-screen bar. */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Percent is level times 100 over scale, multiplied first so integer division keeps
            // the value: level 45 of scale 50 gives 4500 / 50 = 90.
            mVideoView.getmControlView().setPower(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        }
    };

    @Override
    public int setCotentLayout() {
        return R.layout.activity_video_info;
    }

    @Override
    public void initView() {
        // Id of the video to show; every detail, comment, danmaku and ad request is built from it.
        vod_id = getIntent().getStringExtra("vod_id");
        presenter = new VideoInfoPresenter(this, this);
        adPresenter = new AdPresenter1(this, this);
        // Opens the local database and makes sure both tables exist before successInfo searches
        // history or successCollect inserts.
        sqLiteHelper = new SQLiteHelper(this, "db_video_ys", null, 1);
        sqLiteHelper.createTable_history(new VideoHistoryData());
        sqLiteHelper.createTable_collect(new VideoCollectData());
        // Falls back to "1.0X" when no speed has been stored yet.
        speed = String.valueOf(SpUtils.getInstance().get("SPEED", "1.0X"));
        mVideoView.setOnPlayerListener(this);
        mVideoView.setKeepScreenOn(true);
        mVideoView.setSpeed(speed);
        // Battery changes are a sticky broadcast, so the current level arrives right after
        // registering; the receiver is unregistered in onDestroy.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Cast seek bar: only the release of a drag acts, so the TV receives one seek instead of
        // one per progress step.
        mVideoView.getmControlView().getSeekToup().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // the cast bar is in percent, the TV seeks in seconds; the seek limit holds as on the player's bar
                mVideoView.seekWithLimit(mVideoView.getCurrentPosition(), seekBar.getProgress() * mVideoView.getDuration() / seekBar.getMax(),
                        ms -> LelinkSourceSDK.getInstance().seekTo((int) (ms / 1000)));
            }
        });
        // Both run before any data exists: the header must be in place for successInfo to fill it,
        // and the cast listeners must be registered before the first browse.
        setHeader();
        setToup();
    }

    @Override
    public void initData() {
        // Reset to 1 so successCommentList replaces the list rather than appending.
        page = 1;
        presenter.getVod_detail(vod_id, 0);
        presenter.getComment_list(vod_id, page);
    }

    private void setHeader() {
        // Inflated without a parent because it becomes the comment list's header and scrolls with
        // the comments.
        View head = View.inflate(this, R.layout.head_video_info, null);
        tvCollect = head.findViewById(R.id.tvVideoInfoCollect);
        etComment = head.findViewById(R.id.etVideoInfoComment);
        rvRes = head.findViewById(R.id.rvVideoInfoRes);
        rvHeadSelect = head.findViewById(R.id.rvVideoInfoSelect);
        rvLike = head.findViewById(R.id.rvVideoInfoLike);
        // One listener serves all six header buttons; onHeadClicked tells them apart by id.
        View.OnClickListener headClick = this::onHeadClicked;
        tvCollect.setOnClickListener(headClick);
        head.findViewById(R.id.tvVideoInfoCache).setOnClickListener(headClick);
        head.findViewById(R.id.tvVideoInfoScore).setOnClickListener(headClick);
        head.findViewById(R.id.tvVideoInfoQusetion).setOnClickListener(headClick);
        head.findViewById(R.id.tvVideoInfoSelectAll).setOnClickListener(headClick);
        head.findViewById(R.id.tvVideoInfoCommentSend).setOnClickListener(headClick);

        rvRes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        resourcesAdapter = new VideoInfoResourcesAdapter(this);
        // Switching source keeps the current episode index; setSource falls back to the first
        // episode when the new source is shorter.
        resourcesAdapter.setOnItemClickListener((view, position) -> setSource(data.getVod_play_list().get(position), episode));
        rvRes.setAdapter(resourcesAdapter);
        rvLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommedAdapter = new VideoInfoRecommedAdapter(this);
        // A recommended video opens a new instance of this page on top of the current one.
        recommedAdapter.setOnItemClickListener((view, position) -> startActivity(new Intent(this, VideoInfoLeboActivity.class)
                .putExtra("vod_id", String.valueOf(recommedAdapter.getDataList().get(position).getVod_id()))));
        rvLike.setAdapter(recommedAdapter);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this);
        // The row position is passed through the like request and comes back in successCommentLike
        // to find the row.
        commentAdapter.setOnItemClickListener((view, position) ->
                presenter.postComment_like(String.valueOf(commentAdapter.getDataList().get(position).getComment_id()), position));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(commentAdapter);
        lRecyclerViewAdapter.addHeaderView(head);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Only paging down is used; page is raised before each request so successCommentList
        // appends.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            presenter.getComment_list(vod_id, page);
        });
    }

    private void onHeadClicked(View v) {
        // Clicks before the details arrive are ignored because every case reads data.
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvVideoInfoCollect:
                // Sends the opposite of the current state: collected (1) sends 0, otherwise 1;
                // successCollect applies the server's answer.
                presenter.postCollection(vod_id, data.getIs_collect() == 1 ? 0 : 1);
                break;
            case R.id.tvVideoInfoCache:
                // Trial videos (trysee above 0) cannot be cached; the user gets a message instead
                // of the panel.
                if (data.getTrysee() > 0) {
                    showMessage("试看影片不支持缓存");
                } else {
                    showCache();
                }
                break;
            case R.id.tvVideoInfoScore:
                showDialogScore();
                break;
            case R.id.tvVideoInfoQusetion:
                // The answer arrives in successQusetion, which builds the report dialog.
                presenter.getQuestion();
                break;
            case R.id.tvVideoInfoSelectAll:
                linSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.tvVideoInfoCommentSend:
                // The typed text is sent as it is; successCommentAdd clears the box and reloads
                // the first page.
                presenter.postAdd_comment(vod_id, etComment.getText().toString());
                break;
        }
    }

    /**
     * Bound by ButterKnife to the views listed in the annotation.
     */
    @OnClick({R.id.flBlack, R.id.linVideoCacheStart, R.id.ivBlackBack, R.id.linVideoInfoBottom, R.id.ivVodBlurbClose,
            R.id.ivVodChooseClose, R.id.ivVodCacheClose, R.id.tvVideoCacheAll, R.id.tvVideoCacheLook, R.id.ivBack,
            R.id.ivGuide, R.id.ivRefresh})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // While casting the TV keeps playing, so only the cover is removed and the local
            // player is left paused.
            case R.id.flBlack://回到拖动前的进度继续播放
                flBlack.setVisibility(View.GONE);
                if (!isToup) {
                    mVideoView.start();
                }
                break;
            case R.id.ivBlackBack:
                finish();
                break;
            case R.id.linVideoInfoBottom:
                svBlurb.setVisibility(View.VISIBLE);
                break;
            case R.id.ivVodBlurbClose:
                svBlurb.setVisibility(View.GONE);
                break;
            case R.id.ivVodChooseClose:
                linSelect.setVisibility(View.GONE);
                break;
            case R.id.ivVodCacheClose:
                linCache.setVisibility(View.GONE);
                break;
            case R.id.tvVideoCacheAll:
                // Select-all turns only state 0 into 1, so episodes already downloading (state 2)
                // stay locked.
                for (VodPlayListData.UrlsBean bean : cacheAdapter.getDataList()) {
                    if (bean.getState() == 0) {
                        bean.setState(1);
                    }
                }
                cacheAdapter.notifyDataSetChanged();
                setCacheNum();
                break;
            case R.id.linVideoCacheStart:
                startCache();
                break;
            case R.id.tvVideoCacheLook:
                startActivity(new Intent(this, CacheActivity.class));
                break;
            case R.id.ivBack:
                linToup.setVisibility(View.GONE);
                break;
            case R.id.ivGuide:
                startActivity(new Intent(this, ToupGuideActivity.class));
                break;
            case R.id.ivRefresh:
                // Results come back through the browse listener set in setToup.
                LelinkSourceSDK.getInstance().startBrowse();
                break;
        }
    }

    /******************************************************** details and playing ********************************************************/

    @Override
    public void successInfo(VideoInfoData data, int code) {
        // Stored first because the adapters, click handlers and episode code read this field.
        this.data = data;
        tvVodName.setText(data.getVod_name());
        // Shown as year, a slash, then area.
        tvVodYear.setText(data.getVod_year() + " / " + data.getVod_area());
        tvVodActor.setText(data.getVod_actor());
        tvVodClass.setText(data.getVod_class());
        tvVodIsend.setText(data.getVod_isend() == 1 ? "已完结" : "连载中");
        tvVodHits.setText(data.getVod_hits() + "次播放");
        tvVodScore.setText(data.getVod_score() + "分");
        tvVodBlurb.setText(data.getVod_blurb());
        tvRemarks.setText(data.getVod_remarks());
        tvBlackTitle.setText(data.getVod_name());
        Glide.with(this).load(data.getVod_pic()).apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)).into(ivHead);
        // The same picture is loaded into the header and into the cover shown by onBlack.
        Glide.with(this).load(data.getVod_pic()).apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)).into(ivBlackImg);
        setCollect();
        resourcesAdapter.setDataList(data.getVod_play_list());
        recommedAdapter.setDataList(data.getLike());
        // Three ad slots are asked for by the video's type; each answer returns to successAd under
        // the same name.
        adPresenter.getAdvert("play_before", String.valueOf(data.getType_id()));
        adPresenter.getAdvert("play_pause_ver", String.valueOf(data.getType_id()));
        adPresenter.getAdvert("play_pause_hor", String.valueOf(data.getType_id()));
        // With no sources the details still show, but nothing plays and episode stays -1.
        if (data.getVod_play_list() == null || data.getVod_play_list().isEmpty()) {
            return;
        }
        // Where to start: the episode search asked for, else where the history left off, else the first.
        VodPlayListData first = data.getVod_play_list().get(0);
        int index = 0;
        // Looked up before the branch, but only used when the page was not opened from search.
        VideoHistoryData history = (VideoHistoryData) sqLiteHelper.search_history(VideoHistoryData.class, vod_id);
        // Search (type 1) wins over history, and its nid is looked up only in the first source.
        if (getIntent().getIntExtra("type", 0) == 1) {
            index = indexOfNid(first, getIntent().getIntExtra("nid", 0));
        } else if (history != null) {
            // The last source whose sid matches the history is used; with no match the first
            // source stays and indexOfNid falls back to 0, while startPosition is still taken from
            // the history.
            for (VodPlayListData list : data.getVod_play_list()) {
                if (list.getSid() == history.getSid()) {
                    first = list;
                }
            }
            index = indexOfNid(first, history.getNid());
            startPosition = history.getProgress();
        }
        // Built once per detail load so the cache panel lists a source independent of the one
        // playing.
        setCacheSource();
        setSource(first, index);
    }

    /**
     * Linear search; a nid that is not found gives 0, so an unknown nid 7 starts the first
     * episode.
     */
    private int indexOfNid(VodPlayListData list, int nid) {
        for (int i = 0; i < list.getUrls().size(); i++) {
            if (list.getUrls().get(i).getNid() == nid) {
                return i;
            }
        }
        return 0;
    }

    /** Shows list's episodes in every episode list and plays its episode index (the first if it has fewer). */
    private void setSource(VodPlayListData list, int index) {
        // Marks the chosen source by object identity so the resource row highlights exactly one
        // entry.
        for (VodPlayListData l : data.getVod_play_list()) {
            l.setCheck(l == list);
        }
        resourcesAdapter.notifyDataSetChanged();
        source = list;
        urls = list.getUrls();
        // Old lists are dropped so playEpisode refreshes only lists showing this source; the
        // player dialog adds its adapter later through episodeAdapter(2).
        episodeAdapters.clear();
        rvHeadSelect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvHeadSelect.setAdapter(episodeAdapter(0));
        // type_id 3 uses the linear name list, any other type the five-column grid.
        RecyclerView rvSelect = data.getType_id() == 3 ? rvSelect1 : rvSelect0;
        rvSelect0.setVisibility(data.getType_id() == 3 ? View.GONE : View.VISIBLE);
        rvSelect1.setVisibility(data.getType_id() == 3 ? View.VISIBLE : View.GONE);
        rvSelect.setLayoutManager(data.getType_id() == 3 ? new LinearLayoutManager(this) : new GridLayoutManager(this, 5));
        rvSelect.setAdapter(episodeAdapter(1));
        // Keeps the index only if it exists: playing index 12 and switching to a source with 10
        // episodes plays index 0.
        playEpisode(index < urls.size() ? index : 0);
    }

    /**
     * An adapter over the episodes that plays the one clicked: where 0 the header row, 1 the select
     * panel, 2 the player's dialog.
     */
    private BaseAdapter<VodPlayListData.UrlsBean> episodeAdapter(int where) {
        int type = data.getType_id();
        // Every episode list shares this listener; positions are indexes into urls because each
        // adapter is given that same list.
        OnItemClickListener listener = (view, position) -> {
            linSelect.setVisibility(View.GONE);
            dismissDialog();
            playEpisode(position);
        };
        BaseAdapter<VodPlayListData.UrlsBean> adapter;
        // Chosen by where (0, 1, 2) and type (1, 3, other); for the select panel type 1 falls
        // through to the grid adapter.
        if (where == 0 && type == 1) {
            adapter = listen(new VideoHdAdapter(this), VideoHdAdapter::setOnItemClickListener, listener);
        } else if (where == 0 && type == 3) {
            adapter = listen(new VideoHeadSelect1Adapter(this), VideoHeadSelect1Adapter::setOnItemClickListener, listener);
        } else if (where == 0) {
            adapter = listen(new VideoHeadSelect0Adapter(this), VideoHeadSelect0Adapter::setOnItemClickListener, listener);
        } else if (where == 1 && type == 3) {
            adapter = listen(new VideoSelect1Adapter(this), VideoSelect1Adapter::setOnItemClickListener, listener);
        } else if (where == 1) {
            adapter = listen(new VideoSelect0Adapter(this), VideoSelect0Adapter::setOnItemClickListener, listener);
        } else if (type == 1) {
            adapter = listen(new VideoDialogHdAdapter(this), VideoDialogHdAdapter::setOnItemClickListener, listener);
        } else if (type == 3) {
            adapter = listen(new VideoDialogSelect1Adapter(this), VideoDialogSelect1Adapter::setOnItemClickListener, listener);
        } else {
            adapter = listen(new VideoDialogSelect0Adapter(this), VideoDialogSelect0Adapter::setOnItemClickListener, listener);
        }
        // All adapters share the one urls list, so the check flags set in playEpisode show in each
        // list after a refresh.
        adapter.setDataList(urls);
        episodeAdapters.add(adapter);
        return adapter;
    }

    /** The episode adapters share no type that takes a click listener, so each passes its own setter. */
    private <A extends BaseAdapter<VodPlayListData.UrlsBean>> A listen(A adapter, BiConsumer<A, OnItemClickListener> setter, OnItemClickListener listener) {
        setter.accept(adapter, listener);
        return adapter;
    }

    /** Marks the episode in every list, puts its title on the player and resolves its link. */
    private void playEpisode(int index) {
        // Set before anything else because title() and successParseUrl read it.
        episode = index;
        for (int i = 0; i < urls.size(); i++) {
            urls.get(i).setCheck(i == index);
        }
        for (BaseAdapter<VodPlayListData.UrlsBean> adapter : episodeAdapters) {
            adapter.notifyDataSetChanged();
        }
        VodPlayListData.UrlsBean bean = urls.get(index);
        // A new episode removes the drag cover so the player is visible again.
        flBlack.setVisibility(View.GONE);
        lastDanmuSecond = -1;
        // Passes the title, source name, trial minutes, type and drag limit to the control view
        // before the link is known.
        mVideoView.getmControlView().setUI(title(), source.getName(), data.getTrysee(), data.getType_id(), data.getDrag_rates());
        // The parse address is the config's prefix followed by the episode link; the index goes
        // along as a string and comes back as number in successParseUrl.
        AppConfigData.DataBean.PlayerBean.Tkm3u8Bean player = playerConfig(source.getFrom());
        if (player != null && !TextUtils.isEmpty(player.getParse())) {
            presenter.getParse_url(player.getParse() + bean.getUrl(), "", WebSettings.getDefaultUserAgent(this), String.valueOf(index));
        } else {
            // No config for this source, or an empty parse prefix, means the link is played as
            // stored.
            play(bean.getUrl());
        }
    }

    private String title() {
        // The video name, a space, then the episode name: "Show" and "EP2" give "Show EP2".
        return data.getVod_name() + " " + urls.get(episode).getName();
    }

    /** The config's player settings of a source, by its "from"; null when the config names none. */
    private AppConfigData.DataBean.PlayerBean.Tkm3u8Bean playerConfig(String from) {
        // Any missing piece yields null, which the callers treat as play without parsing.
        if (getConfig() == null || getConfig().getPlayer() == null || from == null) {
            return null;
        }
        AppConfigData.DataBean.PlayerBean p = getConfig().getPlayer();
        // Only these seven values of from have settings; any other value returns null.
        switch (from) {
            case "tkm3u8":
                return p.getTkm3u8();
            case "youku":
                return p.getYouku();
            case "qiyi":
                return p.getQiyi();
            case "qq":
                return p.getQq();
            case "letv":
                return p.getLetv();
            case "xig":
                return p.getXig();
            case "mgtv":
                return p.getMgtv();
            default:
                return null;
        }
    }

    /** Hands the link to the TV while casting, else to the player (at the history's position the first time). */
    private void play(String url) {
        // Kept so that a cast started later can send the same link.
        playUrl = url;
        if (isToup) {
            // A new episode on the TV starts from the beginning.
            startToupPlayMedia(0);
        } else {
            mVideoView.setSource(url, title(), startPosition);
        }
        // Cleared after every call, so only the first play after successInfo resumes from the
        // history.
        startPosition = 0;
    }

    @Override
    public void successParseUrl(String url, String number, String referer, String userAgent) {
        // A reply for an episode that is no longer current is dropped: a parse started for "3"
        // after the user moved to episode 4 is ignored.
        if (String.valueOf(episode).equals(number)) {
            play(url);
        }
    }

    @Override
    public void errorParse_url(String msg) {
        mVideoView.getmControlView().setJiex(false);
        showMessage(msg);
    }

    /**
     * At the last episode nothing happens; used for local completion, the next buttons and the
     * TV's completion.
     */
    private void playNext() {
        if (episode + 1 < urls.size()) {
            playEpisode(episode + 1);
        }
    }

    /********************************************************** the player **********************************************************/

    @Override
    public void onClick(View view) {
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            // Both buttons open the device picker and start a fresh search.
            case R.id.ivVideoToup:
            case R.id.tvDeviceChange:
                linToup.setVisibility(View.VISIBLE);
                LelinkSourceSDK.getInstance().startBrowse();
                break;
            case R.id.ivVideoPip:
                enterPip();
                break;
            case R.id.ivMore:
                showDialogMore();
                break;
            case R.id.relVideoDanmaku:
                showDialogDanmaku();
                break;
            case R.id.tvVideoSpeed:
                showDialogSpeed();
                break;
            case R.id.tvVideoSource:
                // A new source adapter is built each time; picking a source keeps the current
                // episode index, as the header row does.
                VideoDialogSourceAdapter sourceAdapter = new VideoDialogSourceAdapter(this);
                sourceAdapter.setOnItemClickListener((v, position) -> {
                    dismissDialog();
                    setSource(data.getVod_play_list().get(position), episode);
                });
                sourceAdapter.setDataList(data.getVod_play_list());
                showDialogList(sourceAdapter);
                break;
            case R.id.tvVideoHd:
            case R.id.tvVideoSelect:
                // episodeAdapter(2) also adds this list to episodeAdapters, so later episode
                // changes refresh it too.
                showDialogList(episodeAdapter(2));
                break;
            case R.id.ivVideoNext:
            case R.id.ivVideoToupNext:
                playNext();
                break;
            case R.id.ivVideoToupPlay:
                // Uses the last state reported by the TV listener to decide between pause and
                // resume.
                if (isToupPlay) {
                    LelinkSourceSDK.getInstance().pause();
                } else {
                    LelinkSourceSDK.getInstance().resume();
                }
                break;
            case R.id.tvVideoToupOut:
                exitToup();
                break;
            case R.id.ivVideoAdPauseVer:
            case R.id.ivVideoAdPauseHor:
                // One handler serves both orientations; the click is reported when the ad has a
                // name and the link opened when it has one, each independently.
                AdvertData ad = view.getId() == R.id.ivVideoAdPauseVer ? pauseVer : pauseHor;
                if (ad != null && !TextUtils.isEmpty(ad.getAdvert_name())) {
                    adPresenter.postAdvert_click(ad.getAdvert_name());
                }
                if (ad != null && !TextUtils.isEmpty(ad.getAdvert_link())) {
                    openBrowser(ad.getAdvert_link());
                }
                break;
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    /** A forward drag past drag_rates: reported, and the cover stands over the paused player. */
    @Override
    public void onBlack() {
        // Reports the drag with the device id before pausing.
        presenter.postDragEvent(SystemUtils.getDeviceId(this), vod_id);
        mVideoView.pause();
        flBlack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateChanged(int state) {
        // Completion moves to the next episode, which on the last episode does nothing.
        if (state == IPlayer.completion) {
            playNext();
        }
    }

    /** Each new second of playback asks for that second's danmaku. */
    @Override
    public void onProgress(long position) {
        // Milliseconds to seconds, e.g. 65,400 ms gives 65; progress fires many times a second but
        // only a changed second sends a request, and a backward seek counts as a change.
        int second = (int) (position / 1000);
        if (second != lastDanmuSecond) {
            lastDanmuSecond = second;
            presenter.getDanmu(vod_id, second);
        }
    }

    @Override
    public void successDanmu(DanmuData data) {
        // A reply without a list adds nothing.
        if (data.getList() != null) {
            for (DanmuData.ListBean bean : data.getList()) {
                mVideoView.addDanmaku(bean.getContent());
            }
        }
    }

    @Override
    public void successAdd_danmu(String msg, String content) {
        dismissDialog();
        showMessage(msg);
        // The user's own danmaku is shown at once after the server accepts it.
        mVideoView.addDanmaku(content);
    }

    @Override
    public void successAd(AdvertData data, String advertName) {
        // An empty answer leaves that slot without an ad.
        if (data == null) {
            return;
        }
        // The names match the three requests made in successInfo.
        switch (advertName) {
            case "play_before":
                mVideoView.setAdBefore(data);
                break;
            case "play_pause_ver":
                pauseVer = data;
                mVideoView.getmControlView().setAd_pauseVer(data);
                break;
            case "play_pause_hor":
                pauseHor = data;
                mVideoView.getmControlView().setAd_pauseHor(data);
                break;
        }
    }

    /** Keeps the row HistoryActivity lists (percent as a fraction of the duration) and sends the progress. */
    private void saveHistory() {
        // Nothing is saved before details arrive, before any episode is chosen or before a link
        // has been played.
        if (data == null || episode < 0 || playUrl == null) {
            return;
        }
        VodPlayListData.UrlsBean bean = urls.get(episode);
        long position = mVideoView.getCurrentPosition();
        long duration = mVideoView.getDuration();
        // Fraction of the duration: 30,000 ms of 120,000 ms gives "0.25"; a zero duration gives
        // "0.0", since the int 0 is promoted to double.
        String percent = String.valueOf(duration > 0 ? (double) position / duration : 0);
        sqLiteHelper.insert(new VideoHistoryData(data.getVod_id(), data.getVod_name(), data.getVod_pic(), percent, bean.getName(),
                source.getSid(), bean.getNid(), position, System.currentTimeMillis(), false, false), VideoHistoryData.class);
        // The server receives the same source, fraction, episode and position as the local row.
        presenter.postSaveProgress(vod_id, source.getSid(), percent, bean.getNid(), position, bean.getName());
    }

    @Override
    public void onPause() {
        // History is saved on every pause; playback continues in picture-in-picture or while
        // casting.
        super.onPause();
        saveHistory();
        if (!isInPictureInPictureMode() && !isToup) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is not restarted while casting or while the drag cover is up.
        if (!isToup && flBlack.getVisibility() != View.VISIBLE) {
            mVideoView.start();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in initView before releasing the player.
        unregisterReceiver(batteryReceiver);
        mVideoView.onDestroy();
        // Leaving the page stops playback on the TV.
        if (isToup) {
            LelinkSourceSDK.getInstance().stopPlay();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back returns to the small player instead of closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mVideoView.mScreenMode == AliyunScreenMode.Full) {
            mVideoView.changeScreenMode(AliyunScreenMode.Small);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void enterPip() {
        // Picture-in-picture parameters need API 26; older systems get a message instead.
        if (Build.VERSION.SDK_INT >= 26) {
            enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).build());
        } else {
            showMessage("安卓版本过低");
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The controls are hidden so the small window shows only video.
        if (isInPictureInPictureMode) {
            mVideoView.getmControlView().hide(ControlView.HideType.Normal);
        }
    }

    /*************************************************** comments, score, collect, report ***************************************************/

    @Override
    public void successCommentList(List<CommentListData.ListBean> list) {
        // Page 1 replaces the list, later pages append.
        if (page == 1) {
            commentAdapter.setDataList(list);
        } else {
            commentAdapter.addAll(list);
        }
        // Twelve rows per page: a page of 7 rows sets no-more and stops further loads.
        lRecyclerView.refreshComplete(12);
        lRecyclerView.setNoMore(list.size() < 12);
    }

    @Override
    public void successCommentAdd(String msg) {
        showMessage(msg);
        etComment.setText("");
        // Reloads from the first page so the new comment appears.
        page = 1;
        presenter.getComment_list(vod_id, page);
    }

    /** The server toggles the like; the row follows. */
    @Override
    public void successCommentLike(String msg, int position) {
        showMessage(msg);
        CommentListData.ListBean bean = commentAdapter.getDataList().get(position);
        // Flips the local copy: is_like 1 becomes 0 with one fewer up, anything else becomes 1
        // with one more.
        boolean like = bean.getIs_like() != 1;
        bean.setIs_like(like ? 1 : 0);
        bean.setComment_up(bean.getComment_up() + (like ? 1 : -1));
        // Converts the data index to the wrapper's index, which counts the header row.
        int adapterPosition = lRecyclerViewAdapter.getAdapterPosition(false, position);
        // A like sends the "like" payload for a partial rebind; an unlike rebinds the whole row.
        if (like) {
            lRecyclerViewAdapter.notifyItemChanged(adapterPosition, "like");
        } else {
            lRecyclerViewAdapter.notifyItemChanged(adapterPosition);
        }
    }

    /** The server's favourite and the collect table CollectActivity lists change together. */
    @Override
    public void successCollect(String msg, int isCollect) {
        showMessage(msg);
        // The server's value is stored so the next toggle sends its opposite.
        data.setIs_collect(isCollect);
        if (isCollect == 1) {
            // Collect inserts a local row with the video's name, picture and time; un-collect
            // deletes the row by vod id.
            sqLiteHelper.insert(new VideoCollectData(data.getVod_id(), data.getVod_name(), data.getVod_pic(), System.currentTimeMillis(), false, false), VideoCollectData.class);
        } else {
            sqLiteHelper.deleteOneData(VideoCollectData.class, data.getVod_id());
        }
        setCollect();
    }

    private void setCollect() {
        tvCollect.setSelected(data.getIs_collect() == 1);
        tvCollect.setText(data.getIs_collect() == 1 ? "已收藏" : "收藏");
    }

    @Override
    public void successScore(String msg) {
        dismissDialog();
        showMessage(msg);
    }

    @Override
    public void successQusetion(QusetionData qusetion) {
        // Builds the report dialog from the server's reasons; each tap toggles a reason's check.
        View view = View.inflate(this, R.layout.dialog_qusetion, null);
        RecyclerView rv = view.findViewById(R.id.rvDialogQusetion);
        EditText etInfo = view.findViewById(R.id.etDialogQusetion);
        rv.setLayoutManager(new LinearLayoutManager(this));
        QusetionAdapter adapter = new QusetionAdapter(this);
        adapter.setOnItemClickListener((v, position) -> {
            adapter.getDataList().get(position).setCheck(!adapter.getDataList().get(position).isCheck());
            adapter.notifyItemChanged(position);
        });
        adapter.setDataList(qusetion.getList());
        rv.setAdapter(adapter);
        view.findViewById(R.id.tvDialogQusetionSubmit).setOnClickListener(v -> {
            // Checked names are joined with commas: "A" and "B" give "A,B", none gives an empty
            // string.
            List<String> types = new ArrayList<>();
            for (QusetionBean bean : adapter.getDataList()) {
                if (bean.isCheck()) {
                    types.add(bean.getName());
                }
            }
            presenter.postCreate_gbook(vod_id, TextUtils.join(",", types), etInfo.getText().toString());
        });
        showDialog(view, Gravity.CENTER);
    }

    @Override
    public void successGbook(String msg) {
        // Closes the report dialog once the server accepts it.
        dismissDialog();
        showMessage(msg);
    }

    @Override
    public void error(String msg) {
        showMessage(msg);
    }

    /************************************************************** cache **************************************************************/

    /** Downloads need a link as it is, so the cache panel lists the first source played without parsing. */
    private void setCacheSource() {
        // Cleared first so a reload of the details picks again from scratch.
        cacheSource = null;
        for (VodPlayListData list : data.getVod_play_list()) {
            AppConfigData.DataBean.PlayerBean.Tkm3u8Bean player = playerConfig(list.getFrom());
            // Only the first source without a parse prefix is taken; cacheSource != null skips
            // every later match.
            if (cacheSource == null && (player == null || TextUtils.isEmpty(player.getParse()))) {
                cacheSource = list;
            }
        }
        OnItemClickListener listener = (view, position) -> chooseCache(position);
        // type_id 3 lists names, any other type uses the same five-column grid as the select
        // panel.
        if (data.getType_id() == 3) {
            cacheAdapter = listen(new VideoCache1Adapter(this), VideoCache1Adapter::setOnItemClickListener, listener);
            rvCache.setLayoutManager(new LinearLayoutManager(this));
        } else {
            cacheAdapter = listen(new VideoCacheAdapter(this), VideoCacheAdapter::setOnItemClickListener, listener);
            rvCache.setLayoutManager(new GridLayoutManager(this, 5));
        }
        rvCache.setAdapter(cacheAdapter);
        // With no such source the adapter stays empty and the panel lists nothing.
        if (cacheSource != null) {
            tvCacheRemarks.setText(cacheSource.getName());
            cacheAdapter.setDataList(cacheSource.getUrls());
        }
    }

    /** Opens the cache panel; an episode already in the download list is marked 2, a chosen one 1. */
    private void showCache() {
        // States: 0 not chosen, 1 chosen, 2 already in the download list; they are recomputed on
        // every open, so choices not started last time are cleared.
        for (VodPlayListData.UrlsBean bean : cacheAdapter.getDataList()) {
            bean.setState(isCaching(cacheTitle(bean)) ? 2 : 0);
        }
        cacheAdapter.notifyDataSetChanged();
        setCacheNum();
        // Counts every download task in the app, not only this video's.
        tvCacheMy.setText("我的缓存(" + BaseApplication.getInstance().taskList.size() + ")");
        // Free space on the volume holding the app's files directory, formatted for display.
        tvMemorySize.setText("可用空间 " + CacheUtils.getFormatSize(getFilesDir().getUsableSpace()));
        linCache.setVisibility(View.VISIBLE);
    }

    private boolean isCaching(String title) {
        // Matches tasks by title, the same text startCache sets.
        for (VideoTaskItem item : BaseApplication.getInstance().taskList) {
            if (TextUtils.equals(item.getTitle(), title)) {
                return true;
            }
        }
        return false;
    }

    /** The cache screens group tasks by groupName (the video) and tell them apart by title (video and episode). */
    private String cacheTitle(VodPlayListData.UrlsBean bean) {
        // The same form as title(): video name, a space, episode name.
        return data.getVod_name() + " " + bean.getName();
    }

    private void chooseCache(int position) {
        VodPlayListData.UrlsBean bean = cacheAdapter.getDataList().get(position);
        // Episodes already downloading cannot be toggled.
        if (bean.getState() != 2) {
            bean.setState(bean.getState() == 1 ? 0 : 1);
            cacheAdapter.notifyItemChanged(position, "state");
            setCacheNum();
        }
    }

    private void setCacheNum() {
        int num = 0;
        for (VodPlayListData.UrlsBean bean : cacheAdapter.getDataList()) {
            if (bean.getState() == 1) {
                num++;
            }
        }
        tvCacheNum.setText(String.valueOf(num));
    }

    private void startCache() {
        for (VodPlayListData.UrlsBean bean : cacheAdapter.getDataList()) {
            if (bean.getState() == 1) {
                // Each chosen episode becomes a task on its stored link, grouped under the video
                // name with its cover.
                VideoTaskItem item = new VideoTaskItem(bean.getUrl());
                item.setTitle(cacheTitle(bean));
                item.setGroupName(data.getVod_name());
                item.setCoverUrl(data.getVod_pic());
                VideoDownloadManager.getInstance().startDownload(item);
                // Marked 2 so it cannot be chosen again while the panel stays open.
                bean.setState(2);
            }
        }
        cacheAdapter.notifyDataSetChanged();
        setCacheNum();
    }

    /*********************************************************** casting ***********************************************************/

    private void setToup() {
        rvDevices.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new DeviceAdapter(this);
        // Tapping the connected device again only closes the picker; a new device stops the search
        // and connects.
        deviceAdapter.setOnItemClickListener((view, i) -> {
            LelinkServiceInfo info = deviceAdapter.getDataList().get(i);
            if (selectInfo == null || !selectInfo.getName().equals(info.getName())) {
                LelinkSourceSDK.getInstance().stopBrowse();
                selectInfo = info;
                deviceAdapter.setName(info.getName());
                LelinkSourceSDK.getInstance().connect(info);
            }
            linToup.setVisibility(View.GONE);
        });
        rvDevices.setAdapter(deviceAdapter);
        // The SDK callbacks below are posted to the UI thread because they touch views and the
        // player.
        LelinkSourceSDK.getInstance().setBrowseResultListener((i, list) -> runOnUiThread(() -> deviceAdapter.setDataList(list)))
                .setConnectListener(new IConnectListener() {
                    @Override
                    public void onConnect(LelinkServiceInfo info, int i) {
                        runOnUiThread(() -> {
                            // On connect the local player pauses, the controls switch to cast mode
                            // and the current link is sent from the local position.
                            isToup = true;
                            mVideoView.pause();
                            mVideoView.getmControlView().setToup(true);
                            mVideoView.getmControlView().setToupDevice(info.getName());
                            startToupPlayMedia(mVideoView.getCurrentPosition());
                        });
                    }

                    @Override
                    public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
                        runOnUiThread(() -> {
                            // Skipped when casting has already ended locally, so finishToup does
                            // not run twice.
                            if (isToup) {
                                finishToup();
                            }
                        });
                    }
                }).setNewPlayListener(new INewPlayerListener() {
                    @Override
                    public void onStart(CastBean bean) {
                        runOnUiThread(() -> {
                            isToupPlay = true;
                            mVideoView.getmControlView().setToupPlay(true);
                        });
                    }

                    @Override
                    public void onPause(CastBean bean) {
                        runOnUiThread(() -> {
                            isToupPlay = false;
                            mVideoView.getmControlView().setToupPlay(false);
                        });
                    }

                    @Override
                    public void onCompletion(CastBean bean, int type) {
                        // TV completion plays the next episode, which play() sends to the TV
                        // because isToup is still true.
                        runOnUiThread(() -> playNext());
                    }

                    @Override
                    public void onPositionUpdate(CastBean bean, long duration, long position) {
                        runOnUiThread(() -> {
                            // The TV reports seconds; with no duration it falls back to the local
                            // duration in seconds. Position 90 of 1800 gives 5 percent and a label
                            // built from milliseconds.
                            long total = duration > 0 ? duration : mVideoView.getDuration() / 1000;
                            // Keeps the local position in step with the TV so finishToup resumes
                            // there.
                            mVideoView.mCurrentPosition = position * 1000;
                            mVideoView.getmControlView().setToupSeek(total > 0 ? position * 100 / total : 0,
                                    TimeFormater.formatMs(position * 1000) + "/" + TimeFormater.formatMs(total * 1000));
                            // the trial ends the cast at trysee minutes, as it ends the local playback
                            if (data.getTrysee() > 0 && position >= data.getTrysee() * 60L) {
                                // Trial check: 6 trysee minutes end the cast at 360 seconds.
                                mVideoView.getmControlView().setTrysee(true);
                                exitToup();
                            }
                        });
                    }

                    @Override
                    public void onError(CastBean bean, int what, int extra) {
                        // A TV error returns playback to the local player.
                        runOnUiThread(() -> finishToup());
                    }

                    @Override
                    public void onLoading(CastBean bean) {
                    }

                    @Override
                    public void onStop(CastBean bean) {
                    }

                    @Override
                    public void onSeekComplete(CastBean bean, int position) {
                    }

                    @Override
                    public void onInfo(CastBean bean, int what, int extra) {
                    }

                    @Override
                    public void onInfo(CastBean bean, int what, String data) {
                    }

                    @Override
                    public void onVolumeChanged(CastBean bean, float percent) {
                    }
                });
    }

    /** Sends the link playing to the TV, from position (ms). */
    private void startToupPlayMedia(long position) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setUrl(playUrl);
        info.setType(102);
        LelinkSourceSDK.getInstance().startPlayMedia(info);
        // The TV seeks in seconds after the media starts; position 0, as for a new episode, skips
        // the seek.
        if (position > 0) {
            LelinkSourceSDK.getInstance().seekTo((int) (position / 1000));
        }
    }

    /** Stops the TV and leaves it (the exit button, the end of a trial). */
    private void exitToup() {
        LelinkSourceSDK.getInstance().stopPlay();
        // finishToup runs here only when disconnect reports success.
        if (selectInfo != null && LelinkSourceSDK.getInstance().disconnect(selectInfo)) {
            finishToup();
        }
    }

    /** Back from the TV: the local player goes on where the TV was. */
    private void finishToup() {
        isToup = false;
        isToupPlay = false;
        selectInfo = null;
        deviceAdapter.setName("");
        mVideoView.getmControlView().setToup(false);
        // Seeks to the position last reported by the TV, then resumes locally.
        mVideoView.seekTo(mVideoView.getCurrentPosition());
        mVideoView.start();
    }

    /************************************************************ dialogs ************************************************************/

    private void showDialog(View view, int gravity) {
        // Only one dialog is kept; the previous one closes first.
        dismissDialog();
        // Right-side dialogs are full height and as wide as their content, all others full width
        // and as tall as their content.
        dialog = new Dialog(this, gravity == Gravity.RIGHT ? R.style.DialogRight : R.style.style_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = gravity == Gravity.RIGHT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = gravity == Gravity.RIGHT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showDialogList(RecyclerView.Adapter adapter) {
        // The layout's root is the RecyclerView itself, hence the cast.
        RecyclerView rv = (RecyclerView) View.inflate(this, R.layout.dialog_video_list, null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        showDialog(rv, Gravity.RIGHT);
    }

    private void showDialogMore() {
        View view = View.inflate(this, R.layout.dialog_video_more, null);
        view.findViewById(R.id.tvDialogToup).setOnClickListener(v -> {
            dismissDialog();
            linToup.setVisibility(View.VISIBLE);
            LelinkSourceSDK.getInstance().startBrowse();
        });
        view.findViewById(R.id.tvDialogPip).setOnClickListener(v -> {
            dismissDialog();
            enterPip();
        });
        // Does not close this dialog; showDialog closes it when successQusetion opens the report.
        view.findViewById(R.id.tvDialogQusetion).setOnClickListener(v -> presenter.getQuestion());
        showDialog(view, Gravity.RIGHT);
    }

    /** The speed chosen is played and kept under "SPEED", which the offline player reads too. */
    private void showDialogSpeed() {
        View view = View.inflate(this, R.layout.dialog_speed, null);
        // Six labels whose text is the speed value itself; the current one is drawn red and a tap
        // stores and applies that text.
        int[] ids = {R.id.tvDialogSp0, R.id.tvDialogSp1, R.id.tvDialogSp2, R.id.tvDialogSp3, R.id.tvDialogSp4, R.id.tvDialogSp5};
        for (int id : ids) {
            TextView tv = view.findViewById(id);
            tv.setTextColor(getResources().getColor(tv.getText().toString().equals(speed) ? R.color.color_ff0000 : R.color.white));
            tv.setOnClickListener(v -> {
                dismissDialog();
                speed = tv.getText().toString();
                SpUtils.getInstance().put("SPEED", speed);
                mVideoView.setSpeed(speed);
            });
        }
        showDialog(view, Gravity.RIGHT);
    }

    /** Ratings are half stars out of five, sent out of ten. */
    private void showDialogScore() {
        View view = View.inflate(this, R.layout.dialog_score, null);
        RatingBar rb = view.findViewById(R.id.rbDialogScore);
        view.findViewById(R.id.tvDialogScoreSubmit).setOnClickListener(v ->
                presenter.postScore(vod_id, String.valueOf((int) (rb.getRating() * 2))));
        showDialog(view, Gravity.CENTER);
    }

    /** Danmaku are sent for the second playing. */
    private void showDialogDanmaku() {
        View view = View.inflate(this, R.layout.dialog_danmaku, null);
        EditText et = view.findViewById(R.id.etDialogDanmaku);
        // Sent with the playing second at the moment of sending: 125,900 ms sends 125.
        view.findViewById(R.id.tvDialogDanmakuSend).setOnClickListener(v ->
                presenter.postAdd_danmu(vod_id, (int) (mVideoView.getCurrentPosition() / 1000), et.getText().toString()));
        showDialog(view, Gravity.BOTTOM);
    }
}
