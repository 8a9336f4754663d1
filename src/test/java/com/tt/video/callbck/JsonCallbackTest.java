/*
 * Checks the two request callbacks against the local server. DialogCallback shows a progress
 * dialog while an OkGo request runs and hands onSuccess the JSON body, parsed as a ResponseBean of
 * the declared data type. JsonCallback sends a body that is not that JSON to onError and then
 * onFinish, with events recording the order.
 */
package com.tt.video.callbck;

import static com.tt.video.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tt.video.AppTestSupport;
import com.tt.video.bean.VideoTypeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The callbacks every screen hands its requests: the body parsed into the declared type. */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    /**
     * Callback names are recorded in firing order. JUnit makes a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        AppTestSupport.initApp();
    }

    @Test
    public void aReplyIsParsedIntoTheTypeAndTheDialogShowsWhileItRuns() {
        // A plain resumed activity gives the dialog a window to show in.
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<ResponseBean<VideoTypeData>> beans = new ArrayList<>();
        OkGo.<ResponseBean<VideoTypeData>>post("http://api.videoserver.example/v2/home/vod_type")
                .params("type_id", "1")
                .execute(new DialogCallback<ResponseBean<VideoTypeData>>(activity) {
                    @Override
                    public void onSuccess(Response<ResponseBean<VideoTypeData>> response) {
                        beans.add(response.body());
                    }
                });
        // The dialog is already showing right after execute(), before the test waits for the
        // reply.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !beans.isEmpty());
        assertEquals(1, beans.get(0).code);
        // The first entry of the nested category list matches the server's reply, so the inner
        // data type was filled.
        assertEquals("全部", beans.get(0).data.getList().getClassX().get(0));
        // The dialog is dismissed once the request has ended.
        assertFalse(progress.isShowing());
    }

    @Test
    public void aBodyThatIsNotTheJsonReachesOnError() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // An HTML file from the server gives a body that cannot be parsed as the declared JSON
        // type.
        OkGo.<ResponseBean<VideoTypeData>>post("http://api.videoserver.example/files/page.html")
                .execute(new JsonCallback<ResponseBean<VideoTypeData>>(activity) {
                    @Override
                    public void onSuccess(Response<ResponseBean<VideoTypeData>> response) {
                        events.add("success");
                    }

                    @Override
                    public void onError(Response<ResponseBean<VideoTypeData>> response) {
                        assertNotNull(response.getException());
                        events.add("error");
                    }

                    @Override
                    public void onFinish() {
                        events.add("finish");
                    }
                });
        waitFor(() -> events.contains("finish"));
        // onSuccess never ran; error came first, then finish.
        assertEquals(List.of("error", "finish"), events);
    }
}
