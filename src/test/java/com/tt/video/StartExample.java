/*
 * Drives the app from a cold start the way a user would. It builds StartActivity and accepts the
 * consent dialog, then waits through the splash advert. It then builds MainActivity from the
 * intent StartActivity fired and prints the visible texts of each screen. resetSingletons runs
 * before the first activity is built. Each screen's view tree is walked by texts(), and print()
 * joins the result into one line per screen.
 */
package com.tt.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.video.base.BaseApplication;
import com.tt.video.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start example (not part of the test run): the app started as a user would, against
 * the local API server, printing each screen reached and the texts it shows.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        System.out.println("local API server on 127.0.0.1:" + AppTestSupport.server().port());
        AppTestSupport.resetSingletons();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setup() has run onCreate through onResume, so the consent dialog is already showing when
        // it is fetched here.
        Dialog consent = ShadowDialog.getLatestDialog();
        print("StartActivity, consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.tvDialogYinsiConfirm).performClick();

        // The next line reads the config without a null check, so the config must be set by the
        // time the countdown text shows.
        AppTestSupport.waitFor(() -> start.tvStartTime.getVisibility() == View.VISIBLE);
        System.out.println("config from the server: black_url=" + BaseApplication.getInstance().getConfig().getBlack_url());
        print("StartActivity, splash advert", start.getWindow().getDecorView());
        // Three seconds of main-looper time let the splash start its next activity. Robolectric
        // records that start but does not launch it, so the next two lines build MainActivity from
        // the recorded intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // More than 20 visible texts is the sign that the home tab's data has been drawn. The
        // extra second lets late posts run before printing.
        AppTestSupport.waitFor(() -> texts(main.getWindow().getDecorView()).size() > 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("MainActivity, home tab", main.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        System.out.println("   " + String.join(" | ", texts(root)));
    }

    /**
     * Walks the tree depth-first, parent before children. An invisible or gone view prunes its
     * whole subtree. Empty texts are skipped, and newlines become spaces so each text stays on one
     * printed line. Example: a visible layout holding a TextView "A" and a gone TextView "B" gives
     * ["A"].
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
