/*
 * Exercises the search screen and the screens it starts against the local test server. It covers
 * suggestions while typing, saved history, the results list, each row's episode shortcuts and the
 * full episode picker. The served helper asks the server directly with a path, limit and
 * URL-encoded keyword, so the expected lists come from the same data the screens display. Most
 * tests grant the phone-and-location group first, because without it a search shows an explainer
 * dialog instead of starting results. The tests read rows by child index, and the tall screen
 * qualifier is set for that.
 */
package com.tt.video.ui.search;

import static com.tt.video.AppTestSupport.texts;
import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.alivideoplayer.VideoInfoLeboActivity;
import com.tt.video.bean.SearchData;
import com.tt.video.bean.SearchListData;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Search: suggestions, history, results with episode shortcuts and the episode picker, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h2400dp")
public class SearchTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    private static void grantPhoneAndLocation() {
        // Grants the whole group on the application's shadow before the screen opens, so a search
        // goes straight to the results screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.PERMISSION_PHONE_LOCATION);
    }

    private static SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static SearchResultActivity openResults(Intent intent) {
        // The intent's target is checked before the results screen is built from it, so a wrong
        // intent fails here rather than later.
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static List<SearchData> served(String path, String keyword, int limit) {
        // Parses the raw server reply with Gson into the response wrapper used by the beans; the
        // keyword is URL-encoded as UTF-8, so a keyword such as 城 is sent as percent escapes.
        ResponseBean<SearchListData> body = new Gson().fromJson(AppTestSupport.get("http://api.videoserver.example/v2/" + path
                        + "?limit=" + limit + "&keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8)),
                new TypeToken<ResponseBean<SearchListData>>() {
                }.getType());
        return body.data.getList();
    }

    private static List<String> names(List<SearchData> list) {
        List<String> names = new ArrayList<>();
        for (SearchData data : list) names.add(data.getVod_name());
        return names;
    }

    private static Intent next(Activity activity) {
        // Takes the next started intent from the shadow's queue and returns null when nothing was
        // started; each call consumes one intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertVideo(Intent video, int type, String vodId, int nid) {
        assertEquals(VideoInfoLeboActivity.class.getName(), video.getComponent().getClassName());
        // The -1 defaults make a missing type or nid extra fail, instead of reading as 0.
        assertEquals(type, video.getIntExtra("type", -1));
        assertEquals(vodId, video.getStringExtra("vod_id"));
        assertEquals(nid, video.getIntExtra("nid", -1));
    }

    @Test
    public void aKeywordShowsSuggestionsAndSearchingSavesItAndShowsTheResults() {
        grantPhoneAndLocation();
        SearchActivity search = openSearch();
        // An empty box refuses to search: it shows a toast, starts no screen and saves nothing to
        // history.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜素关键字", ShadowToast.getTextOfLatestToast());
        assertNull(next(search));
        assertTrue(SpUtils.getSearchHistory().isEmpty());

        search.etSearch.setText("城");
        // Typing triggers the suggestion request; once the result panel is visible, its rows must
        // match the server's first 20 names in order, and the recommendations panel is hidden.
        List<String> suggested = names(served("home/sousuo", "城", 20));
        assertTrue(suggested.size() > 1);
        waitFor(() -> search.linResult.getVisibility() == View.VISIBLE);
        assertEquals(suggested, texts(search.lRecyclerView, R.id.tvItemName));
        assertEquals(View.GONE, search.linRecommend.getVisibility());

        // Submitting stores the keyword in saved history and in the history adapter, and starts
        // results with it as the keyword extra.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("城"), SpUtils.getSearchHistory());
        assertEquals(List.of("城"), search.historyAdapter.getDataList());
        Intent result = next(search);
        assertEquals("城", result.getStringExtra("keyword"));

        SearchResultActivity results = openResults(result);
        assertEquals("城", results.tvTitle.getText().toString());
        // The results list uses a limit of 12; once the adapter count matches, the names must
        // appear in served order.
        List<String> found = names(served("home/search", "城", 12));
        waitFor(() -> results.mAdapter.getItemCount() == found.size());
        assertEquals(found, texts(results.lRecyclerView, R.id.tvItemSearchName));
    }

    @Test
    public void aSuggestionOrAHistoryChipOpensItsResultsAndClearingAsksFirst() {
        grantPhoneAndLocation();
        // History saved before the screen opens shows as one chip, and tapping it starts results
        // for that keyword.
        SpUtils.saveSearchHistory("星");
        SearchActivity search = openSearch();
        waitFor(() -> search.rvHistory.getChildCount() == 1);
        search.rvHistory.getChildAt(0).findViewById(R.id.tvItemSearchHistory).performClick();
        assertEquals("星", next(search).getStringExtra("keyword"));

        search.etSearch.setText("城");
        waitFor(() -> search.lRecyclerView.getChildCount() > 1);
        String second = ((TextView) search.lRecyclerView.getChildAt(1).findViewById(R.id.tvItemName)).getText().toString();
        // Clicking the second suggestion searches for its text and puts it ahead of the older
        // entry, so the newest search comes first in history.
        search.lRecyclerView.getChildAt(1).performClick();
        assertEquals(second, next(search).getStringExtra("keyword"));
        assertEquals(List.of(second, "星"), SpUtils.getSearchHistory());

        search.findViewById(R.id.tvSearchClearHistory).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leaves both entries in place; only the positive button below empties
        // history and hides the history panel.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !confirm.isShowing());
        assertEquals(2, SpUtils.getSearchHistory().size());
        search.findViewById(R.id.tvSearchClearHistory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> SpUtils.getSearchHistory().isEmpty());
        assertEquals(View.GONE, search.linHistory.getVisibility());
    }

    @Test
    public void spacesPassTheBoxButTheServerRefusesThemAndNoResultsShow() {
        grantPhoneAndLocation();
        SearchActivity search = openSearch();
        // Two spaces count as input: the box still starts a search, but after the loading dialog
        // closes the results list is empty and the empty view shows.
        search.etSearch.setText("  ");
        assertEquals("取消", search.tvCancel.getText().toString());
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = openResults(next(search));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(0, results.mAdapter.getItemCount());
        assertEquals(View.VISIBLE, results.mEmptyView.getVisibility());
    }

    @Test
    public void withoutPhoneAndLocationTheExplainerComesFirst() {
        SearchActivity search = openSearch();
        search.etSearch.setText("城");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Without the group the search starts nothing and shows an explainer; confirming it
        // requests every permission in the group, and the results screen starts only after a
        // result under code 17 reports them granted.
        assertNull(next(search));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogConfirm).performClick();
        assertEquals(BaseActivity.PERMISSION_PHONE_LOCATION.length, shadowOf(search).getLastRequestedPermission().requestedPermissions.length);
        grantPhoneAndLocation();
        search.onRequestPermissionsResult(17, BaseActivity.PERMISSION_PHONE_LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("城", next(search).getStringExtra("keyword"));
    }

    @Test
    public void theSearchAdvertShowsItsPictureAndOpensItsLink() {
        SearchActivity search = openSearch();
        waitFor(() -> search.flAd1.getVisibility() == View.VISIBLE);
        // A browser is registered for the advert's link so the click can resolve; the click then
        // starts a chooser that wraps an intent whose data is that link.
        AppTestSupport.installBrowser(search, search.link);
        search.ivAd.performClick();
        Intent chooser = next(search);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(search.link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void theEpisodeShortcutsOpenTheirEpisodeAndTheEllipsisOpensThePicker() {
        List<SearchData> served = served("home/search", "小", 12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "小");
        SearchResultActivity results = openResults(intent);
        waitFor(() -> results.lRecyclerView.getChildCount() == served.size());
        View film = null, few = null, many = null;
        // Rows are sorted by their served data: type 1 is a film, and the rest split on whether
        // the first play list has more than six episodes; when several rows match, the last one of
        // each kind is kept.
        for (int i = 0; i < served.size(); i++) {
            View row = results.lRecyclerView.getChildAt(i);
            int episodes = served.get(i).getVod_play_list().get(0).getUrls().size();
            if (served.get(i).getType_id() == 1) film = row;
            else if (episodes > 6) many = row;
            else few = row;
        }
        // A film row hides the episode shortcuts entirely.
        assertEquals(View.GONE, film.findViewById(R.id.rvItemSearchUrls).getVisibility());

        SearchData fewData = served.get(results.lRecyclerView.indexOfChild(few));
        RecyclerView fewCells = few.findViewById(R.id.rvItemSearchUrls);
        // A two-episode row shows both numbers; clicking cell index 1 opens episode 2, with type 1
        // and nid set to the episode number.
        assertEquals(List.of("1", "2"), texts(fewCells, R.id.tvItemSearchUrls));
        fewCells.getChildAt(1).performClick();
        assertVideo(next(results), 1, String.valueOf(fewData.getVod_id()), 2);

        String manyId = String.valueOf(served.get(results.lRecyclerView.indexOfChild(many)).getVod_id());
        RecyclerView manyCells = many.findViewById(R.id.rvItemSearchUrls);
        // More than six episodes show the first two, an ellipsis and the last three; with eight
        // that is 1, 2, ..., 6, 7, 8, so cell index 4 maps to episode 7.
        assertEquals(List.of("1", "2", "...", "6", "7", "8"), texts(manyCells, R.id.tvItemSearchUrls));
        manyCells.getChildAt(4).performClick();
        assertVideo(next(results), 1, manyId, 7);
        // The play button opens the same video with type 0 and nid 0, while download only shows a
        // toast.
        many.findViewById(R.id.tvItemSearchPlay).performClick();
        assertVideo(next(results), 0, manyId, 0);
        many.findViewById(R.id.tvItemSearchDownload).performClick();
        assertEquals("暂未开发", ShadowToast.getTextOfLatestToast());

        // The ellipsis at cell index 2 opens the picker, which lists all eight episodes; its cell
        // at index 4 opens episode 5.
        manyCells.getChildAt(2).performClick();
        Intent all = next(results);
        assertEquals(SearchSelectActivity.class.getName(), all.getComponent().getClassName());
        SearchSelectActivity picker = Robolectric.buildActivity(SearchSelectActivity.class, all).setup().get();
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8"), texts(picker.lRecyclerView, R.id.tvItemSearchUrls));
        picker.lRecyclerView.getChildAt(4).performClick();
        assertVideo(next(picker), 1, manyId, 5);
    }
}
