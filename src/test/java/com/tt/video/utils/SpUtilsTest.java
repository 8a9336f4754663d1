package com.tt.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tt.video.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The settings store every screen reads: values come back typed like their default. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void valuesComeBackTypedLikeTheirDefault() {
        SpUtils sp = SpUtils.getInstance();
        assertEquals(1, (int) sp.get("concurrent", 1));
        assertEquals("", String.valueOf(sp.get("yins", "")));
        sp.put("concurrent", 3);
        sp.put("yins", "yins");
        sp.put("flag", true);
        sp.put("stamp", 5L);
        assertEquals(3, (int) sp.get("concurrent", 1));
        assertEquals("yins", sp.get("yins", ""));
        assertEquals(true, sp.get("flag", false));
        assertEquals(5L, sp.get("stamp", 0L));
    }

    @Test
    public void searchHistoryKeepsTheTenNewestWithoutRepeats() {
        for (int i = 0; i < 12; i++) {
            SpUtils.saveSearchHistory("k" + i);
        }
        SpUtils.saveSearchHistory("k5");
        SpUtils.saveSearchHistory("");
        List<String> history = SpUtils.getSearchHistory();
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), history);
        SpUtils.clearSearchHistory();
        assertTrue(SpUtils.getSearchHistory().isEmpty());
    }
}
