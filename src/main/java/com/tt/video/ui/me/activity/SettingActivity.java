/*
 * Shows the settings screen: on each resume it reads five stored 0/1 flags through SpUtils and
 * draws them as on/off icons or a storage label. Each tap flips a flag, updates its icon and
 * stores it again. Taps reach onViewClicked, which dispatches on the view id. The storage row
 * opens SettingCacheActivity with request code 16, and onActivityResult updates the label from its
 * reply. The skin row copies a skin package from assets to external storage and loads it through
 * SkinManager, setting its stored flag only once loading succeeds. The int fields hold the current
 * flags between setUI and the click handlers.
 */
package com.tt.video.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.bean.EventData;
import com.tt.video.skin.BaseActivity;
import com.tt.video.skin.listener.ILoaderListener;
import com.tt.video.skin.loader.SkinManager;
import com.tt.video.utils.CacheUtils;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.SpUtils;
import com.tt.video.view.IAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvCacheSetting)
    public TextView tvCacheSetting;
    @BindView(R.id.ivMerge)
    public ImageView ivMerge;
    @BindView(R.id.ivAd)
    public ImageView ivAd;
    @BindView(R.id.ivContent)
    public ImageView ivContent;
    @BindView(R.id.ivSkin)
    public ImageView ivSkin;
    @BindView(R.id.tvPermission)
    public TextView tvPermission;
    @BindView(R.id.tvCache)
    public TextView tvCache;

    /**
     * Working copies of the stored flags, refilled by setUI on every resume; the handlers flip
     * them between 0 and 1 and write them back. For cache_ads, 1 selects app storage and any other
     * value selects phone storage.
     */
    public int cache_ads;
    public int merge;
    public int ad;
    public int content;
    public int content1;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
    }

    /**
     * Receives the storage choice made in SettingCacheActivity; only the request code is checked,
     * never the result code.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the cache screen with back sets no result, so data is null and the label is left
        // as it was.
        if (data != null) {
            switch (requestCode) {
                case 16:
                    // A missing extra counts as 1, the app-storage choice, which matches the
                    // default setUI uses.
                    int ads = data.getIntExtra("cache_ads", 1);
                    if (ads == 1) {
                        tvCacheSetting.setText("APP内置存储");
                    } else {
                        tvCacheSetting.setText("手机内置存储");
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Redraws from stored values on every resume, so changes made on other screens show when the
     * user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUI();
    }

    /**
     * Loads each flag with its default and maps it to its view: 1 shows the on icon, and any other
     * value shows the off icon.
     */
    @SuppressLint("SetTextI18n")
    private void setUI() {
        // Defaults when nothing is stored are merge 0, cache_ads 1, ad 1, content 0 and content1
        // 1, so a fresh install shows merge and skin off, and ad and ivContent on.
        merge = (int) SpUtils.getInstance().get("merge", 0);
        cache_ads = (int) SpUtils.getInstance().get("cache_ads", 1);
        ad = (int) SpUtils.getInstance().get("ad", 1);
        content = (int) SpUtils.getInstance().get("content", 0);
        content1 = (int) SpUtils.getInstance().get("content1", 1);

        if (cache_ads == 1) {
            tvCacheSetting.setText("APP内置存储");
        } else {
            tvCacheSetting.setText("手机内置存储");
        }
        if (merge == 1) {
            ivMerge.setImageResource(R.mipmap.ic_on);
        } else {
            ivMerge.setImageResource(R.mipmap.ic_off);
        }
        if (ad == 1) {
            ivAd.setImageResource(R.mipmap.ic_on);
        } else {
            ivAd.setImageResource(R.mipmap.ic_off);
        }
        // The key content drives the skin icon ivSkin, while content1 drives ivContent below.
        if (content == 1) {
            ivSkin.setImageResource(R.mipmap.ic_on);
        } else {
            ivSkin.setImageResource(R.mipmap.ic_off);
        }

        if (content1 == 1) {
            ivContent.setImageResource(R.mipmap.ic_on);
        } else {
            ivContent.setImageResource(R.mipmap.ic_off);
        }

        // CacheUtils supplies the whole text of the cache-size label.
        tvCache.setText(CacheUtils.getTotalCacheSize(this));
    }

    /**
     * Handles every bound click by view id; flag toggles are stored at once, with no confirm step.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.linBack, R.id.tvSetting0, R.id.tvSetting1, R.id.tvSetting2, R.id.tvSetting3, R.id.tvSetting4,
            R.id.linCacheSetting, R.id.linMerge, R.id.linAd, R.id.linContent, R.id.linSkin, R.id.linCache, R.id.tvPermission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linCacheSetting:
                // Request code 16 is the one onActivityResult matches.
                startActivityForResult(new Intent(this, SettingCacheActivity.class), 16);
                break;
            case R.id.linMerge:
                // Flips 1 to 0 and anything else to 1, so an unexpected stored value is treated as
                // off.
                if (merge == 1) {
                    merge = 0;
                    ivMerge.setImageResource(R.mipmap.ic_off);
                } else {
                    merge = 1;
                    ivMerge.setImageResource(R.mipmap.ic_on);
                }
                SpUtils.getInstance().put("merge", merge);
                // Unlike the ad and content toggles, this one also calls initApp, after the new
                // value is stored.
                BaseApplication.getInstance().initApp();
                break;
            case R.id.linBack:
                finish();
                break;
            case R.id.linAd:
                if (ad == 1) {
                    ad = 0;
                    ivAd.setImageResource(R.mipmap.ic_off);
                } else {
                    ad = 1;
                    ivAd.setImageResource(R.mipmap.ic_on);
                }
                SpUtils.getInstance().put("ad", ad);
                break;
            case R.id.linContent:
                if (content1 == 1) {
                    content1 = 0;
                    ivContent.setImageResource(R.mipmap.ic_off);
                } else {
                    content1 = 1;
                    ivContent.setImageResource(R.mipmap.ic_on);
                }
                SpUtils.getInstance().put("content1", content1);
                break;
            case R.id.linSkin:
                setSkin();
                break;
            case R.id.linCache:
                //清除缓存
                IAlertDialog.showDialog(this, "提示", "确认清除缓存？", "确认", (dialog, which) -> {
                    // Runs only through the dialog callback, after the user confirms.
                    CacheUtils.clearAllCache(this);
                    showMessage("缓存清理成功");
                    // The label is set to a fixed zero text rather than asking CacheUtils again.
                    tvCache.setText("0.00MB");
                });

                break;
            // Opens HtmlTXTActivity with a page title and a relative path in the url extra;
            // tvSetting1 and tvSetting4 do the same with other paths.
            case R.id.tvSetting0:
                //用户协议
                startActivity(new Intent(this, HtmlTXTActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "index/agreement"));
                break;
            case R.id.tvSetting1:
                //隐私政策
                startActivity(new Intent(this, HtmlTXTActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", "index/policy"));
                break;
            case R.id.tvSetting2:
                // tvSetting2 and tvPermission both open SettingYinsActivity.
                goToActivity(SettingYinsActivity.class);
                break;
            case R.id.tvSetting3:
                goToActivity(AboutActivity.class);
                break;
            case R.id.tvSetting4:
                //三方共享清单
                startActivity(new Intent(this, HtmlTXTActivity.class)
                        .putExtra("title", "三方共享清单")
                        .putExtra("url", "index/sdk"));
                break;
            case R.id.tvPermission:
                //权限设置
                goToActivity(SettingYinsActivity.class);
                break;
        }
    }

    /**
     * Toggles the skin. When it is on, it restores the default theme at once. When it is off, it
     * stages the skin package on disk and turns the flag on only from the loader's success
     * callback.
     */
    private void setSkin() {
        if (content == 1) {
            SkinManager.getInstance().restoreDefaultTheme();
            content = 0;
            ivSkin.setImageResource(R.mipmap.ic_off);
            SpUtils.getInstance().put("content", content);
            // Posts a skin EventData on the global bus so subscribers can redraw; onSuccess below
            // posts the same event.
            EventBusManager.getInstance().getGlobaEventBus().post(new EventData("skin"));
            return;
        }
        // Index 0 of the returned array is the primary external storage directory.
        File[] files = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DCIM);//得到DCIM的所有存储设备的文件目录
        String filePath = files[0].getAbsolutePath() + File.separator + "skin";
        //将皮肤包从assets中拷贝到DCIM目录下
        try {
            copyAssetToFile("skin.skin", filePath, "skin.skin");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is filePath plus the file name with no separator, built the same way
        // copyAssetToFile builds it, so both point at one file and must change together.
        File skinFile = new File(filePath + "skin.skin");
        if (!skinFile.exists()) {
            showMessage("请检查" + filePath + "是否存在");
        } else {
            Log.e(tag, "path = " + skinFile.getAbsolutePath());
            // Loading reports back through the listener; the flag and icon change only in
            // onSuccess.
            SkinManager.getInstance().load(skinFile.getAbsolutePath(),
                    new ILoaderListener() {
                        @Override
                        public void onStart() {
                            Log.e(tag, "startloadSkin");
                        }

                        @Override
                        public void onSuccess() {
                            Log.e(tag, "换肤成功");
                            content = 1;
                            ivSkin.setImageResource(R.mipmap.ic_on);
                            SpUtils.getInstance().put("content", content);
                            EventBusManager.getInstance().getGlobaEventBus().post(new EventData("skin"));
                        }

                        @Override
                        public void onFailed() {
                            // On failure the toggle and the stored flag stay off.
                            Log.e(tag, "换肤失败");
                        }
                    }
            );
        }
    }

    /**
     * Copies an asset to filePath + fileName, replacing any earlier file; the directory it creates
     * is filePath itself. It throws IOException if the asset can't be opened or written, possibly
     * after the old file was already deleted.
     */
    public void copyAssetToFile(String assertFileName, String filePath, String fileName) throws IOException {
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();// 创建目录
        }
        File file = new File(filePath + fileName);
        if (file.exists()) {
            file.delete();// 删除文件
        }
        String path = filePath + fileName;
        OutputStream myOutput = new FileOutputStream(path);
        InputStream myInput = getAssets().open(assertFileName);
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1; a 2500-byte asset goes out as 1024,
        // 1024 and 452 bytes.
        int length = myInput.read(buffer);
        while (length > 0) {
            myOutput.write(buffer, 0, length);
            length = myInput.read(buffer);
        }
        // Flushing before close pushes out the last chunk; the input is closed first, then the
        // output.
        myOutput.flush();
        myInput.close();
        myOutput.close();
    }
}
