/*
 * Robolectric tests start episode downloads through VideoDownloadManager, either directly or
 * through the video page's cache panel. They follow the downloads on the in-progress screen
 * (CacheingActivity), the grouped screen (CacheActivity), the per-video screen (CachedActivity)
 * and the offline player. Files come from the local server under FILES. Tests that need a download
 * to stay in progress wrap it in HeldNetwork: replies are held, states are checked, then replies
 * are released. Finished downloads are awaited by polling BaseApplication's tasked list, and
 * task() finds entries in its taskList. The casting tests drive LelinkSourceSDK's calls and check
 * how the player follows the TV.
 */
package com.tt.video.videodownload;

import static com.tt.video.AppTestSupport.texts;
import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.alivideoplayer.ControlCacheView;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.alivideoplayer.VideoPlayCacheLeboActivity;
import com.tt.video.base.BaseApplication;
import com.tt.video.base.ViewHolder;
import com.tt.video.utils.SpUtils;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.videodownload.sdk.utils.VideoStorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Downloads: episodes picked on the video page, the cache screens and the offline player, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DownloadsTest {

    /**
     * video.mp4, video.m3u8, missing.mp4 and poster1.png are all requested under this base URL.
     */
    private static final String FILES = "http://api.videoserver.example/files/";

    @Before
    public void setUp() {
        // Runs before every test: singletons are reset first and the app is initialized after, so
        // downloads and tasks from an earlier test are not seen.
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    /** Lays the list out (a frame later) and taps its row. */
    private static void tap(RecyclerView list, int position) {
        // Without this idle the list has not been laid out, and findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The screen the last tap on `from` started, set up as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent the tap recorded and checks its target before building the screen, so a
        // wrong screen fails on the class name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the recorded intent itself, so it gets the same extras the app
        // passed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts a download as the video page's cache panel does, for an episode of one video. */
    private static void download(String url, String title) {
        // Episodes default to the group 星际小队, which CacheActivity shows as one row.
        download(url, title, "星际小队");
    }

    private static void download(String url, String title, String video) {
        // The v and e query parameters give each episode its own URL, so the items are distinct
        // tasks that are all served the same file.
        VideoTaskItem item = new VideoTaskItem(url);
        item.setTitle(title);
        item.setGroupName(video);
        item.setCoverUrl(FILES + "poster1.png");
        // The download runs in the background; callers wait for it with waitDownloaded or by
        // polling statuses.
        VideoDownloadManager.getInstance().startDownload(item);
    }

    private static void waitDownloaded(int count) {
        // Waits for the exact count, so an extra or missing finished task keeps it waiting.
        waitFor(() -> BaseApplication.getInstance().getTaskedList().size() == count);
    }

    /** The state each row of the in-progress list shows, as its adapter binds the row. */
    private static List<String> statuses(CacheingActivity screen) {
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < screen.mAdapter.getItemCount(); i++) {
            // A fresh holder of view type 0 is bound for each position, so rows outside the screen
            // are read too, with the text the adapter binds now.
            ViewHolder row = screen.mAdapter.createViewHolder(screen.lRecyclerView, 0);
            screen.mAdapter.bindViewHolder(row, i);
            statuses.add(((TextView) row.getView(R.id.download_status)).getText().toString());
        }
        return statuses;
    }

    /** Ticks or unticks the row's box in edit mode. */
    private static void choose(RecyclerView list, int position) {
        // The row is scrolled into view and laid out first so its holder exists; then the checkbox
        // itself is clicked, not the row.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cbItemCache).performClick();
    }

    private static List<String> titles(CacheingActivity screen) {
        List<String> titles = new ArrayList<>();
        for (VideoTaskItem item : screen.mAdapter.getDataList()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static CacheingActivity openCacheing() {
        return Robolectric.buildActivity(CacheingActivity.class).setup().get();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static VideoTaskItem task(String title) {
        // Linear search of the application's taskList by exact title; null means the task is gone,
        // which the delete tests assert.
        for (VideoTaskItem item : BaseApplication.getInstance().taskList) {
            if (item.getTitle().equals(title)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void twoEpisodesPickedOnTheVideoPageDownloadAndPlayOfflineOneAfterTheOther() {
        VideoInfoLeboActivity page = Robolectric.buildActivity(VideoInfoLeboActivity.class,
                new Intent(BaseApplication.getInstance(), VideoInfoLeboActivity.class).putExtra("vod_id", "22")).setup().get();
        // vod_id 22 is loaded from the server; the cache panel needs that data before it can list
        // episodes.
        waitFor(() -> page.data != null);
        // The cache button is looked up from the root view of the page's window.
        page.etComment.getRootView().findViewById(R.id.tvVideoInfoCache).performClick();
        assertEquals(View.VISIBLE, page.linCache.getVisibility());
        tap(page.rvCache, 0);
        tap(page.rvCache, 1);
        // Tapping rows 0 and 1 ticks two episodes, and the panel's counter shows 2.
        assertEquals("2", page.tvCacheNum.getText().toString());
        page.linCacheStart.performClick();
        waitDownloaded(2);

        // episode 1 is the mp4, episode 2 the m3u8 with its three segments
        VideoTaskItem first = task("星际小队 第1集");
        VideoTaskItem second = task("星际小队 第2集");
        // Episode 1 is a single 300-byte file; episode 2 is an m3u8 whose three segments are
        // counted in getTotalTs.
        assertEquals(300, new File(first.getFilePath()).length());
        assertEquals(3, second.getTotalTs());
        assertTrue(new File(second.getFilePath()).isFile());

        page.linCache.findViewById(R.id.tvVideoCacheLook).performClick();
        CacheActivity cache = next(page, CacheActivity.class);
        // Both episodes share the group name, so CacheActivity shows one row for the video with a
        // count of 2.
        assertEquals(Arrays.asList("星际小队"), texts(cache.lRecyclerView, R.id.tvItemName));
        assertEquals(Arrays.asList("2个视频"), texts(cache.lRecyclerView, R.id.tvItemNum));

        tap(cache.lRecyclerView, 0);
        CachedActivity cached = next(cache, CachedActivity.class);
        assertEquals("星际小队", cached.tvTitles.getText().toString());
        List<String> episodes = texts(cached.lRecyclerView, R.id.tvItemName);
        assertEquals(Arrays.asList("星际小队 第1集", "星际小队 第2集"), episodes);

        tap(cached.lRecyclerView, 0);
        VideoPlayCacheLeboActivity player = next(cached, VideoPlayCacheLeboActivity.class);
        // The player opens on the first episode's local file and must reach started before the
        // seek.
        waitFor(() -> player.mVideoView.mPlayerState == IPlayer.started);
        assertEquals(first.getFilePath(), player.mVideoView.mUrl);

        // Seeking to one second before DURATION_MS makes the first episode end, and the player
        // moves on to the next item of its list.
        player.mVideoView.seekTo(AliPlayer.DURATION_MS - 1000);
        waitFor(() -> second.getFilePath().equals(player.mVideoView.mUrl) && player.mVideoView.mPlayerState == IPlayer.started);
        assertEquals("星际小队 第2集", player.mVideoView.getmControlView().tvTitleHor.getText().toString());
    }

    @Test
    public void theCountPickedInTheConcurrencyDialogLimitsTheRunningDownloads() throws Exception {
        CacheingActivity screen = openCacheing();
        screen.tvConcurrentNum.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // linDialogConcurrent1 picks 2; the value is stored under "concurrent", whose default is
        // 1.
        dialog.findViewById(R.id.linDialogConcurrent1).performClick();
        dialog.findViewById(R.id.tvDialogConcurrentConfirm).performClick();
        assertEquals("同时下载个数 2", screen.tvConcurrentNum.getText().toString());
        assertEquals(2, SpUtils.getInstance().get("concurrent", 1));

        // try-with-resources closes the relay and restores the proxy even if a wait fails.
        try (HeldNetwork network = new HeldNetwork()) {
            network.hold();
            for (int e = 1; e <= 3; e++) {
                download(FILES + "video.mp4?v=22&e=" + e, "星际小队 第" + e + "集");
            }
            // With a limit of 2 and replies held, the first two downloads run and the third waits,
            // in start order.
            waitFor(() -> statuses(screen).equals(Arrays.asList("正在缓存", "正在缓存", "等待中")));
            // Releasing replies lets the two running downloads finish; then the waiting one starts
            // and finishes, giving 3.
            network.release();
            waitDownloaded(3);
        }
        // finished downloads leave the in-progress list
        waitFor(() -> screen.mAdapter.getItemCount() == 0);
    }

    @Test
    public void aPausedDownloadCompletesOnceResumed() throws Exception {
        CacheingActivity screen = openCacheing();
        try (HeldNetwork network = new HeldNetwork()) {
            network.hold();
            download(FILES + "video.mp4?v=22&e=1", "星际小队 第1集");
            waitFor(() -> statuses(screen).equals(Collections.singletonList("正在缓存")));
            // linPlay pauses all running downloads; the row then shows 已暂停 and the button offers
            // 全部开始.
            screen.findViewById(R.id.linPlay).performClick();
            waitFor(() -> statuses(screen).equals(Collections.singletonList("已暂停")));
            assertEquals("全部开始", screen.tvPlay.getText().toString());
            // Released while not held, so close() does not pause anything again.
            network.release();
        }

        // Tapping the paused row resumes it; the full 300 bytes show it completed after resuming.
        tap(screen.lRecyclerView, 0);
        waitDownloaded(1);
        assertEquals(300, new File(task("星际小队 第1集").getFilePath()).length());
        waitFor(() -> screen.mAdapter.getItemCount() == 0);
    }

    @Test
    public void aDownloadWhoseTitleEndsAnotherIsListedAndTheChosenRowsAreDeleted() throws Exception {
        CacheingActivity screen = openCacheing();
        try (HeldNetwork network = new HeldNetwork()) {
            network.hold();
            download(FILES + "video.mp4?v=22&e=1", "星际小队 第1集");
            download(FILES + "video.mp4?v=22&e=2", "星际小队 第2集");
            // an episode of the video 小队, whose title is the end of the first one's
            download(FILES + "video.mp4?v=23&e=1", "小队 第1集", "小队");
            // Rows are listed in the order the downloads were started.
            waitFor(() -> screen.mAdapter.getItemCount() == 3);
            assertEquals(Arrays.asList("星际小队 第1集", "星际小队 第2集", "小队 第1集"), titles(screen));

            // the last row chosen, then the first
            screen.tvRight.performClick();
            // Rows are chosen out of order, last then first, to show that deletion follows the
            // chosen items rather than the order of choice.
            choose(screen.lRecyclerView, 2);
            choose(screen.lRecyclerView, 0);
            screen.findViewById(R.id.tvDel).performClick();
            confirm();
            // Idling applies the removal; only the unchosen 星际小队 第2集 stays, and its task stays
            // too.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList("星际小队 第2集"), titles(screen));
            waitFor(() -> BaseApplication.getInstance().taskList.size() == 1);
            assertEquals("星际小队 第2集", BaseApplication.getInstance().taskList.get(0).getTitle());
        }
    }

    @Test
    public void aGroupWhoseNameEndsAnotherIsListedAndAGroupTakenOutOfTheChoiceStays() {
        download(FILES + "video.mp4?v=22&e=1", "星际小队 第1集");
        waitDownloaded(1);
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        // the video 小队, whose name is the end of 星际小队, finishes while the screen is open
        download(FILES + "video.mp4?v=23&e=1", "小队 第1集", "小队");
        waitDownloaded(2);
        waitFor(() -> cache.mAdapter.getItemCount() == 2);
        assertEquals(Arrays.asList("小队", "星际小队"), texts(cache.lRecyclerView, R.id.tvItemName));

        // 小队 chosen, then all, then 小队 taken out again: only 星际小队 goes
        cache.tvRight.performClick();
        // Row 0 is 小队: ticked, then everything ticked with select all, then row 0 unticked,
        // leaving only 星际小队 chosen.
        choose(cache.lRecyclerView, 0);
        cache.findViewById(R.id.tvSelectAll).performClick();
        choose(cache.lRecyclerView, 0);
        cache.findViewById(R.id.tvDel).performClick();
        confirm();
        // The screen keeps 小队 while the 星际小队 task goes, even though 小队 is the tail of 星际小队.
        assertEquals(Collections.singletonList("小队"), texts(cache.lRecyclerView, R.id.tvItemName));
        waitFor(() -> task("星际小队 第1集") == null);
        assertNotNull(task("小队 第1集"));
    }

    @Test
    public void deletingAnEpisodeRemovesItsTaskAndItsFiles() {
        download(FILES + "video.mp4?v=22&e=1", "星际小队 第1集");
        download(FILES + "video.m3u8?v=22&e=2", "星际小队 第2集");
        waitDownloaded(2);
        File second = new File(task("星际小队 第2集").getFilePath());
        // The grandparent of an episode's file is the cache root, which holds one folder per task,
        // so two downloads give 2 entries.
        File cacheRoot = new File(task("星际小队 第1集").getFilePath()).getParentFile().getParentFile();
        assertEquals(2, cacheRoot.list().length);
        // the episodes of the group, as CacheActivity hands them over
        ArrayList<VideoTaskItem> group = new ArrayList<>(BaseApplication.getInstance().getTaskedList());
        CachedActivity cached = Robolectric.buildActivity(CachedActivity.class, new Intent(BaseApplication.getInstance(), CachedActivity.class)
                .putExtra("title", "星际小队").putExtra("list", (Serializable) group)).setup().get();
        assertEquals(Arrays.asList("星际小队 第1集", "星际小队 第2集"), texts(cached.lRecyclerView, R.id.tvItemName));

        // A long click on row 0 asks whether to delete that episode; confirm() answers yes.
        cached.lRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirm();
        assertEquals(Collections.singletonList("星际小队 第2集"), texts(cached.lRecyclerView, R.id.tvItemName));
        // the first episode's folder goes, the second's stays
        waitFor(() -> cacheRoot.list().length == 1);
        assertTrue(second.isFile());
        assertNull(task("星际小队 第1集"));
        assertEquals(1, BaseApplication.getInstance().taskList.size());
    }

    @Test
    public void aDownloadThatFailsAfterItWasListedIsRemovedWithItsFiles() throws Exception {
        CacheingActivity screen = openCacheing();
        File cacheRoot = VideoStorageUtils.getVideoCacheDir1(BaseApplication.getInstance());
        try (HeldNetwork network = new HeldNetwork()) {
            network.hold();
            // missing.mp4 fails once replies flow, but while held the download is listed as 正在缓存
            // and already has its folder.
            download(FILES + "missing.mp4", "星际小队 第9集");
            waitFor(() -> statuses(screen).equals(Collections.singletonList("正在缓存")));
            assertEquals(1, cacheRoot.list().length);
            network.release();
        }
        // After the failure, the row, the task and the folder are all removed.
        waitFor(() -> screen.mAdapter.getItemCount() == 0);
        assertNull(task("星际小队 第9集"));
        waitFor(() -> cacheRoot.list().length == 0);
    }

    /** Opens the offline player on the downloaded episode `title`, with the others as its list, as CachedActivity does. */
    private static ActivityController<VideoPlayCacheLeboActivity> openPlayer(String title) {
        // The player gets every finished task as its list and pos as the index of the chosen one,
        // so it can move on to the next episode.
        List<VideoTaskItem> items = BaseApplication.getInstance().getTaskedList();
        VideoTaskItem item = task(title);
        ActivityController<VideoPlayCacheLeboActivity> controller = Robolectric.buildActivity(VideoPlayCacheLeboActivity.class,
                new Intent(BaseApplication.getInstance(), VideoPlayCacheLeboActivity.class).putExtra("url", item.getFilePath())
                        .putExtra("name", item.getTitle()).putExtra("list", (Serializable) items)
                        .putExtra("pos", items.indexOf(item))).setup();
        // openPlayer returns only once the local player has started.
        waitFor(() -> controller.get().mVideoView.mPlayerState == IPlayer.started);
        return controller;
    }

    /** Picks the TV in the player's cast dialog and waits until it plays what the player sent. */
    private static void castToTheTv(VideoPlayCacheLeboActivity player) {
        // ivMore opens the more dialog and tvDialogToup opens the device list, which must hold one
        // TV before it is tapped.
        player.mVideoView.getmControlView().ivMore.performClick();
        player.dialog.findViewById(R.id.tvDialogToup).performClick();
        waitFor(() -> player.deviceAdapter.getItemCount() == 1);
        tap(player.rvDevice, 0);
        // Casting is done once the SDK plays the player's url and the player has marked itself as
        // casting.
        waitFor(() -> player.url.equals(LelinkSourceSDK.getInstance().getPlayingUrl()) && player.isToupPlay);
    }

    @Test
    public void castingADownloadedFileSendsItsLocalPathToTheTv() {
        download(FILES + "video.mp4?v=22&e=1", "星际小队 第1集");
        waitDownloaded(1);
        VideoTaskItem item = task("星际小队 第1集");
        VideoPlayCacheLeboActivity player = openPlayer("星际小队 第1集").get();
        castToTheTv(player);
        ControlCacheView controls = player.mVideoView.getmControlView();
        assertEquals(item.getFilePath(), LelinkSourceSDK.getInstance().getPlayingUrl());
        // While casting, the local player is paused and the cast controls in relToup are shown.
        assertEquals(IPlayer.paused, player.mVideoView.mPlayerState);
        assertEquals(View.VISIBLE, controls.relToup.getVisibility());

        // the TV sent to half the video stays there when paused and played on
        SeekBar bar = controls.getSeekToup();
        bar.setProgress(bar.getMax() / 2);
        // setProgress from code does not call onStopTrackingTouch, so the listener is called
        // directly to send the seek.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        controls.ivToupPlay.performClick();
        waitFor(() -> !player.isToupPlay);
        controls.ivToupPlay.performClick();
        waitFor(() -> player.isToupPlay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After a pause, a play and 2 s of idling, the position is exactly half of DURATION_MS:
        // the seek reached the TV and pause/play kept it.
        assertEquals(AliPlayer.DURATION_MS / 2, player.currentPosition);

        // leaving the cast plays here; the same TV can be picked again
        controls.tvToupOut.performClick();
        assertEquals(View.GONE, controls.relToup.getVisibility());
        waitFor(() -> player.mVideoView.mPlayerState == IPlayer.started);
        castToTheTv(player);

        // a TV that drops the connection ends the cast too
        LelinkSourceSDK.getInstance().disconnect(player.selectInfo);
        waitFor(() -> controls.relToup.getVisibility() == View.GONE && player.mVideoView.mPlayerState == IPlayer.started);
    }

    @Test
    public void aCastEpisodeThatEndsSendsTheNextOneWhichPlaysHereAfterTheCast() {
        download(FILES + "video.mp4?v=22&e=1", "星际小队 第1集");
        download(FILES + "video.m3u8?v=22&e=2", "星际小队 第2集");
        waitDownloaded(2);
        VideoPlayCacheLeboActivity player = openPlayer("星际小队 第1集").get();
        castToTheTv(player);

        // completePlay ends the episode on the TV, and the player must send the next episode's
        // local path.
        LelinkSourceSDK.getInstance().completePlay();
        String second = task("星际小队 第2集").getFilePath();
        waitFor(() -> second.equals(LelinkSourceSDK.getInstance().getPlayingUrl()));
        // After leaving the cast, local playback resumes on the episode last sent, not the one it
        // started with.
        player.mVideoView.getmControlView().tvToupOut.performClick();
        waitFor(() -> player.mVideoView.mPlayerState == IPlayer.started);
        assertEquals(second, player.mVideoView.mUrl);
    }

    @Test
    public void whatTheTvReportsAfterThePlayerClosedIsLeftAlone() {
        download(FILES + "video.mp4?v=22&e=1", "星际小队 第1集");
        waitDownloaded(1);
        ActivityController<VideoPlayCacheLeboActivity> controller = openPlayer("星际小队 第1集");
        castToTheTv(controller.get());

        // the TV's pause and error are under way when the player closes
        LelinkSourceSDK.getInstance().pause();
        LelinkSourceSDK.getInstance().failPlay();
        controller.pause().stop().destroy();
        // Idling after destroy runs whatever those reports left queued; the closed player must
        // still not be casting.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isToup);
    }
}
