/*
 * Drives the personal tab: it mirrors saved switches for storage, merge, ads, content and skin
 * into on/off icons, shows the watch history as a horizontal list, switches skins from a bundled
 * asset, and fills one ad slot from the server. initView must run before onResume, because
 * getHistory reads through the SQLiteHelper created there. onResume then rereads the preferences
 * and the history each time the fragment returns. Click handlers flip the int fields, swap the
 * icon and write the value back through SpUtils, so field, icon and stored value stay in step.
 */
package com.tt.video.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.base.BaseApplication;
import com.tt.video.base.BaseFragment;
import com.tt.video.base.TTAdManagerHolder;
import com.tt.video.bean.AdvertData;
import com.tt.video.bean.EventData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.JsonCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.db.SQLiteHelper;
import com.tt.video.db.bean.VideoHistoryData;
import com.tt.video.skin.listener.ILoaderListener;
import com.tt.video.skin.loader.SkinManager;
import com.tt.video.ui.me.activity.AboutActivity;
import com.tt.video.ui.me.activity.CollectActivity;
import com.tt.video.ui.me.activity.FeedBackActivity;
import com.tt.video.ui.me.activity.HistoryActivity;
import com.tt.video.ui.me.activity.HtmlTXTActivity;
import com.tt.video.ui.me.activity.SettingActivity;
import com.tt.video.ui.me.activity.SettingCacheActivity;
import com.tt.video.ui.me.activity.SettingYinsActivity;
import com.tt.video.ui.me.activity.TeenActivity;
import com.tt.video.ui.me.adapter.MeHistroyLocalAdapter;
import com.tt.video.utils.CacheUtils;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.UIUtils;
import com.tt.video.videodownload.CacheActivity;
import com.tt.video.view.IAlertDialog;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression covers the switch over R.id values in onViewClicked.
 */
