/*
 * Keeps a URL-keyed table of download tasks behind one lock, the manager itself, and runs each
 * started task on a pooled daemon thread. A start puts the task in a FIFO queue, and schedule
 * takes from it while fewer than the allowed count are preparing, started or downloading. Each
 * worker either streams one file with Range resume or fetches an m3u8 playlist and its segments.
 * Every start, pause and delete raises the task's token, and workers compare it under the lock
 * before each state write, so an outdated worker ends with Stopped. State changes are written to a
 * JSON file, and events are posted to the main looper. Starts before initConfig are only logged.
 */
package com.tt.video.videodownload.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.video.videodownload.sdk.listener.DownloadListener;
import com.tt.video.videodownload.sdk.listener.IDownloadInfosCallback;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.videodownload.sdk.utils.VideoStorageUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads videos into the cache root: a plain file (mp4) over HTTP with resume by Range, or an
 * m3u8 playlist segment by segment. Tasks are keyed by URL, run at most "concurrent" at a time (the
 * rest wait in order), and are stored in the app's files dir on each state change so a later run
 * gets them back. Events go to the global listener on the main thread.
 */
public class VideoDownloadManager {

    private static final String TAG = "VideoDownloadManager";
    private static final String STORE = "video_download_tasks.json";
    /**
     * The gap between progress reports while downloading: 200,000,000 ns is 200 ms. Speed is also
     * measured over windows near this length.
     */
    private static final long REPORT_NANOS = 200_000_000L;

    /**
     * The task states kept on the item. State 0, a task never started, is accepted by canStart
     * along with error, pause and no-space. PREPARE, START and DOWNLOADING count against the
     * concurrency limit.
     */
    private static final int PENDING = -1, PREPARE = 1, START = 2, DOWNLOADING = 3, SUCCESS = 5,
            ERROR = 6, PAUSE = 7, NO_SPACE = 8, REMOVED = 9;

    /**
     * Built eagerly; its settings arrive later through initConfig.
     */
    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();

    /** Tasks by URL, in the order they were added. Guarded by this, as are the task items' fields. */
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    /**
     * Tasks waiting for a slot, oldest first. A task sits here only while its state is PENDING.
     * Guarded by this.
     */
    private final ArrayDeque<Task> queue = new ArrayDeque<>();
    /**
     * The pool is unbounded because the limit is enforced by schedule, not by the pool. Folder
     * deletion also runs here.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "video-download");
        thread.setDaemon(true);
        return thread;
    });
    private final Gson gson = new Gson();

    /**
     * Volatile because a worker reads it without the lock at the start of a run, and then keeps
     * that config for the whole run.
     */
    private volatile VideoDownloadConfig config;
    /**
     * Read on the main thread when an event is delivered, so a listener set after the event was
     * posted still receives it.
     */
    private volatile DownloadListener listener;
    /**
     * The context whose stored tasks are loaded. initConfig compares it by reference.
     */
    private Context appContext;
    private Handler mainHandler;
    /**
     * The most tasks allowed to run at once. setConcurrentCount never lets it go below 1.
     */
    private int concurrent = 1;

    /**
     * The runtime record for one URL: its item, which is also handed to listeners and callbacks,
     * and its own folder.
     */
    private static final class Task {
        final VideoTaskItem item;
        final File dir;
        /** Raised on every start, pause and delete: a worker holding an older value stops. */
        int token;
        /** Held by a worker for its whole run, so a resumed run waits for the stopped one. */
        final Object runLock = new Object();
        /**
         * Start time and byte count of the current speed window. Only the task's own worker
         * touches them, and runLock keeps two workers from overlapping, so they are not guarded by
         * this.
         */
        long windowStart;
        long windowBytes;

        Task(VideoTaskItem item, File dir) {
            this.item = item;
            this.dir = dir;
        }
    }

    /** A stored task. */
    private static final class Saved {
        /**
         * The folder is stored as an absolute path, so a loaded task keeps its folder even if the
         * cache root has changed since.
         */
        VideoTaskItem item;
        String dir;
    }

    /** A listener call, posted to the main thread. */
    private interface Event {
        void send(DownloadListener l);
    }

