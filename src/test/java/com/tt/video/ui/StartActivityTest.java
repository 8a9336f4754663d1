/*
 * Checks StartActivity's path from the consent dialog through the server config and the splash
 * advert to MainActivity, along with MainActivity's tabs. setUp starts the local server and resets
 * singletons. Tests that need other answers start a JDK HttpServer, point http.proxyPort at it,
 * and restore the old port in finally. agree builds the activity and confirms consent. agreeAgain
 * builds one with no dialog, which relies on consent stored by an earlier agree or by the "yins"
 * preference. Started Intents are taken one at a time from the shadow activity's queue.
 * DFUtils.currentTime is reset before a repeated start because StartActivity ignores a second
 * leave within a second.
 */
package com.tt.video.ui;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tt.video.AppTestSupport;
import com.tt.video.MainActivity;
import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.ui.me.activity.HtmlTXTActivity;
import com.tt.video.utils.DFUtils;
import com.tt.video.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** The start: consent, the config from the server, the splash advert, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.resetSingletons();
    }

    /**
     * Keeps the controller so a test can drive the lifecycle, as the skip test does when it
     * destroys the activity.
     */
    private ActivityController<StartActivity> start;

    /** The consent dialog StartActivity shows on a first run. */
    private static Dialog consent() {
        // Other dialogs may be shown, so the consent dialog is found by its confirm view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tvDialogYinsiConfirm) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no consent dialog");
    }

    private StartActivity agree() {
        start = Robolectric.buildActivity(StartActivity.class).setup();
        consent().findViewById(R.id.tvDialogYinsiConfirm).performClick();
        return start.get();
    }

    private Intent next(StartActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreeingLoadsTheConfigShowsTheAdvertAndOpensTheMainScreenWithItsTabs() {
        StartActivity activity = agree();
        // The countdown text shows once the config and the advert have loaded.
        waitFor(() -> activity.tvStartTime.getVisibility() == View.VISIBLE);
        // daily_count comes from the config the server answered.
        assertEquals(3, BaseApplication.getInstance().getConfig().getDaily_count());
        // Three seconds let the countdown run out and leave by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = next(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // MainActivity is built from the Intent the splash started, as the system would build it.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // the server's nav_list turns on every row but vip, which has no screen
        for (View row : mainActivity.rows) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        assertTrue(mainActivity.fragments[0] instanceof HomeFragment);
        assertTrue(mainActivity.fragments[0].isVisible());
    }

    @Test
    public void decliningFinishes() {
        // Declining sends no config request, so getConfig stays null.
        start = Robolectric.buildActivity(StartActivity.class).setup();
        consent().findViewById(R.id.tvDialogYinsiCancel).performClick();
        assertTrue(start.get().isFinishing());
        assertNull(BaseApplication.getInstance().getConfig());
    }

    @Test
    public void aConsentLinkOpensItsLegalText() {
        start = Robolectric.buildActivity(StartActivity.class).setup();
        android.widget.TextView text = consent().findViewById(R.id.tvDialogYinsi);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        // The consent text holds three links; the second one opens the policy text.
        android.text.style.ClickableSpan[] links = spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class);
        assertEquals(3, links.length);
        links[1].onClick(text);
        Intent policy = next(start.get());
        assertEquals(HtmlTXTActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("index/policy", policy.getStringExtra("url"));
    }

    @Test
    public void skipLeavesOnceAndTheAdvertOpensItsPage() {
        StartActivity activity = agree();
        waitFor(() -> activity.tvStartTime.getVisibility() == View.VISIBLE);
        // After one second the skip tap leaves early and starts MainActivity once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.tvStartTime.performClick();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        // Destroying the activity and then idling past the countdown checks that no second
        // MainActivity is started afterwards.
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(next(activity));

        // Consent was stored by the first run, so no dialog appears here.
        StartActivity second = agreeAgain();
        waitFor(() -> second.tvStartTime.getVisibility() == View.VISIBLE);
        second.ivStartImg.performClick();
        Intent web = next(second);
        assertEquals(WebStartActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the advert image opens WebStartActivity with the advert page's url.
        assertTrue(web.getStringExtra("url").endsWith("/files/page.html"));
    }

    /** A second start after consent: no dialog, straight to the config. */
    private StartActivity agreeAgain() {
        start = Robolectric.buildActivity(StartActivity.class).setup();
        return start.get();
    }

    @Test
    public void anUnreachableServerOrABodyThatIsNotJsonGoesOnToTheMainScreen() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Every path answers HTML, so the config cannot be parsed as JSON.
        HttpServer broken = standIn(new CopyOnWriteArrayList<>(), path -> "<html>maintenance</html>");
        try {
            StartActivity notJson = agree();
            // Waits for either a started Intent or finishing, whichever comes first.
            waitFor(() -> next(notJson) != null || notJson.isFinishing());
            assertTrue(notJson.isFinishing());
            assertNull(BaseApplication.getInstance().getConfig());

            // Once the server stops, requests to its port are refused.
            broken.stop(0);
            // StartActivity ignores a second leave within a second of the last (DFUtils.isQuicklyClick)
            DFUtils.currentTime = 0;
            StartActivity unreachable = agreeAgain();
            waitFor(unreachable::isFinishing);
            assertNotNull(next(unreachable));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** A server in the local one's place that answers each path as {@code answers} says and notes the paths. */
    private static HttpServer standIn(List<String> paths, Function<String, String> answers) throws Exception {
        // Port 0 takes a free port, and the "/" context receives every path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path is noted before answering, so a test can check what was asked even if the
            // answer fails.
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = answers.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // The exact body length gives a fixed-length response; in the JDK server, 0 would mean
            // chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app's requests follow http.proxyPort, so they reach this server until the caller
        // restores the port.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    @Test
    public void aRefusedConfigStillOpensTheMainScreenWhichAsksTheDefaultAddress() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        String port = System.getProperty("http.proxyPort");
        // Code 0 refuses every request, the config included.
        HttpServer refusing = standIn(paths, path -> "{\"code\":0,\"msg\":\"维护中\"}");
        try {
            StartActivity activity = agree();
            waitFor(activity::isFinishing);
            Intent main = next(activity);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, main).setup();
            // With no config, MainActivity still asks for top_type at the default address.
            waitFor(() -> paths.stream().anyMatch(path -> path.endsWith("type/top_type")));
            assertTrue(paths.contains("/v2/type/top_type"));
        } finally {
            System.setProperty("http.proxyPort", port);
            refusing.stop(0);
        }
    }

    @Test
    public void anAdvertTheSplashCannotShowGoesOnToTheMainScreen() throws Exception {
        // The config is fetched from the usual server before the swap, so the app_config path
        // keeps working.
        String config = AppTestSupport.get("http://api.example/v2/home/app_config");
        // Three adverts the splash cannot show: code 0, null data, and an advert_class that is not
        // handled; each must still lead to MainActivity.
        String[] adverts = {"{\"code\":0,\"msg\":\"无广告\"}", "{\"code\":1,\"msg\":\"\",\"data\":null}",
                "{\"code\":1,\"msg\":\"\",\"data\":{\"advert_class\":2}}"};
        // A one-element array lets the server's lambda read the answer the loop set last.
        String[] advert = new String[1];
        String port = System.getProperty("http.proxyPort");
        HttpServer server = standIn(new CopyOnWriteArrayList<>(), path -> path.endsWith("app_config") ? config : advert[0]);
        try {
            // Stored consent skips the dialog on every start in the loop.
            SpUtils.getInstance().put("yins", "yins");
            for (String answer : adverts) {
                advert[0] = answer;
                DFUtils.currentTime = 0;
                StartActivity activity = agreeAgain();
                waitFor(activity::isFinishing);
                // The answer is the failure message, so a failing case names its advert.
                assertEquals(answer, MainActivity.class.getName(), next(activity).getComponent().getClassName());
            }
        } finally {
            System.setProperty("http.proxyPort", port);
            server.stop(0);
        }
    }

    @Test
    public void theConfigDecidesTheTabsAndATabClickShowsItsFragment() {
        AppTestSupport.initApp();
        // Changing "tv":1 to 0 in the saved config hides row 3 and leaves the others shown.
        String config = AppTestSupport.get("http://api.example/v2/home/app_config").replace("\"tv\":1", "\"tv\":0");
        BaseApplication.getInstance().saveAppConfig(config);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.linMain3.getVisibility());
        assertEquals(View.VISIBLE, main.linMain2.getVisibility());

        main.linMain2.performClick();
        // The click's work is posted, so the looper must idle before the fragment is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.fragments[2] instanceof FindFragment);
        assertTrue(main.fragments[2].isVisible());
        assertFalse(main.fragments[0].isVisible());
        // The clicked row's icon is selected and the first row's icon is not.
        assertTrue(main.ivMain2.isSelected());
        assertFalse(main.ivMain0.isSelected());
    }
}
