/*
 * Tests casting LiveLeboFragment's channel through LelinkSourceSDK. setUp shows the fragment in a
 * LiveHost and starts its first channel, and tearDown closes the host. The tests cast to the one
 * listed receiver and check the URL the SDK reports as playing and the pause and resume button.
 * They also cover stopping and recasting, recovery after the SDK drops the connection, and a
 * channel change while casting. The rest cover browsing after the fragment is gone and the guide
 * and help screens reached from the receiver list.
 */
package com.tt.video.ui;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.tt.video.R;
import com.tt.video.ui.me.activity.ToupHelpActivity;
import com.tt.video.ui.video.activity.ToupGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.jzvd.Jzvd;

/** Casting the TV tab's channel with the Lebo SDK (its stand-in TV). */
@RunWith(RobolectricTestRunner.class)
public class LeboCastTest {
    /**
     * Channel URLs share this base: live=1 is the first channel, and live=3 is what picking (0, 2)
     * sends.
     */
    private static final String FILES = "http://api.videoserver.example/files/";
    private LiveHost host;
    private LiveLeboFragment tv;

    @Before
    public void setUp() {
        host = new LiveHost();
        tv = host.show(LiveLeboFragment.newInstance());
        LiveHost.playFirstChannel(tv.tabLayout, tv.fragmentList, tv.videoPlayer);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * isToupPlay turning true marks the receiver as playing.
     */
    private void castToTheReceiver() {
        LiveHost.castToTheOnlyDevice(tv.videoPlayer, tv.rvDevices);
        waitFor(() -> tv.isToupPlay);
    }

    @Test
    public void castingSendsThePlayingChannelsUrlToTheReceiver() {
        castToTheReceiver();
        assertEquals(FILES + "video.m3u8?live=1", LelinkSourceSDK.getInstance().getPlayingUrl());
        assertEquals(View.VISIBLE, tv.relToup.getVisibility());
        assertEquals(View.GONE, tv.videoPlayer.getVisibility());
        // The receiver list is hidden again after the device is picked.
        assertEquals(View.GONE, tv.linToup.getVisibility());
        assertEquals("Living-room TV (stand-in)", tv.tvDevice.getText().toString());
        // A selected icon marks the receiver as playing.
        assertTrue(tv.ivToupPlay.isSelected());
    }

    @Test
    public void pauseAndResumeFollowTheReceiver() {
        castToTheReceiver();
        // Each click flips the play state on the receiver, awaited through isToupPlay.
        tv.ivToupPlay.performClick();
        waitFor(() -> !tv.isToupPlay);
        assertFalse(tv.ivToupPlay.isSelected());
        tv.ivToupPlay.performClick();
        waitFor(() -> tv.isToupPlay);
        assertTrue(tv.ivToupPlay.isSelected());
    }

    @Test
    public void stopEndsTheCastAndPlaysTheChannelHereAgain() {
        castToTheReceiver();
        tv.relToup.findViewById(R.id.tvToupOut).performClick();
        // The SDK's playing URL is already cleared on the click itself, with no wait.
        assertNull(LelinkSourceSDK.getInstance().getPlayingUrl());
        assertEquals(View.GONE, tv.relToup.getVisibility());
        assertEquals(View.VISIBLE, tv.videoPlayer.getVisibility());
        LiveHost.play(tv.videoPlayer);
        assertEquals(FILES + "video.m3u8?live=1", LiveHost.url(tv.videoPlayer));

        // the same TV tapped again takes the channel again
        LiveHost.castToTheOnlyDevice(tv.videoPlayer, tv.rvDevices);
        // The recast is awaited on the SDK's URL rather than on isToupPlay.
        waitFor(() -> (FILES + "video.m3u8?live=1").equals(LelinkSourceSDK.getInstance().getPlayingUrl()));
    }

    @Test
    public void aTvThatDropsTheConnectionCanBePickedAgain() {
        castToTheReceiver();
        // The drop is triggered from the SDK side, not the UI, and the cast panel still hides. The
        // channel is then played here and cast to the same device again.
        LelinkSourceSDK.getInstance().disconnect(tv.selectInfo);
        waitFor(() -> tv.relToup.getVisibility() == View.GONE);
        LiveHost.play(tv.videoPlayer);
        LiveHost.castToTheOnlyDevice(tv.videoPlayer, tv.rvDevices);
        waitFor(() -> (FILES + "video.m3u8?live=1").equals(LelinkSourceSDK.getInstance().getPlayingUrl()));
    }

    @Test
    public void aTabClosedWhileItsReceiverListBrowsesHearsNoMoreFromTheSdk() {
        // Opens the receiver list, and the fragment is removed while that list is showing.
        tv.videoPlayer.ivToup.performClick();
        waitFor(() -> tv.linToup.getVisibility() == View.VISIBLE);
        host.controller.get().getSupportFragmentManager().beginTransaction().remove(tv).commitNow();
        // the SDK's browsing finds the TV once more
        LelinkSourceSDK.getInstance().startBrowse();
        // There is no assertion: the test passes if nothing throws while the main looper runs the
        // browse callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChannelPickedWhileCastingGoesToTheTv() {
        castToTheReceiver();
        LiveHost.pick(tv.fragmentList, 0, 2);
        waitFor(() -> (FILES + "video.m3u8?live=3").equals(LelinkSourceSDK.getInstance().getPlayingUrl()));
        assertEquals(View.GONE, tv.videoPlayer.getVisibility());
        // Jzvd.CURRENT_JZVD stays null, so no local Jzvd player started for the new channel.
        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void theGuideOpensFromTheReceiverListAndLeadsToTheCastHelper() {
        tv.videoPlayer.ivToup.performClick();
        waitFor(() -> tv.linToup.getVisibility() == View.VISIBLE);
        tv.linToup.findViewById(R.id.ivGuide).performClick();
        // Robolectric records the started guide without launching it, so the test builds the
        // screen from that intent.
        Intent guide = shadowOf(host.controller.get()).getNextStartedActivity();
        assertEquals(ToupGuideActivity.class.getName(), guide.getComponent().getClassName());

        ActivityController<ToupGuideActivity> screen = Robolectric.buildActivity(ToupGuideActivity.class, guide).setup();
        screen.get().findViewById(R.id.tvHelp).performClick();
        Intent help = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ToupHelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is only built; the test passes if its setup throws nothing.
        Robolectric.buildActivity(ToupHelpActivity.class, help).setup();
    }
}
