/*
 * Runs the search screen: each edit in the box sends a paged keyword query and fills a
 * pull-to-refresh list of matches, while a chosen term (keyboard search key, history chip or
 * result row) is saved to stored history and opens the results screen. Opening results first
 * checks the phone/location permission group, a stored "don't ask again" flag, or the system
 * permission answer. The inherited page counter is shared by the query, refresh, load-more and
 * error paths. At start an ad is requested for the "search" slot and, depending on its class,
 * fills an image slot or a rendered feed-ad container.
 */
package com.tt.video.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.model.Response;
import com.tt.video.Interface.OnAdLoadListener;
import com.tt.video.Interface.OnStringItemClickListener;
import com.tt.video.R;
import com.tt.video.bean.AdvertData;
import com.tt.video.bean.SearchData;
import com.tt.video.bean.SearchListData;
import com.tt.video.callbck.JsonCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.dialog.PermissionDialog;
import com.tt.video.p.AdPresenter;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.AdUtils;
import com.tt.video.utils.SpUtils;
import com.tt.video.v.AdView;
import com.tt.video.view.IAlertDialog;
import com.tt.video.view.RoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the ad presenter's view (successAd), the feed-ad loader's listener
 * (onAdLoadSuccess/onAdLoadError) and a string-item listener whose onItemClick runs a search for
 * the given text.
 */
public class SearchActivity extends BaseActivity implements OnStringItemClickListener, AdView, OnAdLoadListener {

