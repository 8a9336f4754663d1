/*
 * Hosts one content-feed ad view for a single category inside a lazily loaded fragment. The
 * category id is passed in through the argument bundle by newInstance and read back on first
 * visibility, which then triggers loadAd. loadAd builds the request with a per-install user id
 * kept in SpUtils. It creates the CpuAdView, requests data, and centres the view in relSys. The
 * pause, resume and destroy callbacks forward to that view once it exists.
 */
package com.tt.video.ui.sys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.tt.video.R;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.utils.SpUtils;

import java.util.Map;
import java.util.UUID;

public class SysChildFragment extends BaseLazyFragment {

    @BindView(R.id.relSys)
    public RelativeLayout relSys;
    //baidu
    public CpuAdView mCpuView;
    public String app_id;

    /**
     * Use this factory rather than the constructor so cate_id survives fragment recreation inside
     * the arguments bundle.
     */
    public static SysChildFragment newInstance(int cate_id) {
        SysChildFragment fragment = new SysChildFragment();
        Bundle args = new Bundle();
        args.putInt("cate_id", cate_id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fm_sys_child;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Filled from the arguments in onFragmentFirstVisible; it stays 0 until then, and loadAd reads
     * it.
     */
    public int cate_id;

    /**
     * Must run after relSys is bound and cate_id is set, since both are read here;
     * onFragmentFirstVisible calls it in that order.
     */
    public void loadAd() {
        String outerId = String.valueOf(SpUtils.getInstance().get("outerid", ""));
        // First run only: a random UUID loses its four dashes, leaving 32 hex characters, and the
        // first 16 are kept and stored. Later loads reuse the same id, so the ad request sees one
        // stable user.
        if (TextUtils.isEmpty(outerId)) {
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            SpUtils.getInstance().put("outerid", outerId);
        }
        Log.e(tag, "outerId = " + outerId + "    cate_id = " + cate_id);
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(outerId)
                .build();
        // app_id keeps its previous value, null on a fresh fragment, when no config is available.
        if (getConfig() != null) {
            app_id = getConfig().getAppid_bd();
        }
        mCpuView = new CpuAdView(getActivity(), app_id, cate_id, requestParam);
        new CpuAdView.CpuAdViewInternalStatusListener() {

            @Override
            public void loadDataError(String s) {
                Log.e(tag, "loadDataError: " + s);
            }

            @Override
            public void onAdClick() {
                Log.e(tag, "onAdClick: ");
            }

            @Override
            public void onAdImpression(String s) {
                Log.e(tag, "onAdImpression: impressionAdNums " + s);
            }

            @Override
            public void onContentClick() {
                Log.e(tag, "onContentClick: ");
            }

            @Override
            public void onContentImpression(String s) {
                Log.e(tag, "onContentImpression: impressionContentNums = " + s);
            }

            @Override
            public void onExitLp() {
                Log.e(tag, "onExitLp: 退出sdk详情页");
            }

            @Override
            public void onLpContentStatus(Map<String, Object> statusData) {
                if (statusData != null) {
                    Object type = statusData.get("type");
                    Object contentId = statusData.get("contentId");
                    Object act = statusData.get("act");
                    Object vduration = statusData.get("vduration");
                    Object vprogress = statusData.get("vprogress");
                    Object webContentH = statusData.get("webContentH");
                    Object webScroolY = statusData.get("webScroolY");
                    StringBuilder stringBuilder = new StringBuilder();
                    if (type instanceof String) {
                        stringBuilder.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        stringBuilder.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        stringBuilder.append(",act =  ").append(act);
                    }
                    if (vduration instanceof Integer) {
                        stringBuilder.append(",vduration =  ").append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        stringBuilder.append(",vprogress = ").append(vprogress);
                    }
                    if (webContentH instanceof Integer) {
                        stringBuilder.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        stringBuilder.append(",webScroolY = ").append(webScroolY);
                    }
                    Log.e(tag, "onLpCustomEventCallBack: " + stringBuilder.toString());
                }
            }
        };
        // Data is requested before the view is attached; the view is then added centred and sized
        // to its content.
        mCpuView.requestData();
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relParams.addRule(RelativeLayout.CENTER_IN_PARENT);//居中显示
        relSys.addView(mCpuView, relParams);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mCpuView is only created on first visibility, so a fragment destroyed before being shown
        // has nothing to release.
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // A missing "cate_id" argument falls back to 0. It is read here rather than at creation so
        // the ad loads only when the page is first shown.
        cate_id = getArguments().getInt("cate_id", 0);
        loadAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until loadAd has run; the same guard appears in onResume.
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCpuView != null) {
            mCpuView.onResume();
        }
    }

}
