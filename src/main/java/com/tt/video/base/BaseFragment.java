/*
 * Abstract fragment that nests each subclass layout inside a shared base frame and binds views
 * with ButterKnife. After the view is created it calls initView and then initData. onCreate
 * records screen metrics, including a scale ratio against a 720×1280 reference. It also offers
 * toast, navigation and browser helpers, plus two POST helpers. Those helpers add a timestamp
 * signature and tag each request with the fragment, so onDestroy cancels any request still
 * pending.
 */
package com.tt.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.tt.video.R;
import com.tt.video.bean.AppConfigData;
import com.tt.video.utils.Md5Utils;
import com.tt.video.utils.ToastUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;
    public Activity mActivity;
    public Context mContext;
    public float mDensity;
    public int mDensityDpi;
    public int mWidth;
    public int mHeight;
    /**
     * Smaller of width/720 and height/1280. A 1080×1920 screen gives min(1.5, 1.5) = 1.5, and
     * 720×1600 gives min(1.0, 1.25) = 1.0.
     */
    public float mRatio;
    public int mAvatarSize;
    public FrameLayout userContent;
    public View contentView;
    /**
     * Starts at 1 and is not changed in this class.
     */
    public int page = 1;
    public String tag = "video";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 reloads data for any request code.
        if (resultCode == 2) {
            initData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        // Needs an attached activity, because the metrics come from its window manager's default
        // display.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // 50 dp in pixels: a density of 3 gives 150.
        mAvatarSize = (int) (50 * mDensity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When this fragment instance already holds a view, that view is detached from its old
        // parent and rebound instead of being inflated again. A view cannot be added to a second
        // parent while it still has one.
        if (contentView != null) {
            final ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            unbinder = ButterKnife.bind(this, contentView);
            return contentView;
        }

        contentView = inflater.inflate(R.layout.fm_base, container, false);
        userContent = contentView.findViewById(R.id.content);
        // 获取子类布局
        if (getLayoutId() == 0) {
            return contentView;
        }
        // The child layout is inflated without a parent and then added to the base frame's content
        // container.
        View view = inflater.inflate(getLayoutId(), null);
        userContent.addView(view);
        if (contentView == null)
            return null;
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView always runs before initData, each time a view is created.
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only unbinds when a binding was made. The layout-id-0 path leaves unbinder unset.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 显示的提示信息
     */
    public void showMessage(String msg) {
        ToastUtils.getInstance(getActivity()).showMessage(msg);
    }

    /**
     * 跳转到activity界面
     */
    public void goToActivity(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public AppConfigData.DataBean getConfig() {
        return BaseApplication.getInstance().getConfig();
    }

    public String getUrl() {
        return BaseApplication.getInstance().getUrl();
    }

    /**
     * Opens the URL with a browser chooser only when some activity can handle the view intent.
     * Otherwise it shows an error toast.
     */
    public void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);//地址
        intent.setData(uri);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {//可以解析
            //start your Browser
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            showMessage("链接错误或无浏览器");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every OkGo request tagged with this fragment by the POST helpers below.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 主页post
     */
    public <T> void postDataMain(String ac, HashMap<String, String> map, Callback<T> httpCallback) {
        // Seconds since the epoch. For example, 1700000000123 ms becomes "1700000000".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMd5(time);
        if (!TextUtils.isEmpty(sign)) {
            map.put("sign", sign);
            map.put("timestamp", time);
        }
        // The JSON is built only for logging. The map itself is sent as multipart form params.
        String postJson = new Gson().toJson(map);
        Log.e(tag, "参数 = " + postJson);
        PostRequest request = OkGo.post("http://api.videoserver.example/v2/" + ac);
        request.tag(this);
        request.isMultipart(true);
        request.getParams().put(map);
        request.execute(httpCallback);
    }

    /**
     * 无登录 post 获取json 参数
     */
    public <T> void postDataNoLogin(String ac, HashMap<String, String> map, Callback<T> httpCallback) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMd5(time);
        if (!TextUtils.isEmpty(sign)) {
            map.put("sign", sign);
            map.put("timestamp", time);
        }
        String postJson = new Gson().toJson(map);
        OkLogger.e("参数:" + postJson);
        PostRequest request = OkGo.post(getUrl() + ac);
        request.tag(this);
        request.isMultipart(true);
        request.getParams().put(map);
        request.execute(httpCallback);
    }
}