    @BindView(R.id.flAd1)
    public FrameLayout flAd1;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.flAd2)
    public FrameLayout flAd2;
    @BindView(R.id.linSearch)
    public LinearLayout linSearch;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.ivSearchClear)
    public ImageView ivClear;
    @BindView(R.id.tvSearchCancel)
    public TextView tvCancel;
    @BindView(R.id.linSearchRecommed)
    public LinearLayout linRecommend;
    @BindView(R.id.rvSearchHistory)
    public RecyclerView rvHistory;
    @BindView(R.id.linSearchHistory)
    public LinearLayout linHistory;
    @BindView(R.id.linSearchResult)
    public LinearLayout linResult;
    @BindView(R.id.lRecyclerView)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;
    @BindView(R.id.emptyView)
    public View mEmptyView;


    /**
     * Holds the activity itself so code inside anonymous classes, where this means the inner
     * object, can pass it as a Context.
     */
    public SearchActivity TAG = this;
    //广告
    public AdPresenter adPresenter;
    public AdUtils adUtils;
    /**
     * Set only when an image ad arrives, and read when ivAd is tapped to report the click.
     */
    public String advert_name;//广告名称
    public String link;//广告链接

    /**
     * Kept so the render callback can reach the ad's view and onDestroy can release it.
     */
    public TTFeedAd mAd;
    /**
     * Re-read from preferences on every onResume; the value 1 selects the dark search-box
     * background and white hint.
     */
    public int content;//内容模式
    public String keyword;//关键字
    public SearchHistoryAdapter historyAdapter;
    /**
     * Cleared and refilled from storage by getSearchHistory, then handed to the history adapter.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Accumulates result pages: cleared when a page-1 reply is accepted, appended to for later
     * pages.
     */
    public List<SearchData> dataList = new ArrayList<>();
    public SearchTipsAdapter mAdapter;
    public LRecyclerViewAdapter lRecyclerViewAdapter;
    public TextWatcher watcher;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        // The reply comes back through successAd; adPresenter must already exist, and it is
        // created in initView.
        adPresenter.getAdvert("search","");
    }


    @Override
    public void initView() {
        // Both helpers get this activity as their callback target, so ad results come back to
        // successAd, onAdLoadSuccess and onAdLoadError.
        adPresenter = new AdPresenter(this, this);
        adUtils = new AdUtils(this);
        adUtils.setListener(this);
        // initWatcher fills the watcher field, so it has to run before the watcher is registered
        // on the next line.
        initWatcher();
        etSearch.addTextChangedListener(watcher);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; an empty box shows a prompt,
                // otherwise the term is saved, the history strip reloaded, the keyboard hidden and
                // the results screen opened.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString())){
                        showMessage("请输入搜素关键字");
                    }else{
                        keyword = etSearch.getText().toString();
                        SpUtils.saveSearchHistory(keyword);
                        getSearchHistory();
                        hideSoftInput(TAG);
                        gotoSearchResult();
                    }
                }
                return true;//接管软键盘
            }
        });

    }

    @OnClick({
            R.id.ivAd,
            R.id.ivSearchClear,
            R.id.tvSearchCancel,
            R.id.linBack,
            R.id.tvSearchClearHistory,
    })
    public void onViewClicked(View view) {
        // Refreshed from the trimmed box text before every branch, so the search branch uses
        // exactly what is shown.
        keyword = etSearch.getText().toString().trim();
        switch (view.getId()) {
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
            case R.id.ivSearchClear:
                etSearch.setText("");
                break;
            case R.id.tvSearchCancel:
                // The button's label doubles as its mode: the watcher sets the search label
                // whenever the box holds text and the cancel label when it is empty. Typing "abc"
                // then tapping saves "abc", resets the label and queries page 1.
                switch (tvCancel.getText().toString()) {
                    case "取消":
                        finish();
                        break;
                    case "搜索":
                        SpUtils.saveSearchHistory(keyword);
                        getSearchHistory();
                        tvCancel.setText("取消");
                        page = 1;
                        getSerarch();
                        break;
                }
                break;
            case R.id.tvSearchClearHistory:
                // History is wiped only after the user confirms; reloading it afterwards hides the
                // now-empty history section.
                IAlertDialog.showDialog(this, "提示", "确认清空搜索记录？", "确认", (dialog, which) -> {
                    SpUtils.clearSearchHistory();
                    getSearchHistory();
                });
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adapters are built once, but history is reloaded on every resume so terms saved
        // elsewhere show up.
        if (historyAdapter == null) {
            setAdapter();
        }
        getSearchHistory();

        // Preferences return an Object, cast to int here; 0 is the default when nothing is stored.
        content = (int) SpUtils.getInstance().get("content", 0);
        if (content == 1) {
            linSearch.setBackgroundResource(R.drawable.shape_212330_100);
            etSearch.setHintTextColor(getResources().getColor(R.color.white));
        } else {
            linSearch.setBackgroundResource(R.drawable.shape_f5f7f9_100);
            etSearch.setHintTextColor(getResources().getColor(R.color.color_999));
        }
    }


    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHistory.setLayoutManager(linearLayoutManager);
        historyAdapter = new SearchHistoryAdapter(this);
        rvHistory.setAdapter(historyAdapter);
        // A history chip opens results for its term directly, without saving it again.
        historyAdapter.setOnItemClickListener((view, position) -> {
            keyword = historyAdapter.getDataList().get(position);
            gotoSearchResult();
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setEmptyView(mEmptyView);
        ivEmpty.setImageResource(R.mipmap.img_nothing);
        tvEmpty.setText("没有数据");
        mAdapter = new SearchTipsAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh restarts at page 1; load-more advances the page before asking, and
        // onError steps it back if the request fails.
        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getSerarch();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            getSerarch();
        });

        // A tapped match saves its vod_name to history and opens the results screen for that name.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            SpUtils.saveSearchHistory(mAdapter.getDataList().get(position).getVod_name());
            getSearchHistory();
            keyword = mAdapter.getDataList().get(position).getVod_name();
            gotoSearchResult();
        });
    }

    /**
     * 获取搜索记录
     */
    private void getSearchHistory() {
        // Clearing before adding makes the list mirror storage; with no stored terms the whole
        // history section is hidden instead.
        historyList.clear();
        historyList.addAll(SpUtils.getSearchHistory());
        if (historyList.size() > 0) {
            linHistory.setVisibility(View.VISIBLE);
            historyAdapter.setDataList(historyList);
        } else {
            linHistory.setVisibility(View.GONE);
        }
    }

    //搜索关键字的事件 监听
    private void initWatcher() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a page-1 query: typing "abc" sends requests for "a", "ab" and
                // "abc", and the keyword check in getSerarch keeps only replies matching the box's
                // current text.
                keyword = s.toString().trim();
                if (keyword.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    tvCancel.setText("搜索");
                    page = 1;
                    getSerarch();
                } else {
                    // An empty box brings back the recommendation panel and hides the result list.
                    ivClear.setVisibility(View.INVISIBLE);
                    linRecommend.setVisibility(View.VISIBLE);
                    linResult.setVisibility(View.GONE);
                    tvCancel.setText("取消");
                }
            }
        };
    }


    /**
     * 搜索
     */
    private void getSerarch() {
        // The page size of 20 set here matches the 20 passed to refreshComplete and the short-page
        // test below.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        map.put("limit", "20");

        // The callback captures map, so each reply can be compared with the keyword it was sent
        // for.
        postDataNoLogin("home/sousuo", map, new JsonCallback<ResponseBean<SearchListData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<SearchListData>> response) {
                // Loading stops on every response, even one whose code is not 1. A non-1 code, or
                // the reply for a keyword the box no longer holds, leaves the list as it was.
                lRecyclerView.refreshComplete(20);
                if (response.body().code == 1 && keyword.equals(map.get("keyword"))) {
                    linRecommend.setVisibility(View.GONE);
                    linResult.setVisibility(View.VISIBLE);

                    // A first page replaces the list and re-enables load-more; a page with fewer
                    // than 20 items, say 7, marks the list as having no more.
                    if (page == 1) {
                        dataList.clear();
                        lRecyclerView.setNoMore(false);
                    }
                    dataList.addAll(response.body().data.getList());
                    mAdapter.setDataList(dataList);
                    if (response.body().data.getList().size() < 20) {
                        lRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<SearchListData>> response) {
                super.onError(response);
                // The next load asks for the page that failed again.
                lRecyclerView.refreshComplete(20);
                // Keeps page at 1 or above, so a failed first-page request leaves it unchanged.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 跳转搜索结果页
     */
    private void gotoSearchResult() {
        // Without the permission group, the dialog is shown only while the stored flag is empty;
        // once the user picks the "don't ask again" option the results screen opens without the
        // permissions.
        if (PermissionUtils.checkPermissionsGroup(SearchActivity.this, PERMISSION_PHONE_LOCATION)) {
            startActivity(new Intent(TAG, SearchResultActivity.class).putExtra("keyword", keyword));
        } else {
            // The stored value is an Object, so String.valueOf turns it into text for the empty
            // check.
            Object permissionLocation = SpUtils.getInstance().get("permission_location", "");
            if (TextUtils.isEmpty(String.valueOf(permissionLocation))) {
                showDialogPermission();
            } else {
                startActivity(new Intent(TAG, SearchResultActivity.class).putExtra("keyword", keyword));
            }
        }

    }



    /**
     * 申请权限弹窗
     */
    private void showDialogPermission() {
        String permissionMessage = "1.手机信息：识别设备、运营商网络信息，满足网络安全风险监测等法律法规要求。\n\n" +
                "2.位置信息：访问您的位置信息，为您推荐当地最新视频。";
        // Choosing to continue asks the system with request code 17, whose answer arrives in
        // onRequestPermissionsResult; choosing "don't ask again" stores the flag that
        // gotoSearchResult checks.
        PermissionDialog.showDialog(SearchActivity.this, permissionMessage, click -> {
            switch (click) {
                case 1://拒绝
                    showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
                    break;
                case 2://不再提示
                    SpUtils.getInstance().put("permission_location", "permission_location");
                    break;
                default://继续
                    PermissionUtils.requestPermissions(SearchActivity.this, PERMISSION_PHONE_LOCATION, 17);
                    break;
            }
        });
    }


    @Override
    public void onItemClick(String data) {
        SpUtils.saveSearchHistory(data);
        getSearchHistory();
        // setText runs the watcher straight away, which already sets keyword and queries page 1;
        // the lines below then set the same values and query again.
        etSearch.setText(data);
        page = 1;
        keyword = data;
        getSerarch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 17:
                // A single denied permission blocks the results screen; an empty grantResults
                // leaves isDeny false and opens it.
                boolean isDeny = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {//-1
                        isDeny = true;
                        break;
                    }
                }
                if (isDeny) {
                    //至少有一个权限未通过
                    showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
                } else {
                    //获得所有权限
                    startActivity(new Intent(TAG, SearchResultActivity.class).putExtra("keyword", keyword));
                }
                break;
        }
    }



    @Override
    public void successAd(AdvertData data, String advert_name) {
        if (data != null) {
            // A null reply leaves both slots as they are; class 3 hands the ad's app id to
            // adUtils, whose result arrives in onAdLoadSuccess or onAdLoadError.
            switch (data.getAdvert_class()) {
                case 1://图片
                    flAd1.setVisibility(View.VISIBLE);
                    flAd2.setVisibility(View.GONE);
                    this.advert_name = advert_name;
                    link = data.getAdvert_link();
                    // Shows the default image while loading and rounds the picture via
                    // RoundTransform; tapping ivAd reports the click and opens link.
                    Glide.with(this).load(data.getAdvert_pic())
                            .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)
                                    .transform(new RoundTransform(this, 6))).into(ivAd);
                    break;
                case 2://代码
                    flAd1.setVisibility(View.GONE);

                    break;
                case 3://头条
                    adUtils.loadListAd(data.getAdvert_appid());
                    break;
                case 4://关闭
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
        mAd = ad;
        // On a successful render the ad's view moves into flAd2 and the image slot is hidden; a
        // failed render hides the image slot.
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
                Log.e(tag, "模板广告渲染成功:width=" + width + ",height=" + height);
                if (null != mAd.getAdView()) {
                    // A view can have only one parent, so it is detached from any earlier
                    // container before being added to flAd2.
                    if (mAd.getAdView().getParent() != null) {
                        ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                    }
                }

                // Emptying the container first keeps at most one ad view inside it.
                flAd2.removeAllViews();
                flAd2.addView(mAd.getAdView());
                flAd1.setVisibility(View.GONE);
                flAd2.setVisibility(View.VISIBLE);
            }
        });
        //设置dislike监听
        mAd.setDislikeCallback(TAG, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.e(tag, "dislike show");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);
                flAd2.removeAllViews();
                flAd2.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                Log.e(tag, "dislike 点击了取消");
            }
        });
        //监听广告点击事件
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
        //开始渲染
        mAd.render();
    }

    @Override
    public void onAdLoadError() {
        // A failed load hides both ad slots and drops any feed-ad view already shown.
        flAd1.setVisibility(View.GONE);
        flAd2.removeAllViews();
        flAd2.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The feed ad is released and the reference cleared, so the render callbacks are not left
        // holding it.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
