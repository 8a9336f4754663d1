package com.tt.video.ui;

import static com.tt.video.AppTestSupport.waitFor;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tt.video.AppTestSupport;
import com.tt.video.ui.live.LiveTypeFragment;
import com.tt.video.ui.live.LiveVideoPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import cn.jzvd.Jzvd;

/**
 * Shows a live fragment in a bare activity, as the main screen's tab does, and stands in for what
 * the device gives the player: every channel's stream runs STREAM_MS and shows its first frame
 * 40 ms in, and the player's texture view gets a surface when asked.
 */
final class LiveHost {
    static final int STREAM_MS = 600_000;
    private static final int FIRST_FRAME_MS = 40;
    final ActivityController<FragmentActivity> controller;

    /** Starts the app as the start path leaves it and gives every stream its media. */
    LiveHost() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(STREAM_MS, 0);
            info.scheduleInfoAtOffset(FIRST_FRAME_MS, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    <F extends Fragment> F show(F fragment) {
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Waits for the three channel types and plays the first channel of the first. */
    static void playFirstChannel(TabLayout tabLayout, List<Fragment> tabs, LiveVideoPlayer player) {
        waitFor(() -> tabLayout.getTabCount() == 3);
        pick(tabs, 0, 0);
        play(player);
    }

    /** Taps the player's cast button and, once the device list shows its one device, taps that. */
    static void castToTheOnlyDevice(LiveVideoPlayer player, RecyclerView devices) {
        player.ivToup.performClick();
        waitFor(() -> devices.getAdapter().getItemCount() == 1);
        tap(devices, 0);
    }

    /** Waits for tab number `tab` (already selected) to list its channels and taps the one at `position`. */
    static void pick(List<Fragment> tabs, int tab, int position) {
        LiveTypeFragment page = (LiveTypeFragment) tabs.get(tab);
        waitFor(() -> page.mAdapter != null && page.mAdapter.getItemCount() > position);
        tap(page.lRecyclerView, position);
    }

    /** Lays the list out and taps its row at `position`. */
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Gives the player's texture view its surface; the stream then runs to its first frame. */
    static void play(LiveVideoPlayer player) {
        waitFor(() -> player.state == Jzvd.STATE_PREPARING && player.textureView != null);
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        waitFor(() -> player.state == Jzvd.STATE_PLAYING);
    }

    /** The url the player was set up with. */
    static String url(LiveVideoPlayer player) {
        return (String) player.jzDataSource.getCurrentUrl();
    }

    void close() {
        controller.pause().stop().destroy();
    }
}
