package com.tt.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.video.MainActivity;
import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.db.SQLiteHelper;
import com.tt.video.db.bean.VideoHistoryData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The way into the Me jobs: the main screen after the app's start (AppTestSupport.initApp()) with
 * its Me tab (row 5) shown; and the taps those screens take.
 */
public final class MeTab {

    public final ActivityController<MainActivity> controller;
    public final MainActivity main;
    public final MeFragment me;

    private MeTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tap(main.findViewById(R.id.linMain5));
        me = (MeFragment) main.fragments[5];
    }

    public static MeTab open() {
        return new MeTab();
    }

    /** The Intent the last tap on this tab started. */
    public Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps an entry of the tab and starts the screen it asked for. */
    public <T extends Activity> ActivityController<T> open(int viewId, Class<T> screen) {
        tap(me.getView().findViewById(viewId));
        return start(started(), screen);
    }

    /** Starts the screen an Intent names, as the system would. */
    public static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> screen) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A history row as the video page stores it: percent is the watched fraction as text. */
    public static void watched(int vodId, String name, String percent, long time) {
        SQLiteHelper helper = BaseApplication.getInstance().sqLiteHelper;
        helper.createTable_history(new VideoHistoryData());
        helper.insert(new VideoHistoryData(vodId, name, "http://api.videoserver.example/files/poster1.png", percent,
                "第1集", 1, 1, 1000L, time, false, false), VideoHistoryData.class);
    }

    /** The texts of one view in each row on screen. */
    public static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The confirm dialog (IAlertDialog) on screen. */
    public static AlertDialog alert() {
        AlertDialog alert = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                alert = (AlertDialog) dialog;
            }
        }
        assertNotNull("no confirm dialog", alert);
        return alert;
    }

    /** Answers the confirm dialog on screen with its confirm button. */
    public static void confirm() {
        tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
