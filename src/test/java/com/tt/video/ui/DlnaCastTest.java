/*
 * Tests casting the live tab's playing channel over DLNA. setUp gives Robolectric
 * ClingUpnpService's own binder, so LiveFragment's bindService connects to it, then shows the
 * fragment in a LiveHost and starts the first channel. Each test casts to the single listed
 * renderer. It then checks the actions the renderer received, the views that swap between local
 * and cast playback, or that removing the fragment unbinds its connection. tearDown closes the
 * host after every test.
 */
package com.tt.video.ui;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.tt.video.R;
import com.tt.video.toup.service.ClingUpnpService;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Casting a channel over DLNA through LiveFragment (the Cling stand-in's one renderer). */
@RunWith(RobolectricTestRunner.class)
public class DlnaCastTest {
    /**
     * The first channel's URL, which the renderer must receive with SetAVTransportURI.
     */
    private static final String URL = "http://api.videoserver.example/files/video.m3u8?live=1";
    private LiveHost host;
    private LiveFragment tv;

    @Before
    public void setUp() {
        host = new LiveHost();
        // Robolectric binds a service only to a binder it was given: the service's own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClingUpnpService.class);
        // setupService creates the service so its onBind can supply the binder. Robolectric hands
        // that binder to bindService calls whose intent matches this one.
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), ClingUpnpService.class), service.onBind(intent));
        tv = host.show(LiveFragment.newInstance());
        LiveHost.playFirstChannel(tv.tabLayout, tv.fragmentList, tv.videoPlayer);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The cast button binds the UPnP service, which lists the renderer; tapping it casts. */
    private RemoteDevice castToTheRenderer() {
        // The device is read back from the adapter's first row, the one that was cast to.
        LiveHost.castToTheOnlyDevice(tv.videoPlayer, tv.rvDevices);
        waitFor(() -> tv.isToupPlay);
        return (RemoteDevice) tv.devicesAdapter.getDataList().get(0).getDevice();
    }

    @Test
    public void castingSendsThePlayingChannelsUrlToTheRenderer() {
        RemoteDevice renderer = castToTheRenderer();
        // The renderer gets the URI first and Play second, and nothing else.
        assertEquals(Arrays.asList("SetAVTransportURI " + URL, "Play"), renderer.getReceivedActions());
        assertEquals(View.VISIBLE, tv.relToup.getVisibility());
        // The local player is hidden while the cast panel shows.
        assertEquals(View.GONE, tv.videoPlayer.getVisibility());
        assertEquals("Bedroom TV (stand-in renderer)", tv.tvDevice.getText().toString());
        assertTrue(tv.ivToupPlay.isSelected());
    }

    @Test
    public void pauseAndPlayAreSentToTheRenderer() {
        RemoteDevice renderer = castToTheRenderer();
        // The same button pauses and then plays; each click is awaited through isToupPlay.
        tv.ivToupPlay.performClick();
        waitFor(() -> !tv.isToupPlay);
        assertFalse(tv.ivToupPlay.isSelected());
        tv.ivToupPlay.performClick();
        waitFor(() -> tv.isToupPlay);
        // Pause and Play are appended after the opening pair.
        assertEquals(Arrays.asList("SetAVTransportURI " + URL, "Play", "Pause", "Play"), renderer.getReceivedActions());
    }

    @Test
    public void stopEndsTheCastAndPlaysTheChannelHereAgain() {
        RemoteDevice renderer = castToTheRenderer();
        tv.relToup.findViewById(R.id.tvToupOut).performClick();
        waitFor(() -> !tv.isToup);
        // Index 2 is the first action after the opening pair, so Stop follows the cast directly.
        assertEquals("Stop", renderer.getReceivedActions().get(2));
        assertEquals(View.GONE, tv.relToup.getVisibility());
        assertEquals(View.VISIBLE, tv.videoPlayer.getVisibility());
        // Once the cast ends, local playback uses the same channel URL.
        LiveHost.play(tv.videoPlayer);
        assertEquals(URL, LiveHost.url(tv.videoPlayer));
    }

    @Test
    public void closingTheTabReleasesTheUpnpService() {
        castToTheRenderer();
        // commitNow removes the fragment synchronously, so its teardown has run before the
        // assertion.
        host.controller.get().getSupportFragmentManager().beginTransaction().remove(tv).commitNow();
        // The fragment's connection is the one and only connection unbound.
        assertEquals(Arrays.asList(tv.mUpnpServiceConnection), shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections());
    }
}
