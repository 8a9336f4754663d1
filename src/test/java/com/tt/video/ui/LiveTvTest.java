/*
 * Drives the TV tab by showing LiveLeboFragment through LiveHost, whose media provider makes every
 * stream last STREAM_MS and reach its first frame 40 ms in. Every test starts from setUp, which
 * waits until the three channel-type tabs exist. Tests then pick a channel with LiveHost.pick and
 * run it with LiveHost.play, which hands the player's texture view a surface. Assertions read the
 * fragment's and player's fields directly, along with Jzvd's static display type and current
 * player. tearDown closes the host's activity after each test.
 */
package com.tt.video.ui;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tt.video.R;
import com.tt.video.bean.LiveListData;
import com.tt.video.ui.live.LiveTypeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.Jzvd;

/** The TV tab (LiveLeboFragment): channel types as tabs, each type's channels, a channel playing. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {
    private static final String FILES = "http://api.videoserver.example/files/";
    private LiveHost host;
    private LiveLeboFragment tv;

    @Before
    public void setUp() {
        host = new LiveHost();
        tv = host.show(LiveLeboFragment.newInstance());
        // Three tabs mean the channel types have loaded; pick in every test depends on the tab
        // pages existing.
        waitFor(() -> tv.tabLayout.getTabCount() == 3);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void listsChannelTypesAndChannelsAndPlaysTheTappedChannel() {
        assertEquals("央视频道", tv.tabLayout.getTabAt(0).getText());
        assertEquals("卫视频道", tv.tabLayout.getTabAt(1).getText());
        assertEquals("地方频道", tv.tabLayout.getTabAt(2).getText());
        // pick waits until the first type's adapter holds more than one row, then taps the second
        // row, so the channel list checked below is already loaded.
        LiveHost.pick(tv.fragmentList, 0, 1);
        List<String> channels = new ArrayList<>();
        for (LiveListData.ListBean channel : ((LiveTypeFragment) tv.fragmentList.get(0)).mAdapter.getDataList()) {
            channels.add(channel.getTitle());
        }
        // Adapter order is row order: position 1, tapped above, is the second title, which
        // mtvTitle must show below.
        assertEquals(Arrays.asList("综合频道", "新闻频道", "体育频道"), channels);

        LiveHost.play(tv.videoPlayer);
        // In this data, position 1 plays live=2 and position 0 plays live=1, as the restart test
        // below shows.
        assertEquals(FILES + "video.m3u8?live=2", LiveHost.url(tv.videoPlayer));
        assertEquals("新闻频道", tv.mtvTitle.getText().toString());
    }

    @Test
    public void aChannelWithoutUrlShowsTheNoSignalTextInsteadOfThePlayer() {
        // pick expects its tab to be selected already, so the second type is selected before its
        // row is tapped.
        tv.tabLayout.getTabAt(1).select();
        LiveHost.pick(tv.fragmentList, 1, 1);
        // The tapped channel has no url, so the player row is hidden and the title text shows in
        // its place.
        assertEquals(View.GONE, tv.linTop.getVisibility());
        assertEquals(View.VISIBLE, tv.tvTitle.getVisibility());
    }

    @Test
    public void theRatioPopupSetsHowTheVideoFillsThePlayer() {
        LiveHost.pick(tv.fragmentList, 0, 0);
        LiveHost.play(tv.videoPlayer);
        // Each ratio option writes the static Jzvd.VIDEO_IMAGE_DISPLAY_TYPE, so the asserts read
        // that field and not the player.
        tv.videoPlayer.tvProportion.performClick();
        assertTrue(tv.videoPlayer.mPopupWindow.isShowing());
        tv.videoPlayer.mPopLayout.findViewById(R.id.tvPro4).performClick();
        assertEquals(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP, Jzvd.VIDEO_IMAGE_DISPLAY_TYPE);
        tv.videoPlayer.mPopLayout.findViewById(R.id.tvPro5).performClick();
        assertEquals(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT, Jzvd.VIDEO_IMAGE_DISPLAY_TYPE);
        tv.videoPlayer.mPopLayout.findViewById(R.id.tvPro0).performClick();
        assertEquals(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER, Jzvd.VIDEO_IMAGE_DISPLAY_TYPE);
    }

    @Test
    public void aStreamThatEndsStartsAgain() {
        LiveHost.pick(tv.fragmentList, 0, 0);
        LiveHost.play(tv.videoPlayer);
        // Idling the main looper for STREAM_MS moves the clock to the stream's end, so the player
        // completes and then prepares again instead of stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveHost.STREAM_MS));
        waitFor(() -> tv.videoPlayer.state == Jzvd.STATE_PREPARING);
        // The restart reuses the first channel's url (position 0, live=1).
        assertEquals(FILES + "video.m3u8?live=1", LiveHost.url(tv.videoPlayer));
        // A new preparation waits for a surface again, so play is needed before the player reaches
        // STATE_PLAYING.
        LiveHost.play(tv.videoPlayer);

        // in full screen it starts again in the same player, the one view on the window
        tv.videoPlayer.ivFull.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveHost.STREAM_MS));
        waitFor(() -> tv.videoPlayer.state == Jzvd.STATE_PREPARING);
        LiveHost.play(tv.videoPlayer);
        // After the restart in full screen, the same instance stays full screen, stays
        // CURRENT_JZVD and is the decor view's last child.
        assertEquals(Jzvd.SCREEN_FULLSCREEN, tv.videoPlayer.screen);
        assertEquals(tv.videoPlayer, Jzvd.CURRENT_JZVD);
        ViewGroup window = (ViewGroup) host.controller.get().getWindow().getDecorView();
        assertEquals(tv.videoPlayer, window.getChildAt(window.getChildCount() - 1));
    }
}
