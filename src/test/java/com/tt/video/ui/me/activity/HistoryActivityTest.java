/*
 * Tests the watch history screen, with rows seeded through MeTab.watched as the video page would
 * store them. The screen is opened from the Me tab or built directly. The tests cover the
 * newest-first order, the watched percentage and episode text, opening a video, and the edit mode
 * with its select, select-all and delete, checked both on screen and in the history table.
 */
package com.tt.video.ui.me.activity;

import static com.tt.video.ui.MeTab.confirm;
import static com.tt.video.ui.MeTab.shown;
import static com.tt.video.ui.MeTab.tap;
import static com.tt.video.ui.MeTab.watched;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.base.BaseApplication;
import com.tt.video.db.bean.VideoHistoryData;
import com.tt.video.ui.MeTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Watch history: the rows the video page stored, listed, opened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    private HistoryActivity history() {
        // Builds the screen directly without the Me tab, so each call reads the table as it is at
        // that moment.
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void storedRowsAreListedNewestFirstAndDeletingTwoOfThreeLeavesOne() {
        watched(1, "星河远航", "0.25", 100);
        watched(2, "长夜将尽", "0.5", 300);
        watched(3, "海港往事", "0.75", 200);
        HistoryActivity history = MeTab.open().open(R.id.tvHistory, HistoryActivity.class).get();
        // Times 300, 200 and 100 give this order.
        assertEquals(List.of("长夜将尽", "海港往事", "星河远航"), shown(history.lRecyclerView, R.id.tvItemHistoryName));

        tap(history.tvRight);
        // Rows 0 and 2 are "长夜将尽" and "星河远航", so only "海港往事" survives the delete.
        tap(history.lRecyclerView.getChildAt(0));
        tap(history.lRecyclerView.getChildAt(2));
        assertEquals("2", history.tvDelNum.getText().toString());
        tap(history.findViewById(R.id.linHistoryDel));
        confirm();

        assertEquals(List.of("海港往事"), shown(history.lRecyclerView, R.id.tvItemHistoryName));
        assertEquals(1, BaseApplication.getInstance().sqLiteHelper.getData_history(VideoHistoryData.class).size());
    }

    @Test
    public void aRowShowsHowFarItWasWatchedAndOpensItsVideo() {
        watched(7, "疾风追击", "0.4567", 100);
        HistoryActivity history = history();
        // A stored fraction of "0.4567" is shown as a percentage with two decimals.
        assertEquals(List.of("观看至45.67%"), shown(history.lRecyclerView, R.id.tvItemHistoryPercent));
        assertEquals(List.of("第1集"), shown(history.lRecyclerView, R.id.tvItemVodRemarks));

        tap(history.lRecyclerView.getChildAt(0));
        Intent video = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoInfoLeboActivity.class.getName(), video.getComponent().getClassName());
        // The row's video id is passed on as a string extra.
        assertEquals("7", video.getStringExtra("vod_id"));
    }

    @Test
    public void editingNeedsRowsAndDeletingNeedsAChoice() {
        HistoryActivity empty = history();
        // With no rows, edit mode does not start: a toast shows and the bottom bar stays hidden.
        tap(empty.tvRight);
        assertEquals("还没有播放记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.linBottom.getVisibility());

        watched(1, "星河远航", "0.25", 100);
        HistoryActivity history = history();
        tap(history.tvRight);
        assertEquals("取消", history.tvRight.getText().toString());
        assertEquals(View.VISIBLE, history.lRecyclerView.getChildAt(0).findViewById(R.id.ivItemSelect).getVisibility());
        // Deleting with nothing selected only gives a toast.
        tap(history.findViewById(R.id.linHistoryDel));
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // cancelling hides the choice again
        tap(history.tvRight);
        assertEquals("编辑", history.tvRight.getText().toString());
        assertEquals(View.GONE, history.linBottom.getVisibility());
        assertEquals(View.GONE, history.lRecyclerView.getChildAt(0).findViewById(R.id.ivItemSelect).getVisibility());
    }

    @Test
    public void selectAllChoosesEveryRowOrNoneAndDeletingAllEndsEditing() {
        watched(1, "星河远航", "0.25", 100);
        watched(2, "长夜将尽", "0.5", 300);
        HistoryActivity history = history();
        tap(history.tvRight);
        tap(history.lRecyclerView.getChildAt(0));
        // One row is already selected, so select-all chooses both (2) and a second tap clears them
        // all (0).
        tap(history.findViewById(R.id.tvHistoryAllSelect));
        assertEquals("2", history.tvDelNum.getText().toString());
        tap(history.findViewById(R.id.tvHistoryAllSelect));
        assertEquals("0", history.tvDelNum.getText().toString());

        tap(history.findViewById(R.id.tvHistoryAllSelect));
        tap(history.findViewById(R.id.linHistoryDel));
        confirm();
        // Deleting every row leaves the list empty and ends edit mode: the label goes back to "编辑"
        // and the bottom bar hides.
        assertEquals(0, history.lRecyclerView.getChildCount());
        assertFalse(history.isEdit);
        assertEquals("编辑", history.tvRight.getText().toString());
        assertEquals(View.GONE, history.linBottom.getVisibility());
    }
}
