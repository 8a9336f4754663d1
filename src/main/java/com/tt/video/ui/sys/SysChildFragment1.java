/*
 * Shows a web page whose URL arrives in the argument bundle, loading it lazily the first time the
 * fragment becomes visible. Links using certain app schemes are handed to other apps through a
 * VIEW intent; every other link loads in the same WebView. The back key, a non-empty string posted
 * on the global EventBus, and the fragment becoming hidden each step back one page in the WebView
 * history. EventBus registration happens in onResume and is removed in onDestroy.
 */
package com.tt.video.ui.sys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tt.video.R;
import com.tt.video.base.BaseLazyFragment;
import com.tt.video.utils.EventBusManager;

import org.greenrobot.eventbus.Subscribe;

public class SysChildFragment1 extends BaseLazyFragment {
    /**
     * Set from the arguments in onFragmentFirstVisible just before setWebView uses it.
     */
    public String url ;
    @BindView(R.id.webView)
    public WebView webView;

    public static SysChildFragment1 newInstance(String url) {
        SysChildFragment1 fragment = new SysChildFragment1();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setWebView() {
        Log.e(tag, "url = " + url);
        webView.loadUrl(url);
        // Exposes this fragment to page scripts as the JavaScript object named "android".
        webView.addJavascriptInterface(SysChildFragment1.this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage 功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 显示放大缩小 controler

    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String clickUrl) {
            // Returning false for a null URL leaves the WebView to handle the navigation itself.
            if (clickUrl == null) {
                return false;
            }
            try {
                if (clickUrl.startsWith("imgotv://") || clickUrl.startsWith("iqiyi://")
                        || clickUrl.startsWith("youku://") || clickUrl.startsWith("txvideo://")
                        || clickUrl.startsWith("hntvmobile://") || clickUrl.startsWith("mqqopensdkapi://")
                        || clickUrl.startsWith("tbopen://") || clickUrl.startsWith("pinduoduo://")
                        || clickUrl.startsWith("market://") || clickUrl.startsWith("snssdk1128://")
                        || clickUrl.startsWith("kwai://") || clickUrl.startsWith("mqqwpa://")
                        || clickUrl.startsWith("openapp.jdmobile://") || clickUrl.startsWith("work.weixin.qq.com/")
                        || clickUrl.startsWith("weixin://")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(clickUrl));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            // Loading the link here and returning true keeps navigation inside this WebView rather
            // than an external browser.
            webView.loadUrl(clickUrl);
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            Log.i("ansen", "网页标题:" + title);
        }

        // The alert is shown as a native dialog. The JS result is confirmed at once, so the page
        // script resumes without waiting for the button. Returning true suppresses the WebView's
        // default alert.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed, returning true, for both down and up events while history
                // exists. goBack runs only on ACTION_DOWN, so one press steps back exactly one
                // page. With no history it returns false and back falls through to the host.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        webView.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration only happens in onResume, which may not have run.
        if (EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEventReceive(String str) {//接收eventbus事件并处理
        // Any non-empty string counts, whatever its content. The webView null check covers events
        // arriving before the view is bound.
        if (!TextUtils.isEmpty(str)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The WebView is configured and loaded only here, so a fragment that is never shown never
        // loads its page.
        url = getArguments().getString("url");
        setWebView();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Leaving the tab unwinds one page of history. A page two links deep is still one level in
        // when the user returns.
        if (!isVisible) {//不可见
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked first because onResume runs again after every pause, and registering twice would
        // fail.
        if (!EventBusManager.getInstance().getGlobaEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobaEventBus().register(this);
        }
    }
}
