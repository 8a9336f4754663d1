/*
 * Robolectric tests that start MainActivity against a local server and check the home tab's
 * recommend page and one category page against the same JSON the app loads. Each test reads the
 * expected data itself through AppTestSupport.get and the `served` helpers, then waits for the
 * fragments' adapters to hold that many items. Clicks on tiles, menus, banner slides and chips are
 * checked through the next Intent taken from the activity's shadow, with assertList and
 * assertVideo checking the target screen and its extras. The tall screen qualifier gives the lists
 * room to lay out several rows at once, which `rows` depends on.
 */
package com.tt.video.ui.home;

import static com.tt.video.AppTestSupport.texts;
import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.video.AppTestSupport;
import com.tt.video.MainActivity;
import com.tt.video.R;
import com.tt.video.base.ViewHolder;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.bean.TjVodData;
import com.tt.video.bean.TopTypeData;
import com.tt.video.bean.VideoData;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.ui.HomeFragment;
import com.tt.video.ui.search.SearchActivity;
import com.tt.video.ui.video.adapter.VideoTypeAdapter;
import com.tt.video.ui.video.activity.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home tab: category tabs, the recommend page and a category page, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h2400dp")
public class HomeTabTest {

    /**
     * Set fresh in setUp for every test; `home` is the activity's first tab and `recommend` is
     * that tab's first page.
     */
    private MainActivity main;
    private HomeFragment home;
    private RecommendFragment recommend;

    @Before
    public void setUp() {
        // Singletons are reset before the app is initialised, so each test builds its activity on
        // fresh app state.
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.fragments[0];
        // The home fragment has to hold more than one page before page 0 is read; the cast fails
        // if page 0 is not a RecommendFragment.
        waitFor(() -> home.fragmentList.size() > 1);
        recommend = (RecommendFragment) home.fragmentList.get(0);
    }

    /**
     * Fetches a path under the server's v2 base, parses the ResponseBean wrapper with the given
     * TypeToken so the generic data type survives, and returns only its `data`; a body Gson cannot
     * parse makes the test fail here.
     */
    private static <T> T served(String path, TypeToken<ResponseBean<T>> type) {
        ResponseBean<T> body = new Gson().fromJson(AppTestSupport.get("http://api.videoserver.example/v2/" + path), type.getType());
        return body.data;
    }

    /**
     * The anonymous TypeToken subclass captures ResponseBean<TjVodData> as a full generic type,
     * which a plain class literal could not express.
     */
    private static TjVodData servedRows(String path) {
        return served(path, new TypeToken<ResponseBean<TjVodData>>() {
        });
    }