    /** Thrown inside a worker whose task was paused or deleted. */
    private static final class Stopped extends Exception {
    }

    /**
     * Collects settings for VideoDownloadConfig. The defaults are 60 s read and connect timeouts,
     * three parallel downloads and no merging.
     */
    public static class Build {
        private final Context context;
        private String cacheRoot;
        private int readTimeout = 60_000;
        private int connTimeout = 60_000;
        private int concurrentCount = 3;
        private boolean shouldM3U8Merged;

        /**
         * Prefers the application context, so every caller hands initConfig the same object and
         * the config does not hold a shorter-lived context.
         */
        public Build(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        public Build setCacheRoot(String path) {
            cacheRoot = path;
            return this;
        }

        /**
         * Both values are in milliseconds and are set on every HttpURLConnection opened. Note the
         * order: read first, then connect.
         */
        public Build setTimeOut(int readTimeout, int connTimeout) {
            this.readTimeout = readTimeout;
            this.connTimeout = connTimeout;
            return this;
        }

        public Build setConcurrentCount(int count) {
            concurrentCount = count;
            return this;
        }

        /** Certificates are always checked: the app asks for false. */
        public Build setIgnoreCertErrors(boolean ignore) {
            return this;
        }

        public Build setShouldM3U8Merged(boolean merge) {
            shouldM3U8Merged = merge;
            return this;
        }

        /**
         * With no root set, the storage helper's folder is used. The count is clamped, so 0 or a
         * negative number still allows one download.
         */
        public VideoDownloadConfig buildConfig() {
            String root = cacheRoot != null ? cacheRoot
                    : VideoStorageUtils.getVideoCacheDir1(context).getAbsolutePath();
            return new VideoDownloadConfig(context, root, readTimeout, connTimeout,
                    Math.max(1, concurrentCount), shouldM3U8Merged);
        }
    }

    private VideoDownloadManager() {
    }

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * May be called again when settings change: a new cache root applies to tasks added later, a
     * new count to the next starts. Tasks stored by an earlier run are loaded the first time for
     * an application; another application context (a new test) drops the tasks of the old one.
     */
    public void initConfig(VideoDownloadConfig newConfig) {
        synchronized (this) {
            mainHandler = new Handler(Looper.getMainLooper());
            // A different context object means a new application. Tokens are raised so old workers
            // stop at their next check, then the table and queue are emptied and the stored list
            // is reloaded. The same context keeps the tasks in memory.
            if (appContext != newConfig.context) {
                for (Task t : tasks.values()) {
                    t.token++;
                }
                tasks.clear();
                queue.clear();
                appContext = newConfig.context;
                load();
            }
            // The new count takes effect with this schedule call. Running tasks are not stopped
            // even if the count fell below their number.
            config = newConfig;
            concurrent = newConfig.concurrentCount;
            schedule();
        }
    }

    public void setGlobalDownloadListener(DownloadListener downloadListener) {
        listener = downloadListener;
    }

    /** Hands all known tasks to the callback on the main thread. */
    public void fetchDownloadItems(IDownloadInfosCallback callback) {
        if (callback == null) {
            return;
        }
        // The list is built under the lock but holds the live items, not copies, so the callback
        // also sees later changes.
        List<VideoTaskItem> items = new ArrayList<>();
        synchronized (this) {
            for (Task t : tasks.values()) {
                items.add(t.item);
            }
        }
        // Posted without checking for a listener, so the callback runs even when no global
        // listener is set.
        handler().post(() -> callback.onDownloadInfos(items));
    }

    public synchronized int getConcurrentCount() {
        return concurrent;
    }

    /** Applies to the next starts; running downloads go on. */
    public synchronized void setConcurrentCount(int count) {
        // A raised count starts queued tasks at once through schedule.
        concurrent = Math.max(1, count);
        schedule();
    }

