/*
 * Drives the Me tab of MainActivity, opened through MeTab, after setUp resets the app's singletons
 * and runs its start again. The recent row reads history rows written with MeTab.watched into the
 * app's SQLite helper. Menu taps are checked through the shadow activity's queue of started
 * Intents, which is taken once per tap. The advert test reads a click counter from the server. The
 * skin test reads the value stored in SpUtils under "content". MeTab.tap idles the main looper
 * after each click, so the next click is not swallowed.
 */
package com.tt.video.ui;

import static com.tt.video.AppTestSupport.waitFor;
import static com.tt.video.ui.MeTab.tap;
import static com.tt.video.ui.MeTab.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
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
import com.tt.video.utils.SpUtils;
import com.tt.video.videodownload.CacheActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** The Me tab: the recent history row, the menu entries and its advert. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    @Test
    public void theRecentRowShowsTheNewestTenOnReturnAndOpensTheirVideo() {
        MeTab tab = MeTab.open();
        // No history rows exist yet, so the row stays hidden.
        assertEquals(View.GONE, tab.me.rvHistory.getVisibility());

        // Twelve rows with vod ids 1 to 12 and times 1001 to 1012, so id 12 is the newest; "0.25"
        // is shown as 25.00 with two decimals.
        for (int i = 1; i <= 12; i++) {
            MeTab.watched(i, "影片" + i, "0.25", 1000 + i);
        }
        // Running the lifecycle back to resume makes the tab read history again; the idle runs
        // what that posted.
        tab.controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.me.rvHistory.getVisibility());
        // Twelve rows are stored but only ten are shown, the newest first.
        assertEquals(10, tab.me.rvHistory.getAdapter().getItemCount());
        assertEquals("影片12", shown(tab.me.rvHistory, R.id.tvItemMeHistoryName).get(0));
        assertEquals("观看至25.00%", shown(tab.me.rvHistory, R.id.tvItemMeHistoryPercent).get(0));

        // Child 1 is the second newest row, id 11, so its Intent must carry vod_id "11".
        tap(tab.me.rvHistory.getChildAt(1));
        Intent video = tab.started();
        assertEquals(VideoInfoLeboActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("11", video.getStringExtra("vod_id"));
    }

    @Test
    public void theMenuEntriesOpenTheirScreens() {
        // A LinkedHashMap keeps the tap order. Each tap's Intent is taken before the next tap, so
        // started() always returns the Intent of the entry being checked.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.tvHistory, HistoryActivity.class);
        screens.put(R.id.tvCollect, CollectActivity.class);
        screens.put(R.id.tvCache, CacheActivity.class);
        screens.put(R.id.tvFeedBack, FeedBackActivity.class);
        screens.put(R.id.tvTeen, TeenActivity.class);
        screens.put(R.id.tvPermission, SettingYinsActivity.class);
        screens.put(R.id.tvAbout, AboutActivity.class);
        screens.put(R.id.ivSetting, SettingActivity.class);
        MeTab tab = MeTab.open();
        for (Map.Entry<Integer, Class<?>> entry : screens.entrySet()) {
            tap(tab.me.getView().findViewById(entry.getKey()));
            assertEquals(entry.getValue().getName(), tab.started().getComponent().getClassName());
        }
        // Map.of has no set order, but each entry is tapped and checked on its own.
        Map<Integer, String> texts = Map.of(R.id.tvAgree, "index/agreement", R.id.tvPrivacy, "index/policy", R.id.tvThree, "index/sdk");
        for (Map.Entry<Integer, String> entry : texts.entrySet()) {
            tap(tab.me.getView().findViewById(entry.getKey()));
            Intent text = tab.started();
            assertEquals(HtmlTXTActivity.class.getName(), text.getComponent().getClassName());
            assertEquals(entry.getValue(), text.getStringExtra("url"));
        }

        // the storage location comes back as a result that relabels the row
        tap(tab.me.getView().findViewById(R.id.linStorage));
        // A screen started for a result lands in a separate queue, so
        // getNextStartedActivityForResult is needed here and not started().
        Intent location = shadowOf(tab.main).getNextStartedActivityForResult().intent;
        assertEquals(SettingCacheActivity.class.getName(), location.getComponent().getClassName());
        // Result code 16 with cache_ads 0 relabels the row with the text for choice 0.
        shadowOf(tab.main).receiveResult(location, 16, new Intent().putExtra("cache_ads", 0));
        assertEquals("手机内置存储", tab.me.tvStorage.getText().toString());
    }

    /**
     * Parses data.clicks from the server's reply; as noted below, each call also counts a click.
     */
    private static int clicks() {
        String reply = AppTestSupport.get("http://api.videoserver.example/v2/user/click_advert?advert_name=mine");
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("clicks").getAsInt();
    }

    @Test
    public void theAdvertShowsAndATapCountsTheClickAndOpensItsLink() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.videoserver.example/files/page.html"));
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registers an activity with an http VIEW filter, so the package manager can resolve the
        // advert's link.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(browser, filter);

        MeTab tab = MeTab.open();
        // The advert loads in the background, so the test waits for its frame to show.
        waitFor(() -> tab.me.flAd1.getVisibility() == View.VISIBLE);
        assertEquals("mine", tab.me.advert_name);
        int before = clicks();
        tap(tab.me.flAd1);
        // each read of the counter counts one click too: the n-th read after the tap's click landed is before + 1 + n
        int[] reads = {0};
        // Java reads clicks() before ++reads[0]. Reads made before the tap's click lands still
        // count, so the formula holds for the n-th read overall. Example: before 5, the tap makes
        // 6, and the first read returns 7 while reads[0] becomes 1, giving 5 + 1 + 1 = 7.
        waitFor(() -> clicks() == before + 1 + ++reads[0]);

        // The link is wrapped in a chooser, whose EXTRA_INTENT holds the VIEW Intent for the
        // advert page.
        Intent chooser = tab.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(link);
        assertEquals(view.getData(), link.getData());
    }

    @Test
    public void theTabsDarkSkinSwitchTurnsItsTopBlackAndBack() {
        MeTab tab = MeTab.open();
        tap(tab.me.getView().findViewById(R.id.linSkin));
        assertTrue(SkinManager.getInstance().isExternalSkin());
        // The default passed here is 0, so reading 1 proves the tap stored it.
        assertEquals(1, SpUtils.getInstance().get("content", 0));
        assertEquals(Color.BLACK, ((ColorDrawable) tab.me.linTop.getBackground()).getColor());

        tap(tab.me.getView().findViewById(R.id.linSkin));
        assertFalse(SkinManager.getInstance().isExternalSkin());
        // The default passed here is 1, so reading 0 proves the second tap stored it.
        assertEquals(0, SpUtils.getInstance().get("content", 1));
        // Back on the built-in skin, the top no longer has a plain colour background.
        assertFalse(tab.me.linTop.getBackground() instanceof ColorDrawable);
    }
}
