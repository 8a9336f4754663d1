package com.tt.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.tt.video.base.AppStatusManager;
import com.tt.video.base.BaseApplication;
import com.tt.video.skin.loader.SkinManager;
import com.tt.video.utils.DFUtils;
import com.tt.video.utils.EventBusManager;
import com.tt.video.utils.ScreenManagerUtils;
import com.tt.video.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import stubserver.LocalApiServer;

/** Shared by the job tests: the local API server as the app's proxy, a clean app per test, waiting. */
public final class AppTestSupport {

    private static LocalApiServer server;

    private AppTestSupport() {
    }

    /** Starts the local API server once per JVM and points the app's HTTP traffic at it. */
    public static synchronized LocalApiServer server() {
        if (server == null) {
            server = LocalApiServer.start(0);
            LocalApiServer.useAsProxy(server);
        }
        return server;
    }

    /**
     * Call first in each test (a @Before): Robolectric gives each test a new Application but keeps
     * the classes, so the app's singletons would still hold the previous test's context, settings
     * and registered screens.
     */
    public static void resetSingletons() {
        try {
            for (Class<?> c : new Class<?>[]{SpUtils.class, AppStatusManager.class, SkinManager.class,
                    EventBusManager.class, ScreenManagerUtils.class}) {
                Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife's click debounce waits for a main-looper message that the last test's
            // looper reset dropped.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // The start's leave ignores a second one within a real second, also one from the last test.
            DFUtils.currentTime = 0;
            // The last test's requests still under way would answer into this test's looper.
            Field calls = OkGo.class.getDeclaredField("calls");
            calls.setAccessible(true);
            for (Object call : ((Set<?>) calls.get(OkGo.getInstance())).toArray()) {
                ((Call) call).cancel();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The state StartActivity leaves the app in after the consent: SDKs started and the server's
     * config saved. For tests of screens that the start path only leads to.
     */
    public static void initApp() {
        server();
        SpUtils.getInstance().put("yins", "yins");
        AppStatusManager.getInstance().setAppStatus(1);
        BaseApplication.getInstance().init();
        BaseApplication.getInstance().saveAppConfig(get("http://api.example/v2/home/app_config"));
    }

    /** A plain GET through the proxy, for test set-up. */
    public static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
    }

    /**
     * Runs the main looper until the condition holds; the app's replies arrive on it. The looper's
     * clock moves on with the wait, so layout passes and the app's timers run as they would.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view {@code id} in each item the list shows, once it has items and shows them all. */
    public static List<String> texts(RecyclerView list, int id) {
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Runs {@code steps} while the network is down: the app's proxy port has nothing behind it. */
    public static void offline(Runnable steps) {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** A browser that opens {@code url}, for the app's links that check one exists first. */
    public static void installBrowser(Context context, String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }
}
