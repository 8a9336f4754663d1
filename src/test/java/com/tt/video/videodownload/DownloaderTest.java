package com.tt.video.videodownload;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tt.video.AppTestSupport;
import com.tt.video.base.BaseApplication;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.SpUtils;
import com.tt.video.videodownload.sdk.VideoDownloadManager;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.videodownload.sdk.utils.VideoStorageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The downloader as BaseApplication configures it from the settings and listens to it. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private static final String FILES = "http://api.videoserver.example/files/";

    /** Each state a task reports, as the app's global listener posts it on the event bus. */
    public final List<String> states = new ArrayList<>();

    @Subscribe
    public void onEventReceive(VideoTaskItem item) {
        states.add(item.getTitle() + ":" + item.getTaskState());
    }

    private void startApp() {
        AppTestSupport.initApp();
        EventBusManager.getInstance().getGlobaEventBus().register(this);
    }

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        EventBusManager.getInstance().getGlobaEventBus().unregister(this);
    }

    private VideoTaskItem start(String url, String title) {
        VideoTaskItem item = new VideoTaskItem(url);
        item.setTitle(title);
        item.setGroupName("group");
        VideoDownloadManager.getInstance().startDownload(item);
        return item;
    }

    private boolean finished(String title) {
        for (VideoTaskItem item : BaseApplication.getInstance().getTaskedList()) {
            if (item.getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    private String path(String title) {
        for (VideoTaskItem item : BaseApplication.getInstance().getTaskedList()) {
            if (item.getTitle().equals(title)) {
                return item.getFilePath();
            }
        }
        return null;
    }

    @Test
    public void mp4AndMergedM3u8LandInTheChosenCacheDir() throws Exception {
        SpUtils.getInstance().put("merge", 1);
        SpUtils.getInstance().put("cache_ads", 1);
        startApp();
        start(FILES + "video.mp4?v=1&e=1", "mp4 one");
        start(FILES + "video.m3u8?v=1&e=2", "m3u8 two");
        waitFor(() -> finished("mp4 one") && finished("m3u8 two"));

        File root = VideoStorageUtils.getVideoCacheDir1(BaseApplication.getInstance());
        File mp4 = new File(path("mp4 one"));
        File merged = new File(path("m3u8 two"));
        assertTrue(mp4.getPath().startsWith(root.getPath()));
        assertEquals(300, mp4.length());
        byte[] segments = new byte[0];
        for (int i = 0; i < 3; i++) {
            byte[] seg = AppTestSupport.get(FILES + "seg" + i + ".ts").getBytes("ISO-8859-1");
            byte[] joined = new byte[segments.length + seg.length];
            System.arraycopy(segments, 0, joined, 0, segments.length);
            System.arraycopy(seg, 0, joined, segments.length, seg.length);
            segments = joined;
        }
        assertEquals(3 * 752, merged.length());
        assertEquals(segments.length, Files.readAllBytes(merged.toPath()).length);
    }

    @Test
    public void withoutMergeTheSegmentsStaySeparateUnderALocalPlaylist() throws Exception {
        SpUtils.getInstance().put("merge", 0);
        startApp();
        start(FILES + "video.m3u8?v=2&e=1", "m3u8 plain");
        waitFor(() -> finished("m3u8 plain"));
        File playlist = new File(path("m3u8 plain"));
        String text = new String(Files.readAllBytes(playlist.toPath()));
        assertTrue(text.startsWith("#EXTM3U"));
        assertEquals(3, playlist.getParentFile().listFiles((d, n) -> n.endsWith(".ts")).length);
    }

    @Test
    public void concurrencyOneKeepsTheSecondTaskWaiting() {
        SpUtils.getInstance().put("concurrent", 1);
        startApp();
        assertEquals(1, VideoDownloadManager.getInstance().getConcurrentCount());
        start(FILES + "video.mp4?v=3&e=1", "first");
        start(FILES + "video.mp4?v=3&e=2", "second");
        waitFor(() -> finished("first") && finished("second"));
        // the second task waits and moves on only once the first one finished
        int secondWaits = states.indexOf("second:-1");
        int firstDone = states.indexOf("first:5");
        assertTrue(states.toString(), secondWaits >= 0 && secondWaits < firstDone);
        for (int i = 0; i < firstDone; i++) {
            assertFalse(states.toString(), i != secondWaits && states.get(i).startsWith("second"));
        }
    }

    @Test
    public void aFailingUrlEndsInTheErrorState() {
        startApp();
        start(FILES + "missing.mp4", "broken");
        waitFor(() -> states.contains("broken:6"));
        assertFalse(finished("broken"));
    }
}
