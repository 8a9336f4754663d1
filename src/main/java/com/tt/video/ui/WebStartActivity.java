package com.tt.video.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tt.video.MainActivity;
import com.tt.video.R;
import com.tt.video.skin.BaseActivity;

/**
 * The splash advert's link: a web page titled by the "title" extra, loading the "url" extra.
 * StartActivity has finished when this opens, so leaving the page goes on to the main screen.
 */
public class WebStartActivity extends BaseActivity {

    public TextView tvTitle;
    public WebView webView;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_web_start;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        webView = findViewById(R.id.webView);
        findViewById(R.id.linBack).setOnClickListener(v -> toMain());
        tvTitle.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                toMain();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
