/*
 * Robolectric tests open VideoListActivity for type 1 and click its filter chips (rows rv0 to rv3)
 * and its sort buttons. After each step, polling checks that the adapter shows exactly the names
 * the server's type_search endpoint returns for the same filters, which served() fetches directly.
 * Paging is driven by scrolling to the last item and idling the main looper, and the page counter
 * shows when paging stops. Clicking a tile is checked against the intent it starts.
 */
package com.tt.video.ui.video.activity;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.bean.VideoData;
import com.tt.video.bean.VideoListData;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The filtered video list of one type: filter rows, sort buttons and paging against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h2400dp")
public class VideoListActivityTest {

    /**
     * Runs before every test: singletons are reset before the app is initialized again, in that
     * order.
     */
    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    /** The list as the home tab's films menu or a category chip opens it. */
    private static VideoListActivity open(String typeName2) {
        // served() hardcodes type_id=1, so the expected lists always match this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("type_id", "1").putExtra("type_name", "电影");
        // With null, no type_name2 extra is added, so no class chip starts preselected.
        if (typeName2 != null) {
            intent.putExtra("type_name2", typeName2);
        }
        // setup() takes the activity through create, start and resume, so its first request is
        // already under way when this returns.
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    /** The names home/type_search answers for films with these filters ("key=value&..."). */
    private static List<String> served(String filters) {
        // Each expected request starts with type_id 1 and a limit of 12; the given filters,
        // including page, are appended after it.
        StringBuilder query = new StringBuilder("type_id=1&limit=12");
        for (String pair : filters.split("&")) {
            // The -1 limit keeps a trailing empty value, so "class=" gives ["class", ""] and sends
            // an empty class instead of failing on kv[1].
            String[] kv = pair.split("=", -1);
            // Values are UTF-8 URL-encoded because they are Chinese words such as 动作.
            query.append('&').append(kv[0]).append('=').append(URLEncoder.encode(kv[1], StandardCharsets.UTF_8));
        }
        // The TypeToken keeps the generic type, so data is parsed as VideoListData and not as a
        // raw map.
        ResponseBean<VideoListData> body = new Gson().fromJson(
                AppTestSupport.get("http://api.videoserver.example/v2/home/type_search?" + query),
                new TypeToken<ResponseBean<VideoListData>>() {
                }.getType());
        return names(body.data.getList());
    }

    private static List<String> names(List<VideoData> videos) {
        List<String> names = new ArrayList<>();
        for (VideoData v : videos) names.add(v.getVod_name());
        return names;
    }

    private static void showsSoon(VideoListActivity list, List<String> expected) {
        // Polls until the names match in order and count, because List.equals compares element by
        // element.
        waitFor(() -> names(list.mAdapter.getDataList()).equals(expected));
    }

    private static void chip(RecyclerView row, int position) {
        // The index is a laid-out child of the row, so the wait ensures that child exists before
        // it is clicked.
        waitFor(() -> row.getChildCount() > position);
        row.getChildAt(position).performClick();
    }

    /** Scrolls to the end and lets the list settle there, as a user's fling does. */
    private static void scrollToEnd(VideoListActivity list) {
        // Scrolls to the last item of the wrapping adapter, whose count may differ from mAdapter's
        // data size.
        list.lRecyclerView.scrollToPosition(list.lRecyclerViewAdapter.getItemCount() - 1);
        // The 100 ms idle lets the scroll's layout pass run before the idle state is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Reporting the idle scroll state is what makes the list check whether it reached the end
        // and ask for the next page.
        list.lRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void choosingAClassAndAnOrderShowsTheMatchingVideosAndLoadMorePages() {
        VideoListActivity list = open(null);
        showsSoon(list, served("page=1"));
        assertEquals("电影", list.tvTitle.getText().toString());

        // Chip 1 of the class row is 動作's neighbour in order after chip 0, which means all
        // classes; the next line confirms its name is 动作.
        chip(list.rv0, 1);
        assertEquals("动作", list.childList0.get(1).getName());
        showsSoon(list, served("class=动作&page=1"));
        list.tvOrder2.performClick();
        List<String> actionByScore = served("class=动作&order=3&page=1");
        // The sort must change the result; otherwise the next wait could pass on the class-only
        // list already shown.
        assertFalse(actionByScore.equals(served("class=动作&page=1")));
        showsSoon(list, actionByScore);

        // all classes again: 12 of the films, then the rest
        chip(list.rv0, 0);
        // After chip 0, class is sent empty while order 3 is kept; a full page of 12 means another
        // page can follow.
        List<String> pages = served("class=&order=3&page=1");
        assertEquals(12, pages.size());
        showsSoon(list, pages);
        List<String> rest = served("class=&order=3&page=2");
        assertFalse(rest.isEmpty());
        // The expected list is page 1 followed by page 2, since loading more appends to the
        // adapter.
        pages.addAll(rest);
        scrollToEnd(list);
        showsSoon(list, pages);
        // a short page ends paging
        scrollToEnd(list);
        // The 500 ms idle gives any further request time to happen; page staying at 2 shows that
        // no third page was asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, list.page);

        waitFor(() -> list.lRecyclerView.getChildCount() > 1);
        View tile = list.lRecyclerView.getChildAt(1);
        String name = ((TextView) tile.findViewById(R.id.tvItemVideoName)).getText().toString();
        tile.performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoInfoLeboActivity.class.getName(), video.getComponent().getClassName());
        // The tile's VideoData is found by its shown name rather than by child index, and its
        // vod_id is compared as a string extra.
        VideoData shown = list.mAdapter.getDataList().get(names(list.mAdapter.getDataList()).indexOf(name));
        assertEquals(String.valueOf(shown.getVod_id()), video.getStringExtra("vod_id"));
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgainByTheNextScroll() {
        VideoListActivity list = open(null);
        List<String> pages = served("page=1");
        showsSoon(list, pages);
        // After the retry, the list must hold page 1 followed by page 2, with nothing duplicated
        // or skipped.
        pages.addAll(served("page=2"));
        // the network drops while the next page is asked for
        AppTestSupport.offline(() -> {
            scrollToEnd(list);
            // Waits until the latest dialog has closed, so the failed request has finished before
            // the network comes back.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        // Back online, a second scroll to the end must ask for page 2 again.
        scrollToEnd(list);
        showsSoon(list, pages);
    }

    @Test
    public void eachSortButtonSendsItsOrder() {
        VideoListActivity list = open(null);
        showsSoon(list, served("page=1"));
        TextView[] buttons = {list.tvOrder3, list.tvOrder0, list.tvOrder1, list.tvOrder2};
        // Pairs by index with buttons: tvOrder3 sends 4, tvOrder0 sends 1, tvOrder1 sends 2 and
        // tvOrder2 sends 3.
        String[] orders = {"4", "1", "2", "3"};
        List<List<String>> answers = new ArrayList<>();
        for (String order : orders) answers.add(served("order=" + order + "&page=1"));
        // Four distinct answers ensure that each wait below can only pass if that button's own
        // order was sent.
        assertEquals(4, new HashSet<>(answers).size());
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            showsSoon(list, answers.get(i));
        }
    }

    @Test
    public void theAreaLanguageAndYearRowsFilterTogetherAndTheirFirstChipMeansAll() {
        VideoListActivity list = open(null);
        showsSoon(list, served("page=1"));
        chip(list.rv1, 1);
        showsSoon(list, served("area=大陆&page=1"));
        // Area 大陆 together with language 粤语 (chip 2 of rv2) matches no film, so the list must
        // empty rather than keep the earlier rows.
        chip(list.rv2, 2);
        showsSoon(list, served("area=大陆&lang=粤语&page=1"));
        assertTrue(list.mAdapter.getDataList().isEmpty());
        // Chip 0 of the area row sends an empty area while the language filter stays set.
        chip(list.rv1, 0);
        showsSoon(list, served("area=&lang=粤语&page=1"));
        chip(list.rv3, 4);
        assertEquals("2021", list.childList3.get(4).getName());
        showsSoon(list, served("area=&lang=粤语&year=2021&page=1"));
    }

    @Test
    public void aClassFromTheCategoryPageIsPreselectedAndSentAndTheSearchIconOpensSearch() {
        VideoListActivity list = open("喜剧");
        showsSoon(list, served("class=喜剧&page=1"));
        // Chip 0 (all) is unticked and chip 2, 喜剧, is ticked, because the type_name2 extra is
        // matched to a chip by name.
        assertFalse(list.childList0.get(0).isCheck());
        assertEquals("喜剧", list.childList0.get(2).getName());
        assertTrue(list.childList0.get(2).isCheck());

        list.findViewById(R.id.ivSearch).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