@SuppressLint("NonConstantResourceId")
public class MeFragment extends BaseFragment {

    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.qivHead)
    public QMUIRadiusImageView qivHead;
    @BindView(R.id.tvStorage)
    public TextView tvStorage;
    @BindView(R.id.ivMerge)
    public ImageView ivMerge;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.tvClear)
    public TextView tvClear;
    @BindView(R.id.ivSkin)
    public ImageView ivSkin;
    @BindView(R.id.ivContent)
    public ImageView ivContent;
    @BindView(R.id.linTop)
    public LinearLayout linTop;
    @BindView(R.id.linHistory)
    public LinearLayout linHistory;
    @BindView(R.id.rvHistory)
    public RecyclerView rvHistory;
    @BindView(R.id.linMenu0)
    public LinearLayout linMenu0;
    @BindView(R.id.linMenu1)
    public LinearLayout linMenu1;
    @BindView(R.id.flAd1)
    public FrameLayout flAd1;
    @BindView(R.id.flAd2)
    public FrameLayout flAd2;
    @BindView(R.id.ivAdvert)
    public ImageView ivAdvert;

    /**
     * Created in initView on db_video_ys version 1, and read for history on every resume.
     */
    public SQLiteHelper sqLiteHelper;
    /**
     * Recreated by setAdapter on each getHistory call, so item clicks always go through the latest
     * adapter.
     */
    public MeHistroyLocalAdapter localAdapter;
    /**
     * Backing list for the history row. getHistory clears and refills it, and the item click
     * listener indexes into it by adapter position, so it must keep the same order as the adapter
     * data.
     */
    public List<VideoHistoryData> localList=new ArrayList<>();
    /**
     * These five ints mirror the SpUtils keys of the same name, where 1 means on. setUI loads them
     * with defaults merge 0, cache_ads 1, ad 1, content 0 and content1 1.
     */
    public int merge;
    public int cache_ads;
    public int ad;
    public int content;
    public int content1;
    /**
     * Receives the choice relayed for request 6 in onActivityResult. While it is null, that result
     * is dropped.
     */
    public MyListener myListener;

    /**
     * The arguments are an empty Bundle, and nothing here reads them.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_me;
    }

    @Override
    public void initData() {
        // Asks the server for the ad set up for the mine slot, with an empty type id. The reply
        // decides which ad container is shown.
        getAdvert("mine","");
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This must exist before the first onResume, since getHistory reads through this helper.
        sqLiteHelper=new SQLiteHelper<VideoHistoryData>(getActivity(), "db_video_ys", null, 1);
        sqLiteHelper.createTable_history(new VideoHistoryData());
    }

    @SuppressLint("SetTextI18n")
    private void setUI() {
        merge = (int) SpUtils.getInstance().get("merge",0);
        cache_ads = (int) SpUtils.getInstance().get("cache_ads",1);
        ad = (int) SpUtils.getInstance().get("ad",1);
        content = (int) SpUtils.getInstance().get("content",0);
        content1 = (int) SpUtils.getInstance().get("content1",1);
        // A cache_ads value of 1 means app-internal storage and any other value means phone
        // storage. onActivityResult applies the same mapping for request 16.
        if (cache_ads == 1){
            tvStorage.setText("APP内置存储");
        }else {
            tvStorage.setText("手机内置存储");
        }
        if (merge == 1) {
            ivMerge.setImageResource(R.mipmap.ic_on);
        }else {
            ivMerge.setImageResource(R.mipmap.ic_off);
        }
        if (ad == 1) {
            ivAdvert.setImageResource(R.mipmap.ic_on);
        }else {
            ivAdvert.setImageResource(R.mipmap.ic_off);
        }

        if (content1 == 1) {
            ivContent.setImageResource(R.mipmap.ic_on);
        }else {
            ivContent.setImageResource(R.mipmap.ic_off);
        }
        // Recomputed on every resume, so the size reflects caches written since the last visit.
        tvClear.setText(CacheUtils.getTotalCacheSize(getActivity()));
        // The skin icon and panel backgrounds depend on content, which is loaded just above.
        setContent();
    }
    /**
     * A content value of 1 selects the dark look: a black header and grey rounded panels. Any
     * other value gives the gradient header and white panels. Called from setUI and after each
     * skin switch, so the panels match the active skin.
     */
    private void setContent(){
        if (content == 1){
            ivSkin.setImageResource(R.mipmap.ic_on);
            linTop.setBackgroundColor(getResources().getColor(R.color.black));
            linHistory.setBackgroundResource(R.drawable.shape_d6d8e0_8);
            linMenu0.setBackgroundResource(R.drawable.shape_d6d8e0_8);
            linMenu1.setBackgroundResource(R.drawable.shape_d6d8e0_8);
        }else {
            ivSkin.setImageResource(R.mipmap.ic_off);
            linTop.setBackgroundResource(R.drawable.shape_jb_c9f4c7);
            linHistory.setBackgroundResource(R.drawable.shape_white_8);
            linMenu0.setBackgroundResource(R.drawable.shape_white_8);
            linMenu1.setBackgroundResource(R.drawable.shape_white_8);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.linAdvert, R.id.linSkin, R.id.linContent, R.id.linStorage, R.id.linMerge, R.id.linClear,
            R.id.tvHistory, R.id.tvCache, R.id.tvCollect, R.id.tvFeedBack, R.id.tvTeen,R.id.tvPermission, R.id.tvPrivacy, R.id.tvAgree, R.id.tvThree, R.id.tvAbout,R.id.ivSetting,R.id.flAd1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linAdvert:
                // Each toggle follows the same steps: flip between 1 and 0, swap the icon, then
                // persist, so setUI shows the same state on the next resume. For example, ad 1
                // becomes 0, the off icon is shown and ad=0 is written.
                if (ad==1){
                    ad=0;
                    ivAdvert.setImageResource(R.mipmap.ic_off);
                }else {
                    ad=1;
                    ivAdvert.setImageResource(R.mipmap.ic_on);
                }
                SpUtils.getInstance().put("ad",ad);
                break;
            case R.id.ivSetting:
                goToActivity(SettingActivity.class);
                break;
            case R.id.flAd1:
                // advert_name and link are only set when the server returns a picture banner
                // (advert class 1). After a feed ad or no ad, both stay null and a tap here does
                // nothing.
                if (!TextUtils.isEmpty(advert_name)) {
                    postAdvert_click(advert_name);
                }
                if (!TextUtils.isEmpty(link)){
                    openBrowser(link);
                }
                break;
            case R.id.linSkin:
                setSkin();
                break;
            case R.id.linContent:
                if (content1 == 1){
                    content1=0;
                    ivContent.setImageResource(R.mipmap.ic_off);
                }else {
                    content1=1;
                    ivContent.setImageResource(R.mipmap.ic_on);
                }
                SpUtils.getInstance().put("content1",content1);
                break;
            case R.id.linStorage:
                Intent intent = new Intent(getActivity(), SettingCacheActivity.class);
                // Request 16 returns the chosen storage in the cache_ads extra, which
                // onActivityResult shows in tvStorage.
                startActivityForResult(intent,16);
                break;
            case R.id.linMerge:
                if (merge == 1) {
                    merge = 0;
                    ivMerge.setImageResource(R.mipmap.ic_off);
                }else {
                    merge = 1;
                    ivMerge.setImageResource(R.mipmap.ic_on);
                }
                SpUtils.getInstance().put("merge",merge);
                // Runs after the put, so initApp can read the newly saved merge value.
                BaseApplication.getInstance().initApp();
                break;
            case R.id.linClear:
                // Only opens the confirm dialog; clearing happens in its positive button.
                setNoticeInfo("提示","确认清除缓存？");
                break;
            case R.id.tvHistory:
                goToActivity(HistoryActivity.class);
                break;
            case R.id.tvCache:
                goToActivity(CacheActivity.class);
                break;
            case R.id.tvCollect:
                goToActivity(CollectActivity.class);
                break;
            case R.id.tvFeedBack:
                goToActivity(FeedBackActivity.class);
                break;
            case R.id.tvTeen:
                goToActivity(TeenActivity.class);
                break;
            case R.id.tvPermission:
                goToActivity(SettingYinsActivity.class);
                break;
            case R.id.tvPrivacy:
                // The html screen receives a title and a relative url path. The three document
                // entries differ only in these two extras.
                startActivity(new Intent(getActivity(),HtmlTXTActivity.class).putExtra("title","隐私政策").putExtra("url","index/policy"));
                break;
            case R.id.tvAgree:
                startActivity(new Intent(getActivity(),HtmlTXTActivity.class).putExtra("title","用户协议").putExtra("url","index/agreement"));
                break;
            case R.id.tvThree:
                startActivity(new Intent(getActivity(),HtmlTXTActivity.class).putExtra("title","三方共享清单").putExtra("url","index/sdk"));
                break;
            case R.id.tvAbout:
                goToActivity(AboutActivity.class);
                break;
        }
    }
    /**
     * Implemented by the host to handle the type 0 and type 1 results of request 6.
     */
    public interface MyListener  {
        void onBackHomeClick();
        void onBackSysClick();
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored, whatever the request code.
        if (data != null) {
            switch (requestCode) {
                case 6:
                    if (myListener != null) {
                        // A missing extra reads as 0 and so calls onBackHomeClick. Type 1 calls
                        // onBackSysClick, and any other value does nothing.
                        int type = data.getIntExtra("type", 0);
                        switch (type) {
                            case 0:
                                myListener.onBackHomeClick();
                                break;
                            case 1:
                                myListener.onBackSysClick();
                                break;
                        }
                    }
                    break;
                case 16:
                    // Defaults to 1, app storage, when the extra is missing. Only the label
                    // changes; the cache_ads field keeps its old value until the next setUI
                    // rereads the preference.
                    int cache = data.getIntExtra("cache_ads", 1);
                    if (cache == 1){
                        tvStorage.setText("APP内置存储");
                    }else {
                        tvStorage.setText("手机内置存储");
                    }
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the preferences and the history on every return, picking up changes made in
        // other screens.
        setUI();
        getHistory();
    }

    private void getHistory() {
        // A fresh layout manager and adapter are attached before the data is loaded, so the
        // adapter never holds rows from an earlier visit.
        setAdapter();
        // Rows come back sorted newest first by sortData.
        List<VideoHistoryData> videoData_history = sortData(sqLiteHelper.getData_history(VideoHistoryData.class));
        // The list is cleared before refilling, so repeated resumes don't duplicate entries.
        localList.clear();
        if (videoData_history!=null){
            localList.addAll(videoData_history);
        }
        // An empty history hides the row entirely rather than showing an empty list.
        if (localList.size()>0){
            rvHistory.setVisibility(View.VISIBLE);
            localAdapter.setDataList(localList);
        }else {
            rvHistory.setVisibility(View.GONE);
        }
    }
    private void setAdapter() {

        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        localAdapter=new MeHistroyLocalAdapter(getActivity());
        rvHistory.setAdapter(localAdapter);
        // The clicked row's id is sent as a string vod_id extra. The position indexes localList,
        // which holds the same rows as the adapter.
        localAdapter.setOnItemClickListener((view, position) ->
                startActivity(new Intent(getActivity(), VideoInfoLeboActivity.class)
                        .putExtra("vod_id",String.valueOf(localList.get(position).getId()))));
    }
    /**
     * 排序
     *
     * @param data
     */
    private List<VideoHistoryData> sortData(List<VideoHistoryData> data) {
        // Sorts in place by time, largest first, and returns the same list. Long.compare avoids
        // the overflow that subtracting two longs into an int could give. For example, times 200
        // and 100 put the 200 row first.
        Collections.sort(data, (o1, o2) -> {
            return Long.compare(o2.getTime(), o1.getTime());
        });
        return data;
    }
    private void setSkin() {
        // When the custom skin is active, a tap reverts to the default theme at once without
        // touching files. It then saves content 0 and posts a skin event so other screens can
        // refresh.
        if (content==1){
            SkinManager.getInstance().restoreDefaultTheme();
            content=0;
            setContent();
            SpUtils.getInstance().put("content",content);
            EventBusManager.getInstance().getGlobaEventBus().post(new EventData("skin"));
            return;
        }
        // The path is the first external DCIM files directory plus a skin segment. The file name
        // is appended without a separator, so both the copy and the check below use path +
        // skin.skin.
        String path=ContextCompat.getExternalFilesDirs(getActivity(), Environment.DIRECTORY_DCIM)[0].getAbsolutePath()+ File.separator+"skin";
        try {
            // A failed copy is only logged; the existence check below decides whether to go on.
            copyAssetToFile("skin.skin",path, "skin.skin");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Built the same way as the destination in copyAssetToFile, so it names the file just
        // written.
        File src=new File(path+"skin.skin");
        if (!src.exists()){
            showMessage("请检查"+path+"是否存在");
            return;
        }
        Log.e(tag, "path = "+src.getAbsolutePath());
        // Loading reports back through the listener. content is set to 1 and saved only in
        // onSuccess, so a failed load keeps the previous state and the off icon.
        SkinManager.getInstance().load(src.getAbsolutePath(), new ILoaderListener() {
            @Override
            public void onStart() {
                Log.e(tag, "startloadSkin");
            }
            @Override
            public void onSuccess() {
                Log.e(tag, "换肤成功");
                content=1;
                setContent();
                SpUtils.getInstance().put("content",content);
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("skin"));
            }
            @Override
            public void onFailed() {
                Log.e(tag, "换肤失败");
            }
        });
    }
    /**
     * Copies an asset to desPath + desName in 1 KB chunks, creating the directory first and
     * replacing any existing file. desName is appended without a separator, so callers include one
     * if the file should sit inside desPath. Throws IOException when the asset or the file can't
     * be opened.
     */
    public void copyAssetToFile(String fileSrc, String desPath, String desName) throws IOException {
        File file = new File(desPath);
        // mkdirs creates desPath as a directory, along with any missing parents.
        if (!file.exists()) {
            file.mkdirs();
        }
        File desFile = new File(desPath + desName);
        if (desFile.exists()) {
            //如果文件存在，则删除
            desFile.delete();
        }

        desFile = new File(desPath + desName);
        String s = desFile.getAbsolutePath();
        OutputStream os = new FileOutputStream(s);
        InputStream input = getActivity().getAssets().open(fileSrc);
        byte[] temp = new byte[1024];
        int length = 0;
        // read returns -1 at end of stream, and the > 0 test stops the loop on that.
        while ((length = input.read(temp)) > 0) {
            os.write(temp, 0, length);
        }
        os.flush();
        input.close();
        os.close();
        return;
    }
    //清除缓存
    private void setNoticeInfo(String title, String content) {
        // The content parameter here is the message text and shadows the int field. The positive
        // button clears all caches and sets the label to 0.00MB directly instead of measuring
        // again.
        IAlertDialog.showDialog(getActivity(), title, content, "确认", (dialog, which) -> {
            CacheUtils.clearAllCache(getActivity());
            showMessage("缓存清理成功");
            tvClear.setText("0.00MB");
        });
    }
    /**
     * Kept so onRenderSuccess can attach its view and onDestroy can release it. Each successful
     * load replaces it with the first ad returned.
     */
    public TTFeedAd mAd;
    private void loadAd(String code) {
        // Asks for up to three ads, sized to the screen width and 340 dp high, muted at volume
        // 0.7. Only the first returned ad is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code)
                .setAdCount(3)
                .setUserID("143431")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(getActivity()),UIUtils.dp2px(getActivity(),340))
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.7f).build())
                .build();
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(getActivity());
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                Log.e(tag, "穿山甲-信息流-请求广告失败 "+"i = "+errorCode+" s = "+message);
                // On a load error, both containers are hidden and any earlier ad view is removed.
                flAd1.setVisibility(View.GONE);
                flAd2.removeAllViews();
                flAd2.setVisibility(View.GONE);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Log.e(tag, "穿山甲-信息流-请求广告成功");
                // A null or empty list leaves the containers unchanged, so flAd1 stays visible as
                // getAdvert set it.
                if (list == null || list.size() == 0){
                    return;
                }
                mAd = list.get(0);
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
                    public void onRenderFail(View view, String msg, int errorCode) {
                        Log.e(tag, "模板广告渲染失败：i = "+errorCode+",s = "+msg);
                        flAd1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        Log.e(tag, "模板广告渲染成功:width="+width+",height="+height);
                        // An Android view can have only one parent, so the ad view is detached
                        // from any previous container. Otherwise addView would throw
                        // IllegalStateException.
                        if (mAd.getAdView() != null) {
                            if (mAd.getAdView().getParent() != null) {
                                ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                            }
                        }
                        flAd2.removeAllViews();
                        flAd2.addView(mAd.getAdView());
                        // Once the feed ad renders, it takes over the slot: flAd1 is hidden and
                        // flAd2 is shown.
                        flAd1.setVisibility(View.GONE);
                        flAd2.setVisibility(View.VISIBLE);
                    }
                });
                mAd.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：："+value);
                        // Choosing a dislike reason removes the ad, while cancelling keeps it.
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
                // flAd2 is passed both as the container and as the clickable view; the interaction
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
                // Starts rendering. The outcome arrives in the render listener set above, which
                // must therefore be registered before this call.
                mAd.render();
            }
        });
    }
    /**
     * Both fields are set only for picture banners and are read by the flAd1 click handler.
     */
    public String advert_name;
    public String link;
    private void getAdvert(String advert_name, String typeId) {
        HashMap<String, String> map=new HashMap<>();
        map.put("flag",advert_name);
        map.put("type_id",typeId);
        // The parameter advert_name shadows the field, so the field is written through
        // MeFragment.this below. Replies with a code other than 1, or with no data, leave the
        // slots as laid out.
        postDataNoLogin("home/get_advert", map, new DialogCallback<ResponseBean<AdvertData>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<AdvertData>> response) {
                if (response.body().code==1){
                    AdvertData data = response.body().data;
                    if (data == null){
                        return;
                    }
                    // Class 1 shows the server picture in flAd1 with a rounded transform of 6.
                    // Class 3 keeps flAd1 visible and loads a feed ad, using the returned app id
                    // as the code id. Any other class hides flAd1.
                    switch (data.getAdvert_class()){
                        case 1:
                            flAd1.setVisibility(View.VISIBLE);
                            flAd2.setVisibility(View.GONE);
                            MeFragment.this.advert_name=advert_name;
                            MeFragment.this.link=data.getAdvert_link();
                            Glide.with(getActivity()).load(data.getAdvert_pic())
                                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(getActivity(), 6)))
                                    .into(ivAd);
                            break;
                        case 3:
                            flAd1.setVisibility(View.VISIBLE);
                            loadAd(data.getAdvert_appid());
                            break;
                        default:
                            flAd1.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
    }
    /**
     * Reports a banner tap by its name, and the reply is ignored.
     */
    private void postAdvert_click(String advert_name) {
        HashMap<String, String> map=new HashMap<>();
        map.put("advert_name",advert_name);
        postDataMain("user/click_advert", map, new JsonCallback<ResponseBean>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the feed ad and clears the reference, so a later destroy doesn't repeat the
        // call.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
