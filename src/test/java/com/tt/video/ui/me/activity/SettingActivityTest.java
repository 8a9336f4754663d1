/*
 * Drives the settings screen, and the screens it opens, under Robolectric. It checks what each tap
 * writes to stored preferences and what each screen then shows. Every test first resets singletons
 * and initialises the app, so stored toggles and download tasks start at their defaults. The
 * download checks hand tasks to the download manager, wait until the application's task list
 * reports them, and then inspect the saved file. The other tests tap rows, take the intent the
 * settings screen started, and build the target activity from that intent to check what it
 * displays.
 */
package com.tt.video.ui.me.activity;

import static com.tt.video.AppTestSupport.waitFor;
import static com.tt.video.ui.MeTab.confirm;
import static com.tt.video.ui.MeTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;

import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Settings: where downloads go and how, the dark skin, the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // Singletons are cleared before the app is initialised, so the defaults asserted below
        // (for example the ad switch reading on) come from a fresh state rather than from an
        // earlier test.
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    /**
     * Builds a new settings screen through create, start and resume without going through the me
     * tab; each call yields a separate instance, which the skin and toggle tests use to see what a
     * freshly opened screen reads from storage.
     */
    private SettingActivity setting() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Where the downloader puts an m3u8 it is given now. */
    private static File download(String url) {
        VideoTaskItem item = new VideoTaskItem(url);
        item.setTitle(url);
        item.setGroupName("settings");
        VideoDownloadManager.getInstance().startDownload(item);
        // The download runs asynchronously, so this polls until the application's task list holds
        // an item with exactly this url; the two calls in one test differ only in their query
        // string, which is what tells their tasks apart.
        waitFor(() -> BaseApplication.getInstance().getTaskedList().stream().anyMatch(i -> i.getUrl().equals(url)));
        // The wait above means a matching task is present, so findFirst() holds a value and get()
        // returns that task's file.
        return BaseApplication.getInstance().getTaskedList().stream().filter(i -> i.getUrl().equals(url))
                .map(i -> new File(i.getFilePath())).findFirst().get();
    }

    @Test
    public void phoneStorageAndMergeChangeWhereAndHowTheDownloaderSavesAnM3u8() throws Exception {
        // With default settings the playlist lands under the app's own cache directory and is kept
        // as m3u8 text beginning with the #EXTM3U header, not merged.
        File before = download("http://api.videoserver.example/files/video.m3u8?v=31&e=1");
        File appDir = VideoStorageUtils.getVideoCacheDir1(BaseApplication.getInstance());
        assertTrue(before.getPath().startsWith(appDir.getPath()));
        assertTrue(new String(Files.readAllBytes(before.toPath())).startsWith("#EXTM3U"));

        // Settings is reached the way a user would reach it, through the me tab's settings icon,
        // and the storage row first shows the app-internal label.
        SettingActivity setting = MeTab.open().open(R.id.ivSetting, SettingActivity.class).get();
        assertEquals("APP内置存储", setting.tvCacheSetting.getText().toString());
        tap(setting.findViewById(R.id.linCacheSetting));
        // The storage row starts the location picker for a result; the recorded intent is used
        // both to build the picker and to route its result back to settings.
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        SettingCacheActivity location = MeTab.start(pick.intent, SettingCacheActivity.class).get();
        tap(location.findViewById(R.id.linCache1));
        assertTrue(location.isFinishing());
        // The picker's result code and result intent are handed to settings explicitly, and this
        // delivery is what changes the label to phone storage.
        shadowOf(setting).receiveResult(pick.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("手机内置存储", setting.tvCacheSetting.getText().toString());

        tap(setting.findViewById(R.id.linMerge));
        // Tapping merge stores 1 under "merge"; it is read back with a default of 0, so a missing
        // key fails the check.
        assertEquals(1, SpUtils.getInstance().get("merge", 0));

        // A second download, with a different query string, now goes to the phone cache directory
        // and is saved as a single merged.ts of exactly 3 × 752 bytes.
        File after = download("http://api.videoserver.example/files/video.m3u8?v=31&e=2");
        File phoneDir = VideoStorageUtils.getVideoCacheDir(BaseApplication.getInstance());
        // The path is passed as the failure message, so a wrong location shows where the file
        // actually went.
        assertTrue(after.getPath(), after.getPath().startsWith(phoneDir.getPath()));
        assertEquals("merged.ts", after.getName());
        assertEquals(3 * 752, after.length());
    }

    @Test
    public void darkSkinOnRecoloursTheScreenAndOffRestoresIt() {
        SettingActivity setting = setting();
        assertEquals(Color.parseColor("#333333"), setting.tvTitle.getCurrentTextColor());

        // Turning the skin on recolours the title in the open screen, stores 1 under "content" and
        // swaps the switch icon to the on picture; the default of 0 makes a missing key fail.
        tap(setting.findViewById(R.id.linSkin));
        assertEquals(Color.parseColor("#E6E6E6"), setting.tvTitle.getCurrentTextColor());
        assertEquals(1, SpUtils.getInstance().get("content", 0));
        assertEquals(R.mipmap.ic_on, shadowOf(setting.ivSkin.getDrawable()).getCreatedFromResId());
        // a screen opened while the skin is on is dark as well
        assertEquals(Color.parseColor("#E6E6E6"), setting().tvTitle.getCurrentTextColor());

        // A second tap reverses all of it; here the default is 1, so only a stored 0 passes.
        tap(setting.findViewById(R.id.linSkin));
        assertEquals(Color.parseColor("#333333"), setting.tvTitle.getCurrentTextColor());
        assertEquals(0, SpUtils.getInstance().get("content", 1));
    }

    @Test
    public void clearingTheCacheShowsItsSizeThenEmptiesIt() throws Exception {
        File cached = new File(BaseApplication.getInstance().getCacheDir(), "images/cover.jpg");
        cached.getParentFile().mkdirs();
        // A 3 × 1024 × 1024 byte file is written before the screen opens, so the size label
        // computed at creation reads "3.00 M".
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity setting = setting();
        assertEquals("3.00 M", setting.tvCache.getText().toString());

        tap(setting.findViewById(R.id.linCache));
        // Clearing happens only after the confirmation is accepted; afterwards the label uses the
        // "0.00MB" format, and both the folder size and the file itself are gone.
        confirm();
        assertEquals("0.00MB", setting.tvCache.getText().toString());
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CacheUtils.getFolderSize(BaseApplication.getInstance().getCacheDir()));
        assertTrue(!cached.exists());
    }

    @Test
    public void theStoredTogglesFlipAndStayFlipped() {
        SettingActivity setting = setting();
        // The ad switch starts on.
        assertEquals(R.mipmap.ic_on, shadowOf(setting.ivAd.getDrawable()).getCreatedFromResId());
        tap(setting.findViewById(R.id.linAd));
        tap(setting.findViewById(R.id.linContent));
        // Both taps take ad and content1 to 0; the defaults of 1 make sure a stored value is read
        // rather than the fallback.
        assertEquals(0, SpUtils.getInstance().get("ad", 1));
        assertEquals(0, SpUtils.getInstance().get("content1", 1));

        // A screen built from scratch shows both switches off, so the icons are restored from
        // storage when the screen is created.
        SettingActivity again = setting();
        assertEquals(R.mipmap.ic_off, shadowOf(again.ivAd.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_off, shadowOf(again.ivContent.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theLegalEntriesOpenTheServersTexts() {
        SettingActivity setting = setting();
        int[] entries = {R.id.tvSetting0, R.id.tvSetting1, R.id.tvSetting4};
        String[] urls = {"index/agreement", "index/policy", "index/sdk"};
        Intent last = null;
        // The three legal rows are tapped in order, and each must start the HTML text screen with
        // its own server path; only the last intent is carried on.
        for (int i = 0; i < entries.length; i++) {
            tap(setting.findViewById(entries[i]));
            last = shadowOf(setting).getNextStartedActivity();
            assertEquals(HtmlTXTActivity.class.getName(), last.getComponent().getClassName());
            assertEquals(urls[i], last.getStringExtra("url"));
        }
        HtmlTXTActivity text = MeTab.start(last, HtmlTXTActivity.class).get();
        // The text screen loads asynchronously, so the test waits for non-empty text before
        // comparing the title with the intent's title extra.
        waitFor(() -> text.textView.getText().length() > 0);
        assertEquals(last.getStringExtra("title"), text.tvTitle.getText().toString());
        String html = AppTestSupport.get("http://api.example/v2/" + last.getStringExtra("url"));
        // The expected text is fetched from the same path, the nested data.data string is pulled
        // out and passed through Html.fromHtml, so the comparison is made against rendered text
        // rather than markup.
        String body = JsonParser.parseString(html).getAsJsonObject().getAsJsonObject("data").get("data").getAsString();
        assertEquals(Html.fromHtml(body).toString(), text.textView.getText().toString());
    }

    @Test
    public void thePermissionsPageShowsEachGroupAndAsksForAMissingOne() {
        Application app = BaseApplication.getInstance();
        // Only camera is granted, so the first group reads "未开启" and the second reads "已开启".
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SettingActivity setting = setting();
        tap(setting.tvPermission);
        SettingYinsActivity yins = MeTab.start(shadowOf(setting).getNextStartedActivity(), SettingYinsActivity.class).get();
        assertEquals("未开启", yins.tvPermission1.getText().toString());
        assertEquals("已开启", yins.tvPermission2.getText().toString());

        tap(yins.findViewById(R.id.linPermission2));
        // Tapping the already granted group requests nothing.
        assertEquals(null, shadowOf(yins).getLastRequestedPermission());
        tap(yins.findViewById(R.id.linPermission1));
        ShadowActivity.PermissionsRequest asked = shadowOf(yins).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // The missing group asks for coarse and then fine location under request code 1.
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                List.of(asked.requestedPermissions));
        // With one of the two results denied the label stays off; only the second call, with both
        // granted, shows the success toast and turns the label on.
        yins.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0, -1});
        assertEquals("未开启", yins.tvPermission1.getText().toString());
        yins.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{0, 0});
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已开启", yins.tvPermission1.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndTheContactAddressALongPressCopies() {
        SettingActivity setting = setting();
        tap(setting.findViewById(R.id.tvSetting3));
        AboutActivity about = MeTab.start(shadowOf(setting).getNextStartedActivity(), AboutActivity.class).get();
        assertEquals("v1.0", about.tvVersion.getText().toString());
        assertEquals("support@videoserver.example", about.tvSiteEmail.getText().toString());
        // The long press on the address row puts that address on the clipboard as the first clip
        // item and confirms with a toast.
        about.linSite_email.performLongClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@videoserver.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已将联系邮箱复制到剪切板", ShadowToast.getTextOfLatestToast());
    }
}
