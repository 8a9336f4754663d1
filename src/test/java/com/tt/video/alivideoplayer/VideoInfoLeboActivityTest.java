/*
 * Exercises VideoInfoLeboActivity against the local API. Each test opens the page for one vod_id
 * through open(), then drives the player, dialogs or side panels and checks what reached the
 * screen, the SQLite tables or the server. setUp resets singletons and initialises the app before
 * every test. advance() and click() move Robolectric's main-looper clock, while the waitFor helper
 * gates each step on a condition. Tests that need lifecycle steps keep the ActivityController that
 * open() returns. The asserted titles, episode counts, trial and drag limits come from the
 * server's reply for each id.
 */
package com.tt.video.alivideoplayer;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.db.SQLiteHelper;
import com.tt.video.db.bean.VideoCollectData;
import com.tt.video.db.bean.VideoHistoryData;
import com.tt.video.ui.me.activity.FeedBackRecodeActivity;
import com.tt.video.ui.me.activity.HistoryActivity;
import com.tt.video.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The video page against the local server, as a video tile opens it after the app's start, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class VideoInfoLeboActivityTest {

    /**
     * Media URLs are compared against this prefix plus a file name. As the asserts show, v matches
     * the opened vod_id and e the episode picked.
     */
    private static final String FILES = "http://api.videoserver.example/files/";

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    /**
     * Passes vod_id as a string extra and runs the page to resumed. It returns only once page.data
     * is set, so callers can read the details at once and drive the lifecycle themselves.
     */
    private ActivityController<VideoInfoLeboActivity> open(int vodId) {
        Intent intent = new Intent(BaseApplication.getInstance(), VideoInfoLeboActivity.class).putExtra("vod_id", String.valueOf(vodId));
        ActivityController<VideoInfoLeboActivity> controller = Robolectric.buildActivity(VideoInfoLeboActivity.class, intent).setup();
        VideoInfoLeboActivity page = controller.get();
        waitFor(() -> page.data != null);
        return controller;
    }

    /** Waits for the pre-roll picture, skips it and waits until the player plays. */
    private void skipAdAndPlay(VideoInfoLeboActivity page) {
        waitFor(() -> page.mVideoView.isAdBefore);
        page.mVideoView.getmControlView().linAdBeforeTime.performClick();
        waitFor(() -> page.mVideoView.mPlayerState == IPlayer.started);
    }

    /** Clicks a row once the window has laid the list out (a frame later). */
    private void click(RecyclerView rv, int position) {
        // Without this idle the rows are not laid out yet. findViewHolderForAdapterPosition could
        // then return null, and the click would throw a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Dialog dialog(VideoInfoLeboActivity page) {
        // page.dialog holds the dialog the page showed last, so the caller must trigger the dialog
        // first. The score test reads page.dialog again after submitting.
        waitFor(() -> page.dialog != null && page.dialog.isShowing());
        return page.dialog;
    }

    /**
     * Runs every message and timer that falls due in the span. This is how playback time passes in
     * these tests: five seconds give a position of at least 4000 ms further down.
     */
    private void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Opens the same database name the app writes to, so the tests read the history and favourite
     * rows the page stored.
     */
    private SQLiteHelper<Object> db() {
        return new SQLiteHelper<>(BaseApplication.getInstance(), "db_video_ys", null, 1);
    }

    /**
     * Only a latest toast with exactly this text satisfies the wait; an earlier toast with other
     * text does not.
     */
    private void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void watchAVideoPickAnEpisodeAndLeaveAHistoryRow() {
        // Video 5 has three episodes. The first one plays after the advert, as e=1 in the URL
        // shows.
        ActivityController<VideoInfoLeboActivity> controller = open(5);
        VideoInfoLeboActivity page = controller.get();
        assertEquals("长街灯火", page.tvVodName.getText().toString());
        assertEquals(3, page.rvHeadSelect.getAdapter().getItemCount());
        // the pre-roll advert shows its GIF
        waitFor(() -> page.mVideoView.getmControlView().ivAdBefore.getDrawable() instanceof GifDrawable);
        skipAdAndPlay(page);
        assertEquals(FILES + "video.m3u8?v=5&e=1", page.mVideoView.mUrl);
        // The vertical play button is selected while the player runs.
        assertTrue(page.mVideoView.getmControlView().ivPlayVer.isSelected());

        // Row 1 is the second episode. Its length is not known yet, so the bar's max below is
        // still 0.
        click(page.rvHeadSelect, 1);
        // a touch on the bar before the new episode's length is known (max 0) counts as no drag
        SeekBar bar = page.mVideoView.getmControlView().sbVer;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        assertEquals(0, bar.getMax());
        drag.onStartTrackingTouch(bar);
        drag.onStopTrackingTouch(bar);
        // Playback restarts on the e=2 URL. The position check after five seconds allows one
        // second of slack.
        waitFor(() -> page.mVideoView.mPlayerState == IPlayer.started && (FILES + "video.m3u8?v=5&e=2").equals(page.mVideoView.mUrl));
        advance(5);
        assertTrue(page.mVideoView.getCurrentPosition() >= 4000);

        // leaving stores the row that the watch history lists
        controller.pause();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(List.of("长街灯火"), AppTestSupport.texts(history.lRecyclerView, R.id.tvItemHistoryName));
        // The stored row has nid 2 for the second episode and the position at leaving. Percent is
        // progress over duration, compared to 1e-9; for example, 5000 ms of a 100000 ms episode
        // gives 0.05.
        List<Object> rows = db().getData_history(VideoHistoryData.class);
        assertEquals(1, rows.size());
        VideoHistoryData row = (VideoHistoryData) rows.get(0);
        assertEquals("长街灯火", row.getName());
        assertEquals("第2集", row.getRemarks());
        assertEquals(2, row.getNid());
        assertEquals(page.mVideoView.getCurrentPosition(), row.getProgress());
        assertEquals((double) row.getProgress() / page.mVideoView.getDuration(), Double.parseDouble(row.getPercent()), 1e-9);

        // the battery's level reaches the full-screen bar
        page.mVideoView.changeScreenMode(AliyunScreenMode.Full);
        // Robolectric delivers the broadcast through the main looper, hence the idle() before the
        // bar is read. Level 37 of scale 100 shows as progress 37.
        page.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(37, page.mVideoView.getmControlView().batteryView.progress);
        controller.stop().destroy();
    }

    @Test
    public void favouriteTogglesOnTheServerAndInTheCollectTable() {
        // Each click toggles is_collect on the server. The test waits on the page's copy of the
        // details, and the local collect table gains or loses the row in step.
        VideoInfoLeboActivity page = open(6).get();
        TextView collect = page.tvCollect;
        collect.performClick();
        waitFor(() -> page.data.getIs_collect() == 1);
        assertEquals("已收藏", collect.getText().toString());
        List<Object> rows = db().getData_collect(VideoCollectData.class);
        assertEquals(1, rows.size());
        assertEquals("青石巷", ((VideoCollectData) rows.get(0)).getName());

        collect.performClick();
        waitFor(() -> page.data.getIs_collect() == 0);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(db().getData_collect(VideoCollectData.class).isEmpty());
        // Fetching the details again shows the server's is_collect has gone back to 0 as well.
        assertTrue(AppTestSupport.get("http://api.example/v2/home/vod_details?vod_id=6").contains("\"is_collect\":0"));
    }

    @Test
    public void aCommentIsShownAndAnEmptyOneRefused() {
        VideoInfoLeboActivity page = open(7).get();
        // The wait shows commentAdapter can still be null right after open().
        waitFor(() -> page.commentAdapter != null);
        page.etComment.setText("第二集最好看");
        ((View) page.etComment.getParent()).findViewById(R.id.tvVideoInfoCommentSend).performClick();
        // The sent comment becomes the only row, and the input field is cleared after the send.
        waitFor(() -> page.commentAdapter.getItemCount() == 1);
        assertEquals("第二集最好看", page.commentAdapter.getDataList().get(0).getComment_content());
        assertEquals("", page.etComment.getText().toString());

        ((View) page.etComment.getParent()).findViewById(R.id.tvVideoInfoCommentSend).performClick();
        // A second click with the now-empty field is refused with a toast and adds no row.
        toast("请输入评论内容");
        assertEquals(1, page.commentAdapter.getItemCount());
    }

    @Test
    public void aDanmakuSentAtASecondComesBackAtThatSecond() {
        ActivityController<VideoInfoLeboActivity> controller = open(8);
        VideoInfoLeboActivity page = controller.get();
        // The danmaku is sent three seconds into playback, which is the second the reopened page
        // is asserted to receive it at.
        skipAdAndPlay(page);
        advance(3);
        page.mVideoView.getmControlView().relDanmaku.performClick();
        Dialog dialog = dialog(page);
        ((EditText) dialog.findViewById(R.id.etDialogDanmaku)).setText("前方高能");
        dialog.findViewById(R.id.tvDialogDanmakuSend).performClick();
        toast("发送成功");
        controller.pause().stop().destroy();

        // the page opened again goes on at second 3 and is sent that second's danmaku
        VideoInfoLeboActivity again = open(8).get();
        // This time there is no skipAdAndPlay; the test only waits for the danmaku view to gain a
        // child and reads the first one.
        waitFor(() -> again.mVideoView.mDanmakuView.getChildCount() > 0);
        assertEquals("前方高能", ((TextView) again.mVideoView.mDanmakuView.getChildAt(0)).getText().toString());
    }

    @Test
    public void theScoreIsSent() {
        // The score button sits two parents above the comment field, hence the double getParent().
        VideoInfoLeboActivity page = open(9).get();
        ((View) page.etComment.getParent().getParent()).findViewById(R.id.tvVideoInfoScore).performClick();
        Dialog dialog = dialog(page);
        ((RatingBar) dialog.findViewById(R.id.rbDialogScore)).setRating(5);
        dialog.findViewById(R.id.tvDialogScoreSubmit).performClick();
        toast("评分成功");
        // A successful submit closes the dialog, which page.dialog still refers to.
        assertFalse(page.dialog.isShowing());
        // one vote of 10 beside the data's 7.1 weighing as ten
        assertTrue(AppTestSupport.get("http://api.example/v2/home/vod_details?vod_id=9").contains("\"vod_score\":\"7.4\""));
    }

    @Test
    public void aProblemReportWithReasonsOnlyIsStored() {
        // Only a reason from the list is picked and the text field is left empty, yet the report
        // is accepted.
        VideoInfoLeboActivity page = open(10).get();
        ((View) page.etComment.getParent().getParent()).findViewById(R.id.tvVideoInfoQusetion).performClick();
        Dialog dialog = dialog(page);
        click(dialog.findViewById(R.id.rvDialogQusetion), 1);
        dialog.findViewById(R.id.tvDialogQusetionSubmit).performClick();
        toast("提交成功，感谢您的反馈");
        // A fresh FeedBackRecodeActivity lists exactly one report, titled with the reason picked
        // at row 1.
        FeedBackRecodeActivity list = Robolectric.buildActivity(FeedBackRecodeActivity.class).setup().get();
        assertEquals(List.of("播放卡顿"), AppTestSupport.texts(list.lRecyclerView, R.id.tvItemTitle));
    }

    @Test
    public void aParsedSourcePlaysItsLinkAndAFailedParseShowsTheMessage() {
        // Video 12's source goes through the parse address in the app config, and the link it
        // resolves to is the mp4 file.
        VideoInfoLeboActivity page = open(12).get();
        skipAdAndPlay(page);
        assertEquals(FILES + "video.mp4?v=12&e=1", page.mVideoView.mUrl);

        // Rewriting parse?url= to parse?url=gone_ makes the next page ask the parser for an
        // address it rejects. saveAppConfig stores the change before that page opens, and the
        // toast echoes the address sent.
        String config = AppTestSupport.get("http://api.example/v2/home/app_config").replace("parse?url=", "parse?url=gone_");
        BaseApplication.getInstance().saveAppConfig(config);
        VideoInfoLeboActivity failed = open(12).get();
        toast("解析失败：未知的地址 gone_qq_vid_12_1");
        assertEquals(null, failed.playUrl);
    }

    @Test
    public void theTrialAndTheSeekLimitHoldAsTheDetailsSetThem() {
        VideoInfoLeboActivity page = open(2).get();
        ControlView controls = page.mVideoView.getmControlView();
        assertEquals(View.VISIBLE, controls.linTryseeVer.getVisibility());
        assertEquals("试看6分钟，观看完整版请", controls.tvTryseeTimeVer.getText().toString());
        skipAdAndPlay(page);
        advance(1);
        SeekBar bar = controls.sbVer;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The bar's max is in the same units as getCurrentPosition, as the equality checks below
        // show, so fractions of it are positions.
        int duration = bar.getMax();

        // half the video forward is past drag_rates 30: refused, the cover shows, the player waits
        drag.onStartTrackingTouch(bar);
        bar.setProgress(duration / 2);
        drag.onStopTrackingTouch(bar);
        assertEquals(View.VISIBLE, page.flBlack.getVisibility());
        assertEquals(IPlayer.paused, page.mVideoView.mPlayerState);
        // The refused seek leaves the position at the 1000 ms played during advance(1).
        assertEquals(1000, page.mVideoView.getCurrentPosition());

        // a fifth is allowed, which is past the six minutes of trial: playback ends there
        page.flBlack.performClick();
        drag.onStartTrackingTouch(bar);
        // duration / 5 is 20%, within the limit of 30%.
        bar.setProgress(duration / 5);
        drag.onStopTrackingTouch(bar);
        // The position equals the target exactly, so playback stopped at the seek point instead of
        // running on.
        assertEquals(duration / 5, page.mVideoView.getCurrentPosition());
        assertEquals(View.VISIBLE, controls.relTrysee.getVisibility());
        assertEquals(IPlayer.paused, page.mVideoView.mPlayerState);
        // Play is refused once the trial is over.
        controls.ivPlayVer.performClick();
        assertNotEquals(IPlayer.started, page.mVideoView.mPlayerState);

        // with the config's is_black the seek is free
        SpUtils.getInstance().put("isBlack", 1);
        drag.onStartTrackingTouch(bar);
        bar.setProgress(duration * 4 / 5);
        drag.onStopTrackingTouch(bar);
        assertEquals(duration * 4 / 5, page.mVideoView.getCurrentPosition());
    }

    @Test
    public void aTrialVideoIsNotCachedAndItsCastStopsAtTheTrial() {
        // Caching is refused for a trial video: the cache panel stays hidden and no download task
        // is queued.
        VideoInfoLeboActivity page = open(2).get();
        skipAdAndPlay(page);
        page.etComment.getRootView().findViewById(R.id.tvVideoInfoCache).performClick();
        toast("试看影片不支持缓存");
        assertEquals(View.GONE, page.linCache.getVisibility());
        assertTrue(BaseApplication.getInstance().taskList.isEmpty());

        ControlView controls = page.mVideoView.getmControlView();
        // ivToup opens the device list. The wait below expects exactly one device there, which is
        // clicked to cast.
        controls.ivToup.performClick();
        waitFor(() -> page.deviceAdapter.getItemCount() == 1);
        click(page.rvDevices, 0);
        waitFor(() -> page.isToupPlay);
        // The cast carries the same playUrl the page itself plays.
        assertEquals(page.playUrl, LelinkSourceSDK.getInstance().getPlayingUrl());
        SeekBar bar = controls.getSeekToup();
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();

        // half the video forward on the cast bar is past drag_rates 30: refused, the TV stays where it is
        long before = page.mVideoView.getCurrentPosition();
        bar.setProgress(bar.getMax() / 2);
        drag.onStopTrackingTouch(bar);
        advance(1);
        assertEquals(View.VISIBLE, page.flBlack.getVisibility());
        assertEquals(before, page.mVideoView.getCurrentPosition());
        // isToup stays true, so the refused seek does not end the cast.
        assertTrue(page.isToup);

        // a fifth is allowed, which is past the six minutes of trial: the cast ends there
        page.flBlack.performClick();
        bar.setProgress(bar.getMax() / 5);
        drag.onStopTrackingTouch(bar);
        // Passing the trial ends the cast: the SDK reports no playing URL, and the local player is
        // paused under the trial banner.
        waitFor(() -> !page.isToup);
        assertNull(LelinkSourceSDK.getInstance().getPlayingUrl());
        assertEquals(View.VISIBLE, controls.relTrysee.getVisibility());
        assertEquals(IPlayer.paused, page.mVideoView.mPlayerState);
    }
}