    /**
     * Starts a new URL, or restarts a known one that is not running, waiting or finished (that is
     * retried or resumed from what is on disk); otherwise does nothing.
     */
    public void startDownload(VideoTaskItem item) {
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return;
        }
        synchronized (this) {
            // Without a config there is no cache root to put the task's folder in.
            if (config == null) {
                Log.w(TAG, "startDownload before initConfig: " + item.getUrl());
                return;
            }
            Task t = tasks.get(item.getUrl());
            if (t == null) {
                // The folder name is the MD5 hex of the URL, so one URL maps to one folder under a
                // given root; this is what lets a later start resume from disk.
                t = new Task(item, new File(config.cacheRoot, md5(item.getUrl())));
                tasks.put(item.getUrl(), t);
                enqueue(t);
            } else if (canStart(t.item.getTaskState())) {
                enqueue(t);
            }
        }
    }

    /**
     * Same rule as for a known task in startDownload; an unknown URL is ignored.
     */
    public synchronized void resumeDownload(String url) {
        Task t = url == null ? null : tasks.get(url);
        if (t != null && canStart(t.item.getTaskState())) {
            enqueue(t);
        }
    }

    /** Resumes the listed tasks, in list order. */
    public synchronized void resumeDownload1(List<VideoTaskItem> items) {
        // Iterates over a copy of the list. The nested calls take the lock again, which Java's
        // reentrant monitors allow.
        for (VideoTaskItem item : new ArrayList<>(items)) {
            if (item != null) {
                resumeDownload(item.getUrl());
            }
        }
    }

    /**
     * save and schedule run only if a running or waiting task was actually paused; the freed slot
     * then goes to the next queued task.
     */
    public synchronized void pauseDownloadTask(String url) {
        if (pause(url == null ? null : tasks.get(url))) {
            save();
            schedule();
        }
    }

    /**
     * Saves once after every task is handled, not once per task.
     */
    public synchronized void pauseAllDownloadTasks() {
        boolean changed = false;
        for (Task t : tasks.values()) {
            changed |= pause(t);
        }
        if (changed) {
            save();
        }
    }

    /** Stops and forgets the task (state 9, onDownloadDel); with deleteSourceFile its folder goes too. */
    public void deleteVideoTask(String url, boolean deleteSourceFile) {
        // Removing the task from the table first means a later startDownload for this URL creates
        // a new task.
        Task t;
        synchronized (this) {
            t = url == null ? null : tasks.remove(url);
            if (t == null) {
                return;
            }
            // The raised token stops the worker at its next check, and queue.remove drops the task
            // if it was still waiting. State 9 is set only on the item: the task has left the
            // table, so save leaves it out.
            t.token++;
            queue.remove(t);
            t.item.setTaskState(REMOVED);
            t.item.setSpeed(0);
            save();
            schedule();
        }
        if (deleteSourceFile) {
            // Renamed at once so a new task for the same URL starts in an empty folder; removed
            // once the stopped worker has let go of it.
            File doomed = new File(t.dir.getPath() + ".deleted" + System.nanoTime());
            // If the rename fails, the original folder is deleted in place.
            File target = t.dir.renameTo(doomed) ? doomed : t.dir;
            workers.execute(() -> {
                // Waiting for runLock holds the delete until any worker still writing into the
                // folder has left run.
                synchronized (t.runLock) {
                    deleteTree(target);
                }
            });
        }
        VideoTaskItem item = t.item;
        // Posted whether or not files are deleted; without deleteSourceFile they stay on disk.
        post(l -> l.onDownloadDel(item));
    }

    public void deleteVideoTasks(List<String> urls, boolean deleteSourceFile) {
        for (String url : new ArrayList<>(urls)) {
            deleteVideoTask(url, deleteSourceFile);
        }
    }

    // ---- scheduling (all called holding this) ----

    private static boolean canStart(int state) {
        // 0 is the state of a task that was never started.
        return state == 0 || state == ERROR || state == PAUSE || state == NO_SPACE;
    }

    private static boolean isActive(int state) {
        return state == PREPARE || state == START || state == DOWNLOADING;
    }

    /**
     * The token is raised first so that a worker left over from an earlier start cannot overwrite
     * this run. schedule may start the task at once and move it to PREPARE. Only a task still
     * PENDING afterwards is saved and gets the pending event here.
     */
    private void enqueue(Task t) {
        t.token++;
        t.item.setTaskState(PENDING);
        queue.add(t);
        schedule();
        if (t.item.getTaskState() == PENDING) {
            save();
            post(l -> l.onDownloadPending(t.item));
        }
    }

