package com.tt.video.ui.me.activity;

import static com.tt.video.AppTestSupport.waitFor;
import static com.tt.video.ui.MeTab.confirm;
import static com.tt.video.ui.MeTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.ui.MeTab;
import com.tt.video.utils.CacheUtils;
import com.tt.video.utils.SpUtils;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.videodownload.sdk.utils.VideoStorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** Settings: where downloads go and how, the dark skin, the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    private SettingActivity setting() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Where the downloader puts an m3u8 it is given now. */
    private static File download(String url) {
        VideoTaskItem item = new VideoTaskItem(url);
        item.setTitle(url);
        item.setGroupName("settings");
        VideoDownloadManager.getInstance().startDownload(item);
        waitFor(() -> BaseApplication.getInstance().getTaskedList().stream().anyMatch(i -> i.getUrl().equals(url)));
        return BaseApplication.getInstance().getTaskedList().stream().filter(i -> i.getUrl().equals(url))
                .map(i -> new File(i.getFilePath())).findFirst().get();
    }

    @Test
    public void phoneStorageAndMergeChangeWhereAndHowTheDownloaderSavesAnM3u8() throws Exception {
        File before = download("http://api.videoserver.example/files/video.m3u8?v=31&e=1");
        File appDir = VideoStorageUtils.getVideoCacheDir1(BaseApplication.getInstance());
        assertTrue(before.getPath().startsWith(appDir.getPath()));
        assertTrue(new String(Files.readAllBytes(before.toPath())).startsWith("#EXTM3U"));

        SettingActivity setting = MeTab.open().open(R.id.ivSetting, SettingActivity.class).get();
        assertEquals("APP内置存储", setting.tvCacheSetting.getText().toString());
        tap(setting.findViewById(R.id.linCacheSetting));
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        SettingCacheActivity location = MeTab.start(pick.intent, SettingCacheActivity.class).get();
        tap(location.findViewById(R.id.linCache1));
        assertTrue(location.isFinishing());
        shadowOf(setting).receiveResult(pick.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("手机内置存储", setting.tvCacheSetting.getText().toString());

        tap(setting.findViewById(R.id.linMerge));
        assertEquals(1, SpUtils.getInstance().get("merge", 0));

        File after = download("http://api.videoserver.example/files/video.m3u8?v=31&e=2");
        File phoneDir = VideoStorageUtils.getVideoCacheDir(BaseApplication.getInstance());
        assertTrue(after.getPath(), after.getPath().startsWith(phoneDir.getPath()));
        assertEquals("merged.ts", after.getName());
        assertEquals(3 * 752, after.length());
    }

    @Test
    public void darkSkinOnRecoloursTheScreenAndOffRestoresIt() {
        SettingActivity setting = setting();
        assertEquals(Color.parseColor("#333333"), setting.tvTitle.getCurrentTextColor());

        tap(setting.findViewById(R.id.linSkin));
        assertEquals(Color.parseColor("#E6E6E6"), setting.tvTitle.getCurrentTextColor());
        assertEquals(1, SpUtils.getInstance().get("content", 0));
        assertEquals(R.mipmap.ic_on, shadowOf(setting.ivSkin.getDrawable()).getCreatedFromResId());
        // a screen opened while the skin is on is dark as well
        assertEquals(Color.parseColor("#E6E6E6"), setting().tvTitle.getCurrentTextColor());

        tap(setting.findViewById(R.id.linSkin));
        assertEquals(Color.parseColor("#333333"), setting.tvTitle.getCurrentTextColor());
        assertEquals(0, SpUtils.getInstance().get("content", 1));
    }

    @Test
    public void clearingTheCacheShowsItsSizeThenEmptiesIt() throws Exception {
        File cached = new File(BaseApplication.getInstance().getCacheDir(), "images/cover.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity setting = setting();
        assertEquals("3.00 M", setting.tvCache.getText().toString());

        tap(setting.findViewById(R.id.linCache));
        confirm();
        assertEquals("0.00MB", setting.tvCache.getText().toString());
        assertEquals("缓存清理成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, CacheUtils.getFolderSize(BaseApplication.getInstance().getCacheDir()));
        assertTrue(!cached.exists());
    }
}
