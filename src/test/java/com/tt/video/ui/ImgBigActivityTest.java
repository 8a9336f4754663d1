/*
 * Opens ImgBigActivity with three image URLs and a start index. It checks the pager position and
 * the page counter text, and that a tap on the current image finishes the activity.
 */
package com.tt.video.ui;

import static com.tt.video.ui.MeTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tt.video.AppTestSupport;
import com.tt.video.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.List;

/** An image full size: the pages of the list handed over, a counter, a tap to close. */
@RunWith(RobolectricTestRunner.class)
public class ImgBigActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    @Test
    public void opensAtTheGivenImageCountsThePagesAndATapCloses() {
        String files = "http://api.videoserver.example/files/";
        List<String> images = List.of(files + "poster1.png", files + "poster2.png", files + "poster3.png");
        // The extra carries a copy in an ArrayList, cast to pick the Serializable putExtra
        // overload. Index 1 is zero-based, so the second image opens.
        Intent intent = new Intent(BaseApplication.getInstance(), ImgBigActivity.class)
                .putExtra("img", (Serializable) new java.util.ArrayList<>(images)).putExtra("index", 1);
        ImgBigActivity big = Robolectric.buildActivity(ImgBigActivity.class, intent).setup().get();
        assertEquals(1, big.viewPager.getCurrentItem());
        // The counter is one-based: index 1 of 3 shows 2/3.
        assertEquals("2/3", big.textView.getText().toString());

        // The counter follows the page change at once, without idling the looper.
        big.viewPager.setCurrentItem(2);
        assertEquals("3/3", big.textView.getText().toString());
        assertFalse(big.isFinishing());
        tap(big.mCurrentView);
        // The activity is marked finishing; Robolectric does not destroy it until the lifecycle is
        // driven.
        assertTrue(big.isFinishing());
    }
}