    /** Starts waiting tasks in order while fewer than the allowed number run. */
    private void schedule() {
        // Running tasks are counted by state, not by thread. Example: with a count of 3 and one
        // task DOWNLOADING, the loop below starts up to two queued tasks.
        int active = 0;
        for (Task t : tasks.values()) {
            if (isActive(t.item.getTaskState())) {
                active++;
            }
        }
        while (active < concurrent && !queue.isEmpty()) {
            Task t = queue.poll();
            // Each start gets a new token, which is passed to the worker. Any later start, pause
            // or delete makes it stale.
            int token = ++t.token;
            active++;
            t.item.setTaskState(PREPARE);
            save();
            post(l -> l.onDownloadPrepare(t.item));
            // The worker may begin before this loop ends, but its first checkToken needs the lock
            // held here, so it waits until the caller releases it.
            workers.execute(() -> run(t, token));
        }
    }

    /**
     * Returns whether anything changed, so callers save only then. A waiting task leaves the queue
     * and a running one is stopped by its token; either way the pause event is sent here, not by
     * the worker.
     */
    private boolean pause(Task t) {
        if (t == null || !(isActive(t.item.getTaskState()) || t.item.getTaskState() == PENDING)) {
            return false;
        }
        t.token++;
        queue.remove(t);
        t.item.setTaskState(PAUSE);
        t.item.setSpeed(0);
        post(l -> l.onDownloadPause(t.item));
        return true;
    }

    // ---- worker ----

    private void run(Task t, int token) {
        // Holding runLock for the whole run makes a restarted run of the same task wait until the
        // stopped worker has closed its streams, so two workers never write into one folder.
        synchronized (t.runLock) {
            try {
                checkToken(t, token);
                // Read once so a config change during the run cannot mix timeouts or the merge
                // flag between steps.
                VideoDownloadConfig c = config;
                String url = t.item.getUrl();
                if (!t.dir.isDirectory() && !t.dir.mkdirs()) {
                    throw new IOException("cannot create " + t.dir);
                }
                t.windowStart = System.nanoTime();
                t.windowBytes = 0;
                // Only a path ending in .m3u8 goes straight to the playlist code. Other URLs are
                // tried as files and switch over if the body starts with #EXTM3U.
                if (new URL(url).getPath().toLowerCase(Locale.ROOT).endsWith(".m3u8")) {
                    downloadPlaylist(t, token, c, url, null);
                } else {
                    downloadFile(t, token, c, url);
                }
                // The token is checked again under the lock, so a pause that lands after the last
                // bytes still wins over success.
                synchronized (this) {
                    checkToken(t, token);
                    VideoTaskItem it = t.item;
                    // The total becomes the bytes actually saved, so a download whose size the
                    // server never gave still ends at 100 percent.
                    it.setTotalSize(it.getDownloadSize());
                    it.setPercent(100);
                    it.setSpeed(0);
                    it.setTaskState(SUCCESS);
                    save();
                }
                post(l -> l.onDownloadSuccess(t.item));
            } catch (Stopped stopped) {
                // paused or deleted; whoever stopped it reported that
            } catch (Exception e) {
                Log.w(TAG, "download failed: " + t.item.getUrl(), e);
                synchronized (this) {
                    // Only the current run reports its failure. A run whose token has moved on
                    // stays silent, because its stop was already reported.
                    if (t.token == token) {
                        // The cause chain is scanned for the system's out-of-space text to choose
                        // state 8 over state 6.
                        t.item.setTaskState(isNoSpace(e) ? NO_SPACE : ERROR);
                        t.item.setSpeed(0);
                        save();
                        post(l -> l.onDownloadError(t.item));
                    }
                }
            }
        }
        // Runs after runLock is released, on success, error and stop alike, so the freed slot is
        // handed on in every case.
        synchronized (this) {
            schedule();
        }
    }

