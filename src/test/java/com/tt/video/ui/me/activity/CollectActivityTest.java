/*
 * Tests the favourites screen, seeded by writing rows straight into the app's SQLiteHelper and
 * then opened from the Me tab through MeTab. The test checks that the list is sorted by stored
 * time and that a multi-select delete removes rows both on screen and in the table.
 */
package com.tt.video.ui.me.activity;

import static com.tt.video.ui.MeTab.confirm;
import static com.tt.video.ui.MeTab.tap;
import static com.tt.video.ui.MeTab.shown;
import static org.junit.Assert.assertEquals;

import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.db.SQLiteHelper;
import com.tt.video.db.bean.VideoCollectData;
import com.tt.video.ui.MeTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Favourites: the rows the video page stored, listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    /** A row as the video page stores it when the video is collected. */
    private static void collected(int vodId, String name, long time) {
        // The table is created before the insert so that the first insert into a fresh database
        // has a table to write to. The last argument to the row before the two flags is the time
        // that orders the list.
        SQLiteHelper helper = BaseApplication.getInstance().sqLiteHelper;
        helper.createTable_collect(new VideoCollectData());
        helper.insert(new VideoCollectData(vodId, name, "http://api.videoserver.example/files/poster2.png", time, false, false),
                VideoCollectData.class);
    }

    @Test
    public void storedRowsAreListedNewestFirstAndDeletingTwoOfThreeLeavesOne() {
        collected(4, "笑声满堂", 500);
        collected(5, "月下小径", 700);
        collected(6, "深空回声", 600);
        CollectActivity collect = MeTab.open().open(R.id.tvCollect, CollectActivity.class).get();
        // Times 700, 600 and 500 give this newest-first order, whatever order the rows were
        // inserted in.
        assertEquals(List.of("月下小径", "深空回声", "笑声满堂"), shown(collect.lRecyclerView, R.id.tvItemCollName));

        // Edit mode, then select all three, then tapping row 1 deselects "深空回声", which leaves 2 to
        // delete.
        tap(collect.tvRight);
        tap(collect.findViewById(R.id.tvCollAllSelect));
        tap(collect.lRecyclerView.getChildAt(1));
        assertEquals("2", collect.tvDelNum.getText().toString());
        tap(collect.findViewById(R.id.linCollDel));
        confirm();

        // Only the deselected row is left, in the list and in the table.
        assertEquals(List.of("深空回声"), shown(collect.lRecyclerView, R.id.tvItemCollName));
        assertEquals(1, BaseApplication.getInstance().sqLiteHelper.getData_collect(VideoCollectData.class).size());
    }
}
