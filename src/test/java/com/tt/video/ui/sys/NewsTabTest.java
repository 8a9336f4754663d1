package com.tt.video.ui.sys;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.tt.video.AppTestSupport;
import com.tt.video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news tab: the server's channels as tabs, each a web page or a content feed. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void channelsBecomeTabsShowingTheirPageOrTheirFeed() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.linMain4.performClick();
        SysFragment news = (SysFragment) main.fragments[4];
        waitFor(() -> news.tabLayout != null && news.tabLayout.getTabCount() == 4);
        assertEquals("推荐", news.tabLayout.getTabAt(0).getText().toString());
        assertEquals("本地", news.tabLayout.getTabAt(2).getText().toString());

        // a channel without a url shows the content feed of its id
        SysChildFragment feed = (SysChildFragment) news.fragmentList.get(0);
        waitFor(() -> feed.relSys != null && feed.relSys.getChildCount() == 1);
        assertTrue(feed.relSys.getChildAt(0) instanceof CpuAdView);
        assertEquals(1022, feed.cate_id);

        // a channel with a url loads it in the web view
        news.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        SysChildFragment1 page = (SysChildFragment1) news.fragmentList.get(2);
        assertEquals("http://api.videoserver.example/files/page.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