    /** A single file, continued with Range from what is on disk; turns to the playlist path on "#EXTM3U". */
    private void downloadFile(Task t, int token, VideoDownloadConfig c, String url) throws Exception {
        // A file name already on the item is reused, so a resumed run appends to the same file.
        String name = t.item.getFileName() != null ? t.item.getFileName() : fileName(t.item, url);
        File out = new File(t.dir, name);
        // length is 0 for a missing file, and then open sends no Range header.
        long have = out.length();
        HttpURLConnection conn = open(c, url, have);
        try {
            int code = conn.getResponseCode();
            long total;
            // A 416 reaches this point only when have is above 0, because open throws it
            // otherwise. So in is never read when it is null.
            if (code == 416) {
                // nothing left past what is on disk
                total = have;
            } else if (code == 206) {
                // "bytes 100-299/300", or ".../*" when the size is unknown
                String range = String.valueOf(conn.getHeaderField("Content-Range"));
                // Example: for "bytes 100-299/300" the text after the last slash is 300. For "*"
                // the parse fails and gives -1, meaning the size is unknown.
                total = (long) number(range.substring(range.lastIndexOf('/') + 1).trim(), -1);
            } else {
                // Any other success code means the server ignored Range and sends the whole file,
                // so writing starts over at byte 0 and the file is truncated.
                have = 0;
                total = (long) number(conn.getHeaderField("Content-Length"), -1);
            }
            InputStream in = code == 416 ? null : new BufferedInputStream(conn.getInputStream());
            // Only a body that starts at byte 0 is checked. mark and reset on the buffered stream
            // let up to seven bytes be peeked and then returned to the copy.
            if (have == 0) {
                byte[] head = new byte[7];
                in.mark(head.length);
                int n = 0;
                for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) {
                    n += r;
                }
                in.reset();
                if (new String(head, 0, n, StandardCharsets.UTF_8).equals("#EXTM3U")) {
                    // conn.getURL is the address after redirects, so relative segment lines
                    // resolve against where the playlist was actually served.
                    downloadPlaylist(t, token, c, conn.getURL().toString(), readText(in));
                    return;
                }
            }
            // Name and path are recorded only after the playlist check, and only if the run still
            // holds its token.
            synchronized (this) {
                checkToken(t, token);
                t.item.setFileName(name);
                t.item.setFilePath(out.getAbsolutePath());
            }
            started(t, token);
            long done = have;
            if (code != 416) {
                // Appends when resuming from have bytes, and truncates otherwise.
                try (OutputStream os = new FileOutputStream(out, have > 0)) {
                    done = copy(t, token, in, os, have, total, 0);
                }
            }
            // A known size must match exactly, while an unknown size (-1) accepts any length.
            // Example: total 300 and done 250 after a dropped connection throws, and the next run
            // asks for Range from byte 250.
            if (total >= 0 && done != total) {
                throw new IOException("got " + done + " of " + total + " bytes");
            }
            // A forced tick with no new bytes makes sure state 3 and final progress are reported,
            // even after a 416 or an empty body.
            tick(t, token, 0, done, done, 0, true);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * An m3u8 playlist (a master playlist's first variant is followed): each segment is stored as
     * segN.ts (finished ones are kept on resume), local.m3u8 lists the local files, and with
     * merging on the segments are joined into one file.
     */
    private void downloadPlaylist(Task t, int token, VideoDownloadConfig c, String url, String text)
            throws Exception {
        List<String> uris = new ArrayList<>();
        List<String> durations = new ArrayList<>();
        // text is already set on entry when downloadFile read the body. Each pass that finds no
        // segments follows the first variant; depths 0 to 3 allow up to four playlists before
        // giving up.
        for (int depth = 0; ; depth++) {
            if (text == null) {
                HttpURLConnection conn = open(c, url, 0);
                try {
                    url = conn.getURL().toString();
                    text = readText(conn.getInputStream());
                } finally {
                    conn.disconnect();
                }
            }
            if (!text.trim().startsWith("#EXTM3U")) {
                throw new VideoDownloadException("not an m3u8 playlist: " + url);
            }
            String variant = null;
            String duration = "0";
            boolean streamInf = false;
            // A #EXT-X-STREAM-INF tag marks the next URI line as a variant. #EXTINF sets the
            // duration for the next segment. Any other non-comment line is a URI resolved against
            // the playlist URL. Example: "#EXTINF:9.97,title" gives "9.97".
            for (String line : text.split("\\r?\\n")) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    streamInf = true;
                } else if (line.startsWith("#EXTINF:")) {
                    int comma = line.indexOf(',');
                    // 8 is the length of "#EXTINF:"; with no comma, the rest of the line is taken.
                    duration = line.substring(8, comma < 0 ? line.length() : comma).trim();
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    String uri = new URL(new URL(url), line).toString();
                    if (streamInf) {
                        // Only the first variant is kept. Later ones clear the flag but are not
                        // used.
                        variant = variant == null ? uri : variant;
                        streamInf = false;
                    } else {
                        uris.add(uri);
                        durations.add(duration);
                    }
                }
            }
            // A playlist that lists both variants and segments is treated as a media playlist.
            if (!uris.isEmpty()) {
                break;
            }
            if (variant == null || depth >= 3) {
                throw new VideoDownloadException("no segments in playlist: " + url);
            }
            url = variant;
            text = null;
        }

        int count = uris.size();
        synchronized (this) {
            checkToken(t, token);
            // Video type 1 makes tick compute the percent from segment counts instead of bytes.
            t.item.setVideoType(1);
            t.item.setTotalTs(count);
        }
        started(t, token);
        List<File> segments = new ArrayList<>();
        long doneBytes = 0;
        for (int i = 0; i < count; i++) {
            File segment = new File(t.dir, "seg" + i + ".ts");
            segments.add(segment);
            // A segment from an earlier run is reused. New ones are written to .part and renamed
            // only after the copy ends without error.
            if (!segment.exists()) {
                File part = new File(t.dir, "seg" + i + ".ts.part");
                HttpURLConnection conn = open(c, uris.get(i), 0);
                try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(part)) {
                    // The total is estimated by scaling the bytes so far by the segment count over
                    // the segments done. Example: 3 of 10 segments holding 6 MB give 20 MB. Before
                    // the first segment it is 0.
                    copy(t, token, in, os, doneBytes, i > 0 ? doneBytes * count / i : 0, i);
                } finally {
                    conn.disconnect();
                }
                if (!part.renameTo(segment)) {
                    throw new IOException("cannot rename " + part);
                }
            }
            // Reused segments add their size on disk, so after a resume doneBytes still covers
            // every segment.
            doneBytes += segment.length();
            // Forced after each segment with curTs set to i+1, so the percent moves one segment at
            // a time: 4 of 8 gives 50.
            tick(t, token, 0, doneBytes, doneBytes * count / (i + 1), i + 1, true);
        }

