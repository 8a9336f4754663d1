/*
 * Shows the about screen: a title, the app version with a leading v, and a contact email from the
 * shared config that a long press copies to the clipboard. Clicks on three views go through
 * onViewClicked: back closes the screen, one button sends a GET for user details and one posts a
 * fixed login pair. Both requests sign the call with an MD5 of the current Unix time in seconds,
 * and their callbacks only log the response body.
 */
package com.tt.video.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tt.video.R;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.Md5Utils;
import com.tt.video.utils.PackageUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.linSite_email)
    public LinearLayout linSite_email;
    @BindView(R.id.tvSite_email)
    public TextView tvSiteEmail;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_about;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        tvTitle.setText("关于我们");
        // The version comes from the installed package, so a version name of 1.2.0 shows as
        // v1.2.0.
        tvVersion.setText("v"+ PackageUtils.getVersionName(this));
        // Without a config the email view keeps the text the layout gives it, and a long press
        // then copies that text instead.
        if(getConfig()!=null) {
            tvSiteEmail.setText(getConfig().getSite_email());
        }
        linSite_email.setOnLongClickListener(v -> {
            ClipboardManager clip=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText("Label", tvSiteEmail.getText().toString()));
            showMessage("已将联系邮箱复制到剪切板");
            // Returning false marks the long press as not consumed, so other handling of the same
            // gesture is not suppressed.
            return false;
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Called through the generated binding for the three listed views; it dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.linBack,R.id.butUserinfo,R.id.butLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.butUserinfo:
                getByOkGo();
                break;
            case R.id.butLogin:
                postByOkGo("10000000000","YOUR_PASSWORD");
                break;
        }
    }
    private void getByOkGo() {
        // Seconds, not milliseconds: 12345678 ms becomes "12345", and that same string is both
        // hashed into sign and sent as timestamp, so the two params always match.
        String timestamp_one = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMd5(timestamp_one);

        // tag(this) ties the request to this activity so OkGo can cancel it by tag; the fixed
        // cache key means every call shares one cache entry.
        GetRequest<String> getRequest = OkGo.<String>get("http://api.example/api.php/v1.user/detail")
                .tag(this)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("sign", sign)
                .params("timestamp", timestamp_one);
        // Neither callback changes the screen; the result is only written to the log.
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("22222","success1 = "+ response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("222222","error1 = "+response.body());
            }

        });
    }

    /**
     * Same signing scheme as getByOkGo, with the user name and password added as form params; the
     * POST uses its own cache key so it does not share the GET entry.
     */
    private void postByOkGo(String username, String password) {
        String timestamp_one = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMd5(timestamp_one);

        PostRequest<String> postRequest = OkGo.<String>post("http://api.example/api.php/v1.auth/login")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("user_name",username)
                .params("user_pwd", password)
                .params("sign", sign)
                .params("timestamp", timestamp_one);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("22222","success = "+ response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("222222","error = "+response.body());
            }

        });
    }
}