    /** The first {@code count} row views the list shows under its header, once laid out. */
    private static List<View> rows(RecyclerView list, int count) {
        // Rebuilt from scratch on every poll, so no view is counted twice. Position 0 (the header)
        // and detached children (position -1) are skipped. It may return more than `count` views:
        // with a header and rows 1 to 4 attached and a count of 2, all four rows come back.
        List<View> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAdapterPosition(list.getChildAt(i)) > 0) rows.add(list.getChildAt(i));
            }
            return rows.size() >= count;
        });
        return rows;
    }

    /**
     * Keeps the videos' order, so comparing it with the texts a list shows also checks their
     * order.
     */
    private static List<String> names(List<VideoData> videos) {
        List<String> names = new ArrayList<>();
        for (VideoData v : videos) names.add(v.getVod_name());
        return names;
    }

    /**
     * Each call removes the Intent it returns, so the checks have to take Intents in the same
     * order as the clicks. When nothing was started it returns null and the caller's getComponent
     * throws.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A null `typeName2` asserts that no class was preselected in the list screen.
     */
    private void assertList(Intent list, String typeId, String typeName, String typeName2) {
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(typeId, list.getStringExtra("type_id"));
        assertEquals(typeName, list.getStringExtra("type_name"));
        assertEquals(typeName2, list.getStringExtra("type_name2"));
    }

    private void assertVideo(Intent video, int vodId) {
        assertEquals(VideoInfoLeboActivity.class.getName(), video.getComponent().getClassName());
        // The video id travels as a string extra, hence the String.valueOf before comparing.
        assertEquals(String.valueOf(vodId), video.getStringExtra("vod_id"));
    }

    @Test
    public void theRecommendPageShowsTheServersRowsAndATileOpensItsVideo() {
        List<String> tabs = new ArrayList<>();
        // The first tab is always the fixed recommend tab, and the server's top types follow it in
        // server order.
        tabs.add("推荐");
        for (TopTypeData.ListBean type : served("type/top_type", new TypeToken<ResponseBean<TopTypeData>>() {
        }).getList()) {
            tabs.add(type.getType_name());
        }
        TjVodData served = servedRows("type/tj_vod");
        // Waits until there is one row per type_vod entry before anything is compared.
        waitFor(() -> recommend.mAdapter.getItemCount() == served.getType_vod().size());

        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(tabs.get(i), home.tabLayout.getTabAt(i).getText().toString());
        }
        // The first row after the header, which maps to type_vod index 0.
        View row = rows(recommend.lRecyclerView, 1).get(0);
        TjVodData.TypeVodBean first = served.getType_vod().get(0);
        assertEquals(first.getType_name(), ((TextView) row.findViewById(R.id.tvItemVideoTypeName)).getText().toString());
        RecyclerView tiles = row.findViewById(R.id.recyclerView);
        assertEquals(names(first.getVod()), texts(tiles, R.id.tvItemVideoName));

        // The second tile (index 1) is clicked so that a click wired to the first video only would
        // fail.
        tiles.getChildAt(1).performClick();
        assertVideo(next(), first.getVod().get(1).getVod_id());
    }

    @Test
    public void theHeaderShowsTheBannerAndTheGuessRowAndItsMenusAndTheSearchBoxOpenTheirPages() {
        TjVodData served = servedRows("type/tj_vod");
        waitFor(() -> recommend.videoHorAdapter.getItemCount() > 0);
        assertEquals(names(served.getCai()), texts(recommend.rvCai, R.id.tvItemVideoHorName));
        // a video with none of the six tags shows no tag icon
        for (int i = 0; i < served.getCai().size(); i++) {
            ImageView tag = recommend.rvCai.getChildAt(i).findViewById(R.id.ivItemVideoHorTag);
            // Each tile's tag icon has to be empty exactly when the video's tag is empty, and
            // drawn otherwise.
            assertEquals(served.getCai().get(i).getTag().isEmpty(), tag.getDrawable() == null);
        }
        recommend.rvCai.getChildAt(0).performClick();
        assertVideo(next(), served.getCai().get(0).getVod_id());

        // the banner keeps the server's video slides and its advert (class 1) and starts at the first
        assertEquals(served.getLoop().size(), recommend.bannerList.size());
        // The slide on screen is the pager child whose left edge equals the pager's scroll offset;
        // only that one is clicked.
        for (int i = 0; i < recommend.banner.viewPager.getChildCount(); i++) {
            View page = recommend.banner.viewPager.getChildAt(i);
            if (page.getLeft() == recommend.banner.viewPager.getScrollX()) page.performClick();
        }
        assertVideo(next(), served.getLoop().get(0).getVod_id());

        int[] menus = {R.id.linRecommedMenu0, R.id.linRecommedMenu1, R.id.linRecommedMenu2, R.id.linRecommedMenu3};
        // Paired by index with `menus`: each menu must open the list screen with this type id and
        // name and no class.
        String[][] lists = {{"1", "电影"}, {"2", "连续剧"}, {"13", "综艺"}, {"4", "动漫"}};
        for (int i = 0; i < menus.length; i++) {
            recommend.headView.findViewById(menus[i]).performClick();
            assertList(next(), lists[i][0], lists[i][1], null);
        }
        home.tvSearch.performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        // Menu 4 opens no screen and switches the main activity to tab 2; tab 0 is selected again
        // before menu 5, which has to switch to tab 3.
        recommend.linMenu4.performClick();
        assertEquals(2, main.current);
        main.linMain0.performClick();
        recommend.linMenu5.performClick();
        assertEquals(3, main.current);
    }

    @Test
    public void aRowsMoreOpensItsListAndTheAdvertRowOpensItsLink() {
        TjVodData served = servedRows("type/tj_vod");
        waitFor(() -> recommend.mAdapter.getItemCount() == served.getType_vod().size());
        // Two rows: index 0 is a normal category row and index 1 is the server's advert row.
        List<View> rows = rows(recommend.lRecyclerView, 2);

        rows.get(0).findViewById(R.id.tvItemVideoTypeMore).performClick();
        TjVodData.TypeVodBean first = served.getType_vod().get(0);
        assertList(next(), String.valueOf(first.getType_id()), first.getType_name(), null);

        // the server's second row is an advert row (type_id -1) whose picture advert shows instead of tiles
        VideoData advert = served.getType_vod().get(1).getVod().get(0);
        assertEquals(-1, served.getType_vod().get(1).getType_id());
        View advertRow = rows.get(1);
        assertEquals(View.GONE, advertRow.findViewById(R.id.linItemVideo).getVisibility());
        assertEquals(View.VISIBLE, advertRow.findViewById(R.id.ivItemVideoAd).getVisibility());
        // A browser for the link is set up first; the click is then expected to start a chooser
        // whose wrapped Intent carries the advert link as its data.
        AppTestSupport.installBrowser(main, advert.getAdvert_link());
        advertRow.findViewById(R.id.ivItemVideoAd).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(advert.getAdvert_link(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    private static void bind(VideoTypeAdapter adapter, ViewHolder holder, String row) {
        // Binds straight through the adapter with a one-item list at position 0, so `holder`
        // behaves like a recycled holder that RecyclerView rebinds.
        adapter.setDataList(List.of(new Gson().fromJson(row, TjVodData.TypeVodBean.class)));
        adapter.onBindViewHolder(holder, 0);
    }

    @Test
    public void aRecycledAdvertRowShowsOnlyItsOwnAdvert() {
        // Gson's fromJson accepts these relaxed strings with unquoted keys and single quotes.
        // Classes 3, 2 and 1 stand for the feed, frame and picture adverts these tests use.
        String feed = "{type_id:-1,vod:[{advert_class:3,advert_appid:'feed'}]}";
        String frame = "{type_id:-1,vod:[{advert_class:2,advert_appid:'frame'}]}";
        String picture = "{type_id:-1,vod:[{advert_class:1,advert_pic:'http://api.videoserver.example/files/advert.png'}]}";
        VideoTypeAdapter adapter = new VideoTypeAdapter(main);
        // One holder is reused for every bind, as happens when RecyclerView recycles it.
        ViewHolder holder = adapter.onCreateViewHolder(recommend.lRecyclerView, 0);
        // the feed advert's answer comes after the row's holder was bound to a picture advert
        bind(adapter, holder, feed);
        bind(adapter, holder, picture);
        // Running the main looper's posted work lets anything the feed bind scheduled arrive after
        // the picture bind, which is the order this check needs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, holder.getView(R.id.ivItemVideoAd).getVisibility());
        // a holder that showed an advert frame, bound to a picture advert
        bind(adapter, holder, frame);
        bind(adapter, holder, picture);
        // The frame left over from the earlier bind has to be hidden again once a picture advert
        // is bound.
        assertEquals(View.GONE, holder.getView(R.id.flItemVideoAd1).getVisibility());
    }

    @Test
    public void aCategoryTabShowsItsRowsAndChipsAndOpensTheListWithItsClass() {
        TjVodData served = servedRows("type/type_tj_vod?type_id=1");
        // The category tabs come from the network, so selecting tab 1 has to wait until they
        // exist.
        waitFor(() -> home.tabLayout.getTabCount() > 1);
        home.tabLayout.getTabAt(1).select();
        // The page behind tab 1 has to be a MovieFragment, or the cast fails; its rows come from
        // type_tj_vod with type_id 1.
        MovieFragment movies = (MovieFragment) home.fragmentList.get(1);
        waitFor(() -> movies.mAdapter.getItemCount() == served.getType_vod().size());

        assertEquals(View.VISIBLE, movies.banner.getVisibility());
        List<View> rows = rows(movies.lRecyclerView, 3);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(served.getType_vod().get(i).getType_name(),
                    ((TextView) rows.get(i).findViewById(R.id.tvItemVideoTypeName)).getText().toString());
        }
        // The chips are the `extend` list of the home fragment's entry at index 1, the same index
        // as the selected tab.
        assertEquals(home.dataList.get(1).getExtend(), texts(movies.recyclerView, R.id.tvItemExtend));

        // the first chip and the first row open the whole type; the others also preselect their class
        movies.recyclerView.getChildAt(0).performClick();
        // Chip 0 sends "全部" with no class; chip 1 sends its own name both as type_name and as
        // type_name2.
        assertList(next(), "1", "全部", null);
        movies.recyclerView.getChildAt(1).performClick();
        assertList(next(), "1", "动作", "动作");
        rows.get(0).findViewById(R.id.tvItemVideoTypeMore).performClick();
        assertList(next(), "1", "电影", null);
        // A row after the first sends the type name "电影" and its own row name as type_name2.
        String second = served.getType_vod().get(2).getType_name();
        rows.get(2).findViewById(R.id.tvItemVideoTypeMore).performClick();
        assertList(next(), "1", "电影", second);

        RecyclerView tiles = rows.get(0).findViewById(R.id.recyclerView);
        tiles.getChildAt(0).performClick();
        // The first tile of the first row opens the first video of type_vod index 0.
        assertVideo(next(), served.getType_vod().get(0).getVod().get(0).getVod_id());
    }
}
