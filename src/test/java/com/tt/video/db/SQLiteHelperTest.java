/*
 * Runs SQLiteHelper over its own database, db_test, under a bare Application so the app's startup
 * does not run. The test creates the history table and inserts rows. It then checks replacement on
 * a repeated id, lookup by id or by name, update by id and delete by id, all read back through the
 * same helper.
 */
package com.tt.video.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.tt.video.db.bean.VideoHistoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The reflective table helper that the history and favourite screens read and the video page writes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SQLiteHelperTest {

    /**
     * Each call opens a new helper on the same database name, version 1.
     */
    private SQLiteHelper<Object> helper() {
        return new SQLiteHelper<>(RuntimeEnvironment.getApplication(), "db_test", null, 1);
    }

    @Test
    public void historyRowsAreStoredReplacedUpdatedAndDeleted() {
        SQLiteHelper<Object> helper = helper();
        helper.createTable_history(new VideoHistoryData());
        // From the asserts: the first argument is the id, the fourth the percent, the seventh the
        // nid and the eighth the progress.
        helper.insert(new VideoHistoryData(7, "Seven", "http://img/7", "12", "ep 2", 1, 2, 3456L, 99L, false, false), VideoHistoryData.class);
        helper.insert(new VideoHistoryData(8, "Eight", "http://img/8", "50", "ep 1", 1, 1, 10L, 100L, false, false), VideoHistoryData.class);
        // the same id replaces the row instead of adding one
        helper.insert(new VideoHistoryData(7, "Seven", "http://img/7", "40", "ep 3", 2, 3, 7000L, 101L, false, false), VideoHistoryData.class);

        List<Object> rows = helper.getData_history(VideoHistoryData.class);
        // There are two rows, not three, because the second insert of id 7 replaced the first.
        assertEquals(2, rows.size());
        VideoHistoryData seven = (VideoHistoryData) helper.search_history(VideoHistoryData.class, "7");
        assertEquals("Seven", seven.getName());
        assertEquals(3, seven.getNid());
        assertEquals(7000L, seven.getProgress());
        assertEquals("40", seven.getPercent());
        // found by name as well as by id
        assertEquals(8, ((VideoHistoryData) helper.search_history(VideoHistoryData.class, "Eight")).getId());

        // The last argument picks the row by id, and the bean's fields overwrite that row.
        helper.upDate(VideoHistoryData.class, new VideoHistoryData(8, "Eight", "http://img/8", "90", "ep 4", 1, 4, 20L, 102L, false, false), 8);
        VideoHistoryData eight = (VideoHistoryData) helper.search_history(VideoHistoryData.class, "8");
        assertEquals(4, eight.getNid());
        assertEquals("90", eight.getPercent());

        helper.deleteOneData(VideoHistoryData.class, 7);
        // Searching for a removed id returns null rather than throwing.
        assertNull(helper.search_history(VideoHistoryData.class, "7"));
        assertEquals(1, helper.getData_history(VideoHistoryData.class).size());
    }
}
