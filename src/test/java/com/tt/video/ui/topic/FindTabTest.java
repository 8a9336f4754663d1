/*
 * Tests the discover tab of the main screen: the topic list, topic detail, and a rankings pager
 * with one child per type. setUp builds the main activity, switches to the tab and idles the main
 * looper, so the tab's fragment exists before fragments[2] is read. The ranking helper reads one
 * page straight from the server for type 1 with a limit of 12. The shown helper reads the
 * adapter's names, so the two can be compared item by item. The controller is kept in a field so a
 * test can recreate the activity.
 */
package com.tt.video.ui.topic;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tt.video.AppTestSupport;
import com.tt.video.MainActivity;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.ui.FindFragment;
import com.tt.video.ui.TopicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The discover tab: topics with their videos, and the rankings by type and date range. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private FindFragment find;

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
        // The controller is kept, not just the activity, so the recreate test can rebuild this
        // same activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.linMain2.performClick();
        // Idling runs the work posted by the tab switch, so the fragment array is filled before
        // index 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        find = (FindFragment) main.fragments[2];
    }

    private static void clickRow(RecyclerView list, int position) {
        // Scrolls, then idles for 100 ms so the row at that position is laid out; otherwise
        // findViewHolderForAdapterPosition returns null for a row that is not on screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The names of one page of a ranking as the server sends it. */
    private static List<String> ranking(int date, int page) {
        JsonArray list = JsonParser.parseString(AppTestSupport.get("http://api.videoserver.example/v2/home/top_list?type_id=1&limit=12&date=" + date + "&page=" + page))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
        List<String> names = new ArrayList<>();
        list.forEach(e -> names.add(e.getAsJsonObject().get("vod_name").getAsString()));
        return names;
    }

    private static List<String> shown(TopListChildFragment ranking) {
        List<String> names = new ArrayList<>();
        ranking.mAdapter.getDataList().forEach(v -> names.add(v.getVod_name()));
        return names;
    }

    @Test
    public void aTopicOpensItsDetailWithItsVideos() {
        find.noScrollViewPage.setCurrentItem(0);
        TopicFragment topics = (TopicFragment) find.fragmentList.get(0);
        // The topics page holds three topics; clicking the second starts topic detail with that
        // topic's id as a string extra.
        waitFor(() -> topics.mAdapter.getItemCount() == 3);
        clickRow(topics.lRecyclerView, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicInfoActivity.class.getName(), open.getComponent().getClassName());
        String id = String.valueOf(topics.dataList.get(1).getTopic_id());
        assertEquals(id, open.getStringExtra("topic_id"));

        TopicInfoActivity detail = Robolectric.buildActivity(TopicInfoActivity.class, open).setup().get();
        waitFor(() -> detail.mAdapter.getItemCount() > 0);
        assertEquals(topics.dataList.get(1).getTopic_name(), detail.tvName.getText().toString());
        // a video with none of the six tags shows no tag icon
        for (int i = 0; i < detail.dataList.size(); i++) {
            // Each row is scrolled into view before its holder is read; a tag icon is drawn
            // exactly when the video's tag string is non-empty.
            detail.lRecyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ImageView tag = detail.lRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivItemVideoTag);
            assertEquals(detail.dataList.get(i).getTag().isEmpty(), tag.getDrawable() == null);
        }
        clickRow(detail.lRecyclerView, 0);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoInfoLeboActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(String.valueOf(detail.dataList.get(0).getVod_id()), video.getStringExtra("vod_id"));
    }

    @Test
    public void theDateRangeChangesTheRankingAndLoadMorePages() {
        TopListFragment types = (TopListFragment) find.fragmentList.get(1);
        // The rankings pager has four type children; the first loads twelve items that must match
        // server page 1 for date 3, the range it opens with.
        waitFor(() -> types.fragmentList.size() == 4);
        TopListChildFragment movies = (TopListChildFragment) types.fragmentList.get(0);
        waitFor(() -> movies.mAdapter.getItemCount() == 12);
        assertEquals(ranking(3, 1), shown(movies));

        // The first date button switches to date 1 and reloads page 1.
        movies.tvDate0.performClick();
        waitFor(() -> shown(movies).equals(ranking(1, 1)));

        RecyclerView list = movies.lRecyclerView;
        // Scrolling to the last of the twelve rows sets up the load-more that fires on the next
        // idle scroll state.
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // a load-more while the network is down is asked for again by the next scroll
        AppTestSupport.offline(() -> {
            // While offline, the idle-scroll callback tries page 2; the test waits for the loading
            // dialog to close, so the failed request is finished before the network returns.
            movies.lRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // Back online, the same idle signal loads page 2, and the count reaches 14, with page 2's
        // items appended after the first twelve in order.
        movies.lRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> movies.mAdapter.getItemCount() == 14);
        List<String> both = ranking(1, 1);
        both.addAll(ranking(1, 2));
        assertEquals(both, shown(movies));
        // Row 13, the last one loaded, opens the video for that list entry.
        clickRow(list, 13);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("vod_id")
                .equals(String.valueOf(movies.dataList.get(13).getVod_id())));
    }

    @Test
    public void aRebuiltMainScreenGetsItsRankingsBackWithTheirTypeAndDate() {
        TopListFragment types = (TopListFragment) find.fragmentList.get(1);
        waitFor(() -> types.fragmentList.size() == 4);
        // the system rebuilds the activity with the fragments it held, as when the process is restored
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> rankings = new HashSet<>();
        // Walks the rebuilt fragment tree three levels deep (tabs, their pages, those pages'
        // children) and collects type_id/date for every ranking child; types 1 to 4 must all come
        // back with date 3, and duplicates collapse in the set.
        controller.get().getSupportFragmentManager().getFragments().forEach(tab -> tab.getChildFragmentManager().getFragments()
                .forEach(page -> page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof TopListChildFragment)
                        .forEach(f -> rankings.add(((TopListChildFragment) f).type_id + "/" + ((TopListChildFragment) f).date))));
        assertEquals(Set.of("1/3", "2/3", "3/3", "4/3"), rankings);
    }
}
