/*
 * Shows one feedback thread and lets the user reply to it with text or with images. initView reads
 * the title and the thread id from the launching intent and makes the editor's action key send a
 * text reply, and initData then loads the thread's messages into the list. Picking images starts
 * an upload chain in which each successful upload appends its URL and starts the next one, and
 * after the last one the joined URLs go out as a single image reply. Every successful reply is
 * appended to both dataList and the adapter, and the list scrolls to its last item.
 */
package com.tt.video.ui.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.video.R;
import com.tt.video.bean.FeedBackInfoData;
import com.tt.video.bean.FeedBackRecodeData;
import com.tt.video.bean.UploadFileData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.me.adapter.FeedBackInfoAdapter;

import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackInfoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.etContent)
    public EditText etContent;
    /**
     * Thread id from the "id" extra; it is sent as feedback_id by both the load request and every
     * reply.
     */
    public String id;
    public FeedBackInfoAdapter mAdapter;
    /**
     * Holds the same records, in the same order, as the adapter; the load replaces it and each
     * reply appends to it.
     */
    public List<FeedBackRecodeData> dataList = new ArrayList<>();

    @Override
    public int setCotentLayout() {
        return R.layout.activity_feedback_info;
    }


    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");

        // The input is trimmed, so whitespace alone counts as empty and only shows the prompt. The
        // field is cleared before the request so the same text is not sent twice. Returning false
        // leaves the key event to the editor's default handling.
        etContent.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (!isQuicklyClick()) {
                String content = textView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMessage("请输入");
                } else {
                    etContent.setText("");
                    postReply(content, "");
                }
            }
            return false;
        });
        setAdapter();
    }

    @Override
    public void initData() {
        getFeelBack();
    }

    //获取反馈列表
    private void getFeelBack() {
        HashMap<String, String> params = new HashMap<>();
        params.put("feedback_id", id);
        postDataMain("feedback/new_con", params, new DialogCallback<ResponseBean<FeedBackInfoData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<FeedBackInfoData>> response) {
                // With no data in the response the list already shown is kept unchanged.
                if (response.body().data == null) {
                    return;
                }
                // Clearing first makes the load a full replacement rather than an append.
                dataList.clear();
                dataList.addAll(response.body().data.getCon());
                mAdapter.setDataList(dataList);
                //滚动到底部
                toBottom();
            }
        });
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FeedBackInfoAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * imgList holds the images picked last, pos is the index of the image now uploading, and imgs
     * collects the returned URLs joined by commas.
     */
    public List<AlbumFile> imgList = new ArrayList<>();
    public int pos;
    public String imgs;

    @OnClick({R.id.linBack, R.id.ivImg})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.linBack:
                finish();
                break;
            case R.id.ivImg:
                //选择图片
                selectAlbum();
                break;
        }
    }

    private void selectAlbum() {
        // The picker shows 4 columns, allows up to 9 images and offers the camera.
        ImageMultipleWrapper builder = Album.image(this).multipleChoice();
        builder.columnCount(4);
        builder.selectCount(9);
        builder.camera(true);
        builder.widget(Widget.newDarkBuilder(this).title("选择图片").build());
        // The picker result replaces imgList. An empty result uploads nothing. A new set starts at
        // its first image with no URLs, also when an upload of the last set failed midway.
        builder.onResult(result -> {
            imgList = result;
            if (imgList.size() < 1) {
                return;
            }
            //开始上传图片
            pos = 0;
            imgs = "";
            postUploadFiles();
        });
        builder.onCancel(result -> showMessage("取消选择"));
        builder.start();
    }

    /**
     * Uploads only imgList[pos]; the next upload starts from the success callback, so images go
     * one at a time and URLs keep the picked order. Example: with 3 images pos runs 0, 1, 2, imgs
     * becomes "u0,u1,u2", then postReply("", "u0,u1,u2") is sent.
     */
    private void postUploadFiles() {
        postUploadFile("index/uploadFile", imgList.get(pos).getPath(),
                new DialogCallback<ResponseBean<UploadFileData>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseBean<UploadFileData>> response) {
                        // A refused upload carries no URL; the set stops there.
                        if (response.body().code != 1) {
                            showMessage(response.body().msg);
                            return;
                        }
                        // The first URL is stored without a leading comma.
                        if (TextUtils.isEmpty(imgs)) {
                            imgs = response.body().data.getUrl();
                        } else {
                            imgs = imgs + "," + response.body().data.getUrl();
                        }
                        pos++;
                        if (pos < imgList.size()) {
                            postUploadFiles();
                        } else {
                            //提交
                            pos = 0;
                            postReply("", imgs);
                            imgs = "";
                        }
                    }
                });
    }

    //回复信息
    private void postReply(String cnt, String imgUrls) {
        HashMap<String, String> params = new HashMap<>();
        params.put("feedback_id", id);
        if (!TextUtils.isEmpty(cnt)) {
            params.put("cnt", cnt);
        }
        if (!TextUtils.isEmpty(imgUrls)) {
            params.put("imgs", imgUrls);
        }
        postDataMain("user/reply", params, new DialogCallback<ResponseBean<FeedBackRecodeData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<FeedBackRecodeData>> response) {
                showMessage(response.body().msg);
                // The single returned record is wrapped in a list and added to both dataList and
                // the adapter so the two stay the same length.
                List<FeedBackRecodeData> list = new ArrayList<>();
                list.add(response.body().data);
                dataList.addAll(list);
                mAdapter.addAll(list);
                //滚动到底部
                toBottom();
            }
        });
    }

    /**
     * Stacks the list from the end and scrolls to the adapter's last position, so the newest
     * message is in view.
     */
    private void toBottom() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        recyclerView.setLayoutManager(linearLayoutManager);

    }
}
