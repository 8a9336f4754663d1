/*
 * Shows a title taken from the intent and loads an HTML text from the server path given in the
 * "url" extra, then displays it in a TextView with restyled links. getHtmlText sends a signed form
 * request through postDatas. When the response code is 1, getClickableHtml turns the HTML into
 * spans and places a ClickableSpan over each URLSpan range; that span draws the link in the style
 * colour with no underline.
 */
package com.tt.video.ui.me.activity;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tt.video.R;
import com.tt.video.bean.HtmlTextData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.Md5Utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class HtmlTXTActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.textView)
    public TextView textView;
    public String url;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_html_txt;
    }

    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {
        getHtmlText();
    }

    private void getHtmlText() {
        HashMap<String, String> map = new HashMap<>();
        map.put("", "");
        postDatas(url, map, new DialogCallback<ResponseBean<HtmlTextData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<HtmlTextData>> response) {
                // Only code 1 fills the text; any other code leaves textView unchanged.
                if (response.body().code == 1) {
                    textView.setText(getClickableHtml(response.body().data.getData()));
                    // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
    }

    /**
     * 动态修改html文本样式
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        //兼容Html.fromHtml()后的<a href>支持点击事件
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Collects every URLSpan over the whole text, from index 0 to the end.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, clickableHtmlBuilder.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * 设置点击事件
     */
    private void setLinkClickable(SpannableStringBuilder clickableHtmlBuilder, URLSpan urlSpan) {
        // Copies the link's start, end and flags so the new span covers the same range with the
        // same behaviour.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.style_color));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // The original URLSpan stays in place; the clickable span is added over the same range.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Adds a timestamp and its MD5 signature to the given map, then posts the map as a multipart
     * form to the API base path followed by url. The request is tagged with this activity.
     */
    public <T> void postDatas(String url, HashMap<String, String> map, Callback<T> callback) {
        //公共参数
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//获取当前时间
        String sign = Md5Utils.getMd5(timestamp);//时间戳md5
        // sign and timestamp are added together, and only when the MD5 result is non-empty.
        if (!TextUtils.isEmpty(sign)) {
            map.put("sign", sign);
            map.put("timestamp", timestamp);
        }

        String s = new Gson().toJson(map);
        Log.e(tag, "参数 = " + s);
        PostRequest request = OkGo.post("http://api.example/v2/" + url);
        request.tag(this);
        request.isMultipart(true);
        request.getParams().put(map);//表单
        request.execute(callback);
    }

    @OnClick(R.id.linBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.linBack) {
            finish();
        }
    }
}
