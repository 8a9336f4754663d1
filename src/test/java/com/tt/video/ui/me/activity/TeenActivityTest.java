/*
 * Checks the teen-mode screen, whose state is a stored string: the mode counts as on whenever the
 * value under "teen_privacy" is non-empty. Switching needs the terms ticked and then the
 * confirmation dialog accepted. The button label follows the stored state each time the screen is
 * built.
 */
package com.tt.video.ui.me.activity;

import static com.tt.video.ui.MeTab.confirm;
import static com.tt.video.ui.MeTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.ui.MeTab;
import com.tt.video.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Teen mode: the stored flag, switched on and off behind the terms and a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class TeenActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    private static boolean on() {
        // The default is an empty string, so a missing key and an empty value both read as off;
        // String.valueOf turns any stored type into text before the emptiness check.
        return !String.valueOf(SpUtils.getInstance().get("teen_privacy", "")).isEmpty();
    }

    @Test
    public void switchedOnThenOffItIsOff() {
        TeenActivity teen = MeTab.open().open(R.id.tvTeen, TeenActivity.class).get();
        assertEquals("开启", teen.tvConfirm.getText().toString());
        tap(teen.ivPrivacy);
        tap(teen.tvConfirm);
        // Ticking the terms, tapping the button and accepting the dialog is the full sequence that
        // switches the mode on and relabels the button.
        confirm();
        assertTrue(on());
        assertEquals("关闭", teen.tvConfirm.getText().toString());

        tap(teen.tvConfirm);
        // Switching off takes only the button and the accepted dialog.
        confirm();
        assertEquals("开启", teen.tvConfirm.getText().toString());
        assertEquals(false, on());
        // the screen opened again shows the mode off
        TeenActivity again = Robolectric.buildActivity(TeenActivity.class).setup().get();
        assertEquals("开启", again.tvConfirm.getText().toString());
        assertEquals(false, again.isAgree);
    }

    @Test
    public void theModeIsSwitchedOnlyWithTheTermsAgreedAndConfirmed() {
        TeenActivity teen = Robolectric.buildActivity(TeenActivity.class).setup().get();
        tap(teen.tvConfirm);
        assertEquals("请您同意使用条款", ShadowToast.getTextOfLatestToast());
        // Without the tick the button shows a toast and opens no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());

        tap(teen.ivPrivacy);
        tap(teen.tvConfirm);
        // cancelling the confirmation leaves the button as it was
        tap(MeTab.alert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertEquals("开启", teen.tvConfirm.getText().toString());
        assertEquals(false, teen.isPrivacy);
        assertEquals(false, on());

        tap(teen.findViewById(R.id.tvPrivacy));
        Intent terms = shadowOf(teen).getNextStartedActivity();
        assertEquals(HtmlTXTActivity.class.getName(), terms.getComponent().getClassName());
        // The terms link opens the HTML text screen with the teen terms path.
        assertEquals("index/teenage", terms.getStringExtra("url"));
    }

    @Test
    public void openedWhileOnTheTermsAreTickedAndUntickingThemLeavesItOn() {
        // Any non-empty stored value makes the screen open in the on state, with the terms already
        // counted as agreed.
        SpUtils.getInstance().put("teen_privacy", "teen_privacy");
        TeenActivity teen = Robolectric.buildActivity(TeenActivity.class).setup().get();
        assertEquals("关闭", teen.tvConfirm.getText().toString());
        assertTrue(teen.isAgree);
        // only the confirmed close switches it off
        tap(teen.ivPrivacy);
        assertTrue(on());
    }
}