        // local.m3u8 lists the absolute paths of the local segments, with their original
        // durations.
        File playlist = new File(t.dir, "local.m3u8");
        double longest = 0;
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < count; i++) {
            longest = Math.max(longest, number(durations.get(i), 0));
            body.append("#EXTINF:").append(durations.get(i)).append(",\n")
                    .append(segments.get(i).getAbsolutePath()).append('\n');
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(playlist), StandardCharsets.UTF_8)) {
            // The target duration is the longest segment rounded up. Example: durations 9.97 and
            // 10.01 give 11.
            w.write("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + (int) Math.ceil(longest)
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n" + body + "#EXT-X-ENDLIST\n");
        }
        File result = playlist;
        if (c.shouldM3U8Merged) {
            // Plain byte concatenation of the MPEG-TS segments, no remuxing: the result is one
            // .ts stream. The segments and local.m3u8 are removed afterwards.
            File merged = new File(t.dir, "merged.ts");
            File part = new File(t.dir, "merged.ts.part");
            // Written to .part and renamed, so merged.ts only appears once complete. The token is
            // checked before each segment, so a pause or delete stops the merge.
            try (OutputStream os = new FileOutputStream(part)) {
                for (File segment : segments) {
                    checkToken(t, token);
                    try (InputStream in = new FileInputStream(segment)) {
                        pipe(in, os);
                    }
                }
            }
            if (!part.renameTo(merged)) {
                throw new IOException("cannot rename " + part);
            }
            for (File segment : segments) {
                segment.delete();
            }
            playlist.delete();
            result = merged;
        }
        // downloadSize becomes the sum of the segment sizes, and run then copies it into
        // totalSize.
        synchronized (this) {
            checkToken(t, token);
            t.item.setFilePath(result.getAbsolutePath());
            t.item.setFileName(result.getName());
            t.item.setDownloadSize(doneBytes);
        }
    }

    /**
     * Moves the task to state 2 just before the transfer: for a file after the response arrives,
     * for a playlist after it is parsed.
     */
    private void started(Task t, int token) throws Stopped {
        synchronized (this) {
            checkToken(t, token);
            t.item.setTaskState(START);
            t.item.setSpeed(0);
            save();
        }
        post(l -> l.onDownloadStart(t.item));
    }

    /**
     * done starts at the bytes already counted (the resume offset or earlier segments), so tick
     * always gets running totals. Returns the final count.
     */
    private long copy(Task t, int token, InputStream in, OutputStream os, long done, long total, int curTs)
            throws IOException, Stopped {
        byte[] buf = new byte[64 * 1024];
        for (int n; (n = in.read(buf)) != -1; ) {
            os.write(buf, 0, n);
            done += n;
            tick(t, token, n, done, total, curTs, false);
        }
        return done;
    }

    /**
     * Records progress after n more bytes, stopping the worker if its run is over; reports progress
     * and speed when forced, on the first bytes, or 200 ms after the last report.
     */
    private void tick(Task t, int token, long n, long done, long total, int curTs, boolean force)
            throws Stopped {
        long now = System.nanoTime();
        t.windowBytes += n;
        synchronized (this) {
            checkToken(t, token);
            VideoTaskItem it = t.item;
            it.setDownloadSize(done);
            it.setTotalSize(total);
            if (it.getVideoType() == 1) {
                it.setCurTs(curTs);
                it.setPercent(it.getTotalTs() > 0 ? curTs * 100f / it.getTotalTs() : 0);
            } else {
                it.setPercent(total > 0 ? done * 100f / total : 0);
            }
            long elapsed = now - t.windowStart;
            // Reports are skipped only while the task is already in state 3 and under 200 ms have
            // passed. The first bytes after START always report, because the state is not yet 3.
            if (!force && elapsed < REPORT_NANOS && it.getTaskState() == DOWNLOADING) {
                return;
            }
            // Speed is recomputed only over windows of at least 50 ms, a quarter of 200 ms, so a
            // forced tick right after a report keeps the last speed. Example: 1,000,000 bytes in
            // 250 ms gives 4,000,000 bytes per second.
            if (elapsed >= REPORT_NANOS / 4) {
                it.setSpeed(t.windowBytes * 1e9f / elapsed);
                t.windowBytes = 0;
                t.windowStart = now;
            }
            // The move to state 3 is saved once per run, not on every report.
            if (it.getTaskState() != DOWNLOADING) {
                it.setTaskState(DOWNLOADING);
                save();
            }
        }
        post(l -> l.onDownloadProgress(t.item));
        post(l -> l.onDownloadSpeed(t.item));
    }

    /**
     * Throws Stopped when a start, pause or delete has raised the token since this run began. It
     * is synchronized so it reads the value last written under the lock.
     */
    private synchronized void checkToken(Task t, int token) throws Stopped {
        if (t.token != token) {
            throw new Stopped();
        }
    }

    // ---- HTTP ----

    /** Opens url (from the given offset), following redirects; HTTP errors throw. */
    private HttpURLConnection open(VideoDownloadConfig c, String url, long from)
            throws IOException, VideoDownloadException {
        // Redirects are followed by hand, up to five hops, so each new connection gets the Range
        // header and timeouts again.
        for (int hop = 0; hop < 5; hop++) {
            URLConnection plain = new URL(url).openConnection();
            if (!(plain instanceof HttpURLConnection)) {
                throw new VideoDownloadException("not an http(s) URL: " + url);
            }
            HttpURLConnection conn = (HttpURLConnection) plain;
            conn.setConnectTimeout(c.connTimeout);
            conn.setReadTimeout(c.readTimeout);
            conn.setInstanceFollowRedirects(false);
            if (from > 0) {
                conn.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = conn.getResponseCode();
            String location = conn.getHeaderField("Location");
            // A 3xx with no Location falls through and is returned to the caller as a connection.
            if (code >= 300 && code < 400 && location != null) {
                url = new URL(conn.getURL(), location).toString();
                conn.disconnect();
                continue;
            }
            // 416 is accepted only for a Range request, where it means the file is already
            // complete. Every other 4xx or 5xx throws.
            if (code >= 400 && !(code == 416 && from > 0)) {
                conn.disconnect();
                throw new VideoDownloadException("HTTP " + code + " for " + url);
            }
            return conn;
        }
        throw new VideoDownloadException("too many redirects: " + url);
    }

    // ---- storage ----

    /** Call holding this. Tasks that were running or waiting come back paused. */
    private void load() {
        File file = new File(appContext.getFilesDir(), STORE);
        if (!file.isFile()) {
            return;
        }
        // A read or parse failure is only logged, and the table keeps whatever was added before
        // it.
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            List<Saved> saved = gson.fromJson(r, new TypeToken<List<Saved>>() {
            }.getType());
            for (Saved s : saved == null ? new ArrayList<Saved>() : saved) {
                if (s == null || s.item == null || s.item.getUrl() == null || s.dir == null) {
                    continue;
                }
                int state = s.item.getTaskState();
                // No worker survives a restart, so tasks that were running or waiting come back
                // paused and need an explicit resume.
                if (isActive(state) || state == PENDING) {
                    s.item.setTaskState(PAUSE);
                }
                s.item.setSpeed(0);
                tasks.put(s.item.getUrl(), new Task(s.item, new File(s.dir)));
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + file, e);
        }
    }

    /** Call holding this. */
    private void save() {
        if (appContext == null) {
            return;
        }
        // The whole table is written each time, first to .part and then renamed over the store, so
        // an interrupted write leaves the previous file in place.
        List<Saved> saved = new ArrayList<>();
        for (Task t : tasks.values()) {
            Saved s = new Saved();
            // a copy without the screens' movie list (it may hold the item itself) and flags
            s.item = (VideoTaskItem) t.item.clone();
            s.item.setMovieList(null);
            s.item.setShow(false);
            s.item.setChoose(false);
            s.dir = t.dir.getAbsolutePath();
            saved.add(s);
        }
        File file = new File(appContext.getFilesDir(), STORE);
        File part = new File(file.getPath() + ".part");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(part), StandardCharsets.UTF_8)) {
            gson.toJson(saved, w);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + part, e);
            return;
        }
        if (!part.renameTo(file)) {
            Log.w(TAG, "cannot replace " + file);
        }
    }

    // ---- helpers ----

    private synchronized Handler handler() {
        // Created on demand, so posting works even before initConfig.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * The listener is read when the event runs, not when it is posted, and the event is dropped if
     * none is set.
     */
    private void post(Event event) {
        handler().post(() -> {
            DownloadListener l = listener;
            if (l != null) {
                event.send(l);
            }
        });
    }

    /** The title (or else the URL's last path part) made safe for a file name, with the URL's extension. */
    private static String fileName(VideoTaskItem item, String url) throws IOException {
        // Example: for a path ending in clip.mp4 with no title, last is "clip.mp4", dot is 4, the
        // extension is ".mp4" and the base is "clip". An extension counts only when the dot is not
        // first and the extension, dot included, has at most five characters; otherwise ".mp4" is
        // used.
        String last = new URL(url).getPath();
        last = last.substring(last.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        String ext = dot > 0 && last.length() - dot <= 5 ? last.substring(dot) : ".mp4";
        String base = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : dot > 0 ? last.substring(0, dot) : last;
        // Each run of characters not allowed in file names, or of whitespace, becomes one
        // underscore. Example: "My Clip: 1" becomes "My_Clip_1".
        base = base.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        if (base.length() > 80) {
            base = base.substring(0, 80);
        }
        return (base.isEmpty() ? "video" : base) + ext;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        pipe(in, bytes);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[64 * 1024];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }

    /**
     * Any parse failure, null included, returns the fallback.
     */
    private static double number(String s, double fallback) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isNoSpace(Throwable e) {
        for (; e != null; e = e.getCause()) {
            String msg = String.valueOf(e.getMessage());
            if (msg.contains("ENOSPC") || msg.contains("No space left")) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String s) {
        try {
            // Two lowercase hex digits per byte, so the 16-byte digest gives 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deleteTree(File f) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion there.
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        f.delete();
    }
}
