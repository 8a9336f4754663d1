/*
 * Robolectric tests of the feedback screens: the form with its type, text and picked images, the
 * list of this device's feedback, and a conversation with its replies. Images are files copied
 * from the local server into app storage and returned to the screen as a picked ClipData. The
 * screen's storage permission request is answered by hand. Some tests create feedback directly on
 * the server through `sent` and then open the conversation screen with `thread`. Server-stored
 * images are compared with the local files byte for byte.
 */
package com.tt.video.ui.me.activity;

import static com.tt.video.AppTestSupport.waitFor;
import static com.tt.video.ui.MeTab.confirm;
import static com.tt.video.ui.MeTab.tap;
import static com.tt.video.ui.MeTab.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.tt.video.AppTestSupport;
import com.tt.video.R;
import com.tt.video.base.BaseApplication;
import com.tt.video.ui.ImgBigActivity;
import com.tt.video.ui.MeTab;
import com.tt.video.utils.SystemUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Feedback: a message with images sent, my feedback list, the conversation with its replies. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Order matters: assertArrayEquals compares it with the permissions the screen requested.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    static byte[] bytes(String url) {
        // Reads the whole body. Any failure turns into an AssertionError naming the URL, so a
        // missing file fails the test instead of erroring out of it.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
    }

    /** Images on the device, as the picker hands them back (file: Uris). */
    static List<File> pictures(String... names) throws Exception {
        List<File> files = new ArrayList<>();
        // Files go into the app's external files dir under Pictures; mkdirs has no effect if the
        // dir is already there, and a file with the same name is overwritten.
        File dir = new File(BaseApplication.getInstance().getExternalFilesDir(null), "Pictures");
        dir.mkdirs();
        for (String name : names) {
            File file = new File(dir, name);
            Files.write(file.toPath(), bytes("http://api.videoserver.example/files/" + name));
            files.add(file);
        }
        return files;
    }

    /** Answers the picker the screen opened with these images. */
    static void pick(Activity screen, List<File> files) {
        // Takes, and so removes, the last activity started for a result, which has to be a
        // GET_CONTENT picker. An empty `files` throws at get(0).
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The first Uri creates the ClipData and the remaining files are added as further items,
        // so several images come back in one result, as from a multi-select picker.
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files.get(0)));
        for (int i = 1; i < files.size(); i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files.get(i))));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    /** The add tile of the picked-image row: the first tap explains, the system asks, the user allows. */
    static void addImagesAllowingStorage(FeedBackActivity feedback) {
        // The add tile always sits right after the picked images, at index ablumList.size(): index
        // 0 when none are picked.
        tap(feedback.rvFb.getChildAt(feedback.ablumList.size()).findViewById(R.id.child_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogConfirm));
        assertArrayEquals(STORAGE, shadowOf(feedback).getLastRequestedPermission().requestedPermissions);
        // The permission is granted in the shadow application before the result is delivered, so a
        // check inside the callback sees it granted. The grant results of 0 mean
        // PERMISSION_GRANTED, and request code 0 is passed.
        shadowOf((Application) BaseApplication.getInstance()).grantPermissions(STORAGE);
        feedback.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
    }

    @Test
    public void textAndTwoImagesReachTheServerAndShowInMyFeedbackList() throws Exception {
        // Kept so the feedback screen can be opened a second time from the same tab after the
        // first one finishes.
        MeTab tab = MeTab.open();
        FeedBackActivity feedback = tab.open(R.id.tvFeedBack, FeedBackActivity.class).get();
        assertEquals("留言反馈", feedback.tvTitle.getText().toString());
        tap(feedback.tvType1);
        feedback.etCnt.setText("第三集播放到一半就卡住");
        feedback.etPhone.setText("13800000000");
        addImagesAllowingStorage(feedback);
        List<File> images = pictures("poster1.png", "poster2.png");
        pick(feedback, images);
        waitFor(() -> feedback.ablumList.size() == 2);
        // Three children: the two picked images plus the add tile.
        assertEquals(3, feedback.rvFb.getChildCount());
        tap(feedback.findViewById(R.id.tvFb));
        // The screen finishes only after the server accepted the submission, which is why the
        // success toast is read after this wait.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        FeedBackActivity again = tab.open(R.id.tvFeedBack, FeedBackActivity.class).get();
        tap(again.findViewById(R.id.tvRecode));
        FeedBackRecodeActivity list = MeTab.start(shadowOf(again).getNextStartedActivity(), FeedBackRecodeActivity.class).get();
        waitFor(() -> list.lRecyclerView.getChildCount() == 1);
        // The title shown is the type chosen with tvType1 when the feedback was sent.
        assertEquals(List.of("播放卡顿"), shown(list.lRecyclerView, R.id.tvItemTitle));
        assertEquals(List.of("第三集播放到一半就卡住"), shown(list.lRecyclerView, R.id.tvItemContent));

        tap(list.lRecyclerView.getChildAt(0));
        FeedBackInfoActivity thread = MeTab.start(shadowOf(list).getNextStartedActivity(), FeedBackInfoActivity.class).get();
        // Two entries: the sent feedback first, then the one after it.
        waitFor(() -> thread.recyclerView.getChildCount() == 2);
        View mine = thread.recyclerView.getChildAt(0);
        assertEquals("第三集播放到一半就卡住", ((TextView) mine.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("13800000000", ((TextView) mine.findViewById(R.id.tvMobile)).getText().toString());
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.rvImg)).getChildCount());
        // the two uploads answer in either order
        Set<String> picked = new HashSet<>(), stored = new HashSet<>();
        for (File image : images) {
            // Byte arrays have no value equality, so both sides are Base64 strings, and sets let
            // the comparison ignore upload order.
            picked.add(Base64.getEncoder().encodeToString(Files.readAllBytes(image.toPath())));
        }
        for (String url : thread.dataList.get(0).getImage_arr()) {
            stored.add(Base64.getEncoder().encodeToString(bytes(url)));
        }
        assertEquals(picked, stored);
    }

    @Test
    public void anEmptyTextIsRefused() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        tap(feedback.tvType0);
        // Whitespace-only text counts as empty and the form stays open.
        feedback.etCnt.setText("   ");
        tap(feedback.findViewById(R.id.tvFb));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // nothing reached my feedback list
        FeedBackRecodeActivity list = Robolectric.buildActivity(FeedBackRecodeActivity.class).setup().get();
        waitFor(() -> list.mEmptyView.getVisibility() == View.VISIBLE);
        assertEquals("还没有反馈记录", list.tvEmpty.getText().toString());
    }

    /** A feedback of this device, as the server has it after the app sent it. */
    private static String sent(String type, String text, String... imgs) throws Exception {
        // Creates a feedback on the server for this device's id, as the app would send it, and
        // returns the new id from the reply's data.id. URL encoding keeps the Chinese text and the
        // comma-joined image URLs intact.
        String reply = AppTestSupport.get("http://api.example/v2/index/create_gbook?type=" + URLEncoder.encode(type, "UTF-8")
                + "&cnt=" + URLEncoder.encode(text, "UTF-8") + "&imgs=" + URLEncoder.encode(String.join(",", imgs), "UTF-8")
                + "&device_id=" + SystemUtils.getDeviceId(BaseApplication.getInstance()));
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    private static FeedBackInfoActivity thread(String id, String title) {
        // The conversation screen reads both the feedback id and the title from its extras.
        Intent intent = new Intent(BaseApplication.getInstance(), FeedBackInfoActivity.class).putExtra("id", id).putExtra("title", title);
        return Robolectric.buildActivity(FeedBackInfoActivity.class, intent).setup().get();
    }

    @Test
    public void theStaffReplyAndMyTextAndImageRepliesShowInTheConversation() throws Exception {
        FeedBackInfoActivity thread = thread(sent("无法播放", "打不开"), "无法播放");
        assertEquals("无法播放", thread.tvTitle.getText().toString());
        waitFor(() -> thread.recyclerView.getChildCount() == 2);
        // Index 1 is the staff reply: its user block is hidden and the reply text names the
        // feedback's type.
        View staff = thread.recyclerView.getChildAt(1);
        assertEquals(View.GONE, staff.findViewById(R.id.linItemUser).getVisibility());
        assertEquals("您好，您反馈的“无法播放”问题我们已收到，会尽快处理，感谢支持！",
                ((TextView) staff.findViewById(R.id.tvReply_content)).getText().toString());

        thread.etContent.setText("现在可以了吗");
        // Sending through the keyboard action clears the field at once, before the server has
        // answered.
        thread.etContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("", thread.etContent.getText().toString());
        waitFor(() -> thread.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("现在可以了吗", thread.dataList.get(2).getContent());

        // a set whose second upload fails (that image is gone by then) leaves the next set whole
        List<File> failing = pictures("poster1.png");
        // gone.png is never written, so the second upload of this set fails after the first
        // succeeds.
        failing.add(new File(failing.get(0).getParentFile(), "gone.png"));
        tap(thread.findViewById(R.id.ivImg));
        pick(thread, failing);
        // The set is done once `pos` reads 1 and the upload dialog has closed; nothing is added to
        // the conversation.
        waitFor(() -> thread.pos == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // an empty image file the server refuses
        File empty = new File(failing.get(0).getParentFile(), "empty.png");
        Files.write(empty.toPath(), new byte[0]);
        tap(thread.findViewById(R.id.ivImg));
        pick(thread, List.of(empty));
        // The text is the server's refusal, shown as a toast.
        waitFor(() -> "请选择要上传的文件（file）".equals(ShadowToast.getTextOfLatestToast()));
        tap(thread.findViewById(R.id.ivImg));
        List<File> image = pictures("poster3.png");
        pick(thread, image);
        // Only the complete set adds a fourth entry: one image URL, empty text, and bytes equal to
        // the local file.
        waitFor(() -> thread.recyclerView.getAdapter().getItemCount() == 4);
        List<String> urls = thread.dataList.get(3).getImage_arr();
        assertEquals(1, urls.size());
        assertArrayEquals(Files.readAllBytes(image.get(0).toPath()), bytes(urls.get(0)));
        assertEquals("", thread.dataList.get(3).getContent());
    }

    @Test
    public void theFormNeedsATypeAndKeepsAtMostThreeImagesOfWhichOneCanBeDropped() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.etCnt.setText("画面和声音不同步");
        tap(feedback.findViewById(R.id.tvFb));
        // Text alone is refused until a type is chosen.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());

        addImagesAllowingStorage(feedback);
        pick(feedback, pictures("poster1.png", "poster2.png", "poster3.png"));
        waitFor(() -> feedback.ablumList.size() == 3);
        // the add tile stays in the row but hides once three images are there
        assertEquals(4, feedback.rvFb.getChildCount());
        assertEquals(View.GONE, feedback.rvFb.getChildAt(3).findViewById(R.id.child_iv).getVisibility());

        // `imgs` holds the picked images comma-separated in order; the second one is kept so its
        // removal can be checked.
        String second = feedback.imgs.split(",")[1];
        tap(feedback.rvFb.getChildAt(1).findViewById(R.id.child_delete));
        confirm();
        assertEquals(2, feedback.ablumList.size());
        assertEquals(2, feedback.imgs.split(",").length);
        assertFalse(feedback.imgs.contains(second));
        // With two images left, the add tile at index 2 shows again.
        assertEquals(View.VISIBLE, feedback.rvFb.getChildAt(2).findViewById(R.id.child_iv).getVisibility());

        // a picked image opens full size at its place
        tap(feedback.rvFb.getChildAt(1).findViewById(R.id.child_iv));
        Intent big = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ImgBigActivity.class.getName(), big.getComponent().getClassName());
        // The full-size screen gets the whole picked list and the tapped index, not just the
        // tapped image.
        assertEquals(feedback.ablumList, big.getSerializableExtra("img"));
        assertEquals(1, big.getIntExtra("index", -1));
    }

    @Test
    public void afterADroppedImageEveryImagePickedNextShows() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        addImagesAllowingStorage(feedback);
        pick(feedback, pictures("poster1.png", "poster2.png", "poster3.png"));
        waitFor(() -> feedback.ablumList.size() == 3);
        tap(feedback.rvFb.getChildAt(1).findViewById(R.id.child_delete));
        confirm();
        tap(feedback.rvFb.getChildAt(2).findViewById(R.id.child_iv));
        pick(feedback, pictures("poster1.png", "poster3.png"));
        // After dropping one of three and picking two more, the list holds four images, and each
        // of the four children's image views has to be visible.
        waitFor(() -> feedback.ablumList.size() == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, feedback.rvFb.getChildAt(i).findViewById(R.id.child_iv).getVisibility());
        }
    }

    @Test
    public void withoutStorageNoPickerOpensAndACancelledPickAddsNothing() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With nothing picked yet, child 0 is the add tile.
        View add = feedback.rvFb.getChildAt(0).findViewById(R.id.child_iv);
        String refused = "因存储权限未开启，该功能无法使用，请去设置中开启。";
        tap(add);
        // Closing the explanation dialog instead of confirming gives the refusal toast.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogClose));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // asked once: the next tap goes to the permission itself
        ShadowToast.reset();
        tap(add);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feedback).getNextStartedActivityForResult());
        // A grant result of -1 for the first permission means denied, so no picker is started.
        feedback.onRequestPermissionsResult(0, STORAGE, new int[]{-1, 0});
        assertEquals(null, shadowOf(feedback).getNextStartedActivityForResult());

        shadowOf((Application) BaseApplication.getInstance()).grantPermissions(STORAGE);
        // With both permissions already granted, the tap opens the picker directly with no dialog.
        tap(add);
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        // A cancelled pick with no data gives a toast and adds no image.
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast());
        assertEquals(0, feedback.ablumList.size());
    }

    @Test
    public void aTappedImageOfTheConversationOpensFullSizeAtThatImage() throws Exception {
        // Both images are server URLs, so the conversation shows them without any upload.
        String files = "http://api.videoserver.example/files/";
        FeedBackInfoActivity thread = thread(sent("内容有误", "字幕错了", files + "poster1.png", files + "poster2.png"), "内容有误");
        waitFor(() -> thread.recyclerView.getChildCount() == 2);
        RecyclerView images = thread.recyclerView.getChildAt(0).findViewById(R.id.rvImg);
        assertEquals(2, images.getChildCount());
        tap(images.getChildAt(1));
        Intent big = shadowOf(thread).getNextStartedActivity();
        assertEquals(ImgBigActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(List.of(files + "poster1.png", files + "poster2.png"), big.getSerializableExtra("img"));
        assertEquals(1, big.getIntExtra("index", -1));

        // a reply with nothing in it is not sent
        thread.etContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // An empty reply gives this toast and nothing is sent.
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
    }
}
