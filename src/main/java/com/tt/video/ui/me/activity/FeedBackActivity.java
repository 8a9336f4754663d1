/*
 * Feedback screen where the user picks one of four problem types, writes a description, and may
 * attach album images and a phone number. It then posts all of this together with the video id and
 * info taken from the starting Intent. Each chosen image is uploaded right away. A successful
 * upload appends its local path to ablumList for the thumbnail adapter and the returned URL to
 * imgUrlList, and the comma-joined URLs in imgs are what the final submit sends. Storage access is
 * gated by a one-time explanation dialog, and a stored content flag chooses between two color
 * schemes.
 */
package com.tt.video.ui.me.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tt.video.R;
import com.tt.video.bean.ImgData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.skin.BaseActivity;
import com.tt.video.ui.ImgBigActivity;
import com.tt.video.ui.me.adapter.ImgAdapter;
import com.tt.video.utils.Md5Utils;
import com.tt.video.utils.SpUtils;
import com.tt.video.utils.SystemUtils;
import com.tt.video.view.IAlertDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvFbType0)
    public TextView tvType0;
    @BindView(R.id.tvFbType1)
    public TextView tvType1;
    @BindView(R.id.tvFbType2)
    public TextView tvType2;
    @BindView(R.id.tvFbType3)
    public TextView tvType3;
    @BindView(R.id.linCnt)
    public LinearLayout linCnt;
    @BindView(R.id.etFbCnt)
    public EditText etCnt;
    @BindView(R.id.rvFb)
    public RecyclerView rvFb;
    @BindView(R.id.etFbPhone)
    public EditText etPhone;


    //视频id
    public String vod_id;
    //故障信息
    public String info;
    //故障类型
    public String type;
    //故障描述
    public String cnt;
    //故障现象  图片地址   多个用，隔开
    public String imgs;
    //手机号码
    public String phone;

    @Override
    public int setCotentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        tvTitle.setText("留言反馈");
        // vod_id and info come from the launching Intent and are null if the extra is absent. They
        // are sent unchanged in the submit request.
        vod_id = getIntent().getStringExtra("vod_id");
        info = getIntent().getStringExtra("info");
        // setUI must run before any type is tapped. It loads content, which clearType reads to
        // choose the reset colors.
        setUI();
        setAdapter();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.linBack, R.id.tvFbType0, R.id.tvFbType1, R.id.tvFbType2, R.id.tvFbType3, R.id.tvFb,R.id.tvRecode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linBack:
                finish();
                break;
            // Each type button resets all four through clearType and then highlights itself. The
            // button's visible text becomes type, so that label is what gets sent.
            case R.id.tvFbType0:
                clearType();
                tvType0.setBackgroundResource(R.drawable.shape_ff0000_4);
                tvType0.setTextColor(getResources().getColor(R.color.white));
                type = tvType0.getText().toString();
                break;
            case R.id.tvFbType1:
                clearType();
                tvType1.setBackgroundResource(R.drawable.shape_ff0000_4);
                tvType1.setTextColor(getResources().getColor(R.color.white));
                type = tvType1.getText().toString();
                break;
            case R.id.tvFbType2:
                clearType();
                tvType2.setBackgroundResource(R.drawable.shape_ff0000_4);
                tvType2.setTextColor(getResources().getColor(R.color.white));
                type = tvType2.getText().toString();
                break;
            case R.id.tvFbType3:
                clearType();
                tvType3.setBackgroundResource(R.drawable.shape_ff0000_4);
                tvType3.setTextColor(getResources().getColor(R.color.white));
                type = tvType3.getText().toString();
                break;
            case R.id.tvFb:
                // Only type and the trimmed description are required. Phone may be empty, and imgs
                // stays null if no upload ever succeeded.
                cnt = etCnt.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(type)) {
                    showMessage("请选择类型");
                    return;
                }
                if (TextUtils.isEmpty(cnt)) {
                    showMessage("请输入问题描述");
                    return;
                }
                postCreate_gbook();
                break;
            case R.id.tvRecode:
                //跳转到上传记录
                goToActivity(FeedBackRecodeActivity.class);
                break;
        }
    }

    /****************************************************相册图片****************************************/
    public ImgAdapter mAdapter;
    /**
     * Holds local paths shown as thumbnails and passed to the preview screen. A path is appended
     * only after its upload succeeds.
     */
    public List<String> ablumList = new ArrayList<>();
    //已上传图片的地址，与 ablumList 一一对应
    private List<String> imgUrlList = new ArrayList<>();

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal strip of attached images.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFb.setLayoutManager(manager);
        mAdapter = new ImgAdapter(this);
        rvFb.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            // A position equal to the image count is treated as the add-more slot rather than an
            // image. For example, with two images, position 2 starts the picker path.
            if (position == mAdapter.getDataList().size()) {
                Object object = SpUtils.getInstance().get("permission_read", "");
                // An empty stored permission_read means the explanation dialog has never been
                // shown. Once shown it stores "yes", so later taps go straight to the permission
                // check.
                if (TextUtils.isEmpty(String.valueOf(object))) {
                    showDialogPermission();
                } else {
                    mPermissionList.clear();
                    //判断是否拥有权限
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(permission);
                        }
                    }
                    // If either storage permission is still missing, the user is only told to use
                    // settings. No system request is made on this path.
                    if (mPermissionList.size() > 0) {
                        //因权限未开启，该功能无法使用，请去设置中开启。
                        showMessage("因存储权限未开启，该功能无法使用，请去设置中开启。");
                    } else {
                        selectAlbum();
                    }
                }
            } else {
                // Tapping an image opens the full-size viewer with the whole local path list and
                // the tapped index.
                Intent intent = new Intent(this, ImgBigActivity.class);
                intent.putExtra("img", (Serializable) ablumList);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemClickListenerDel((v, position) -> {
            // Removing the same position from both lists keeps them aligned, and imgs is then
            // rebuilt from the URLs that remain. For example, URLs a, b, c with b removed give
            // "a,c", and removing the only image leaves imgs empty.
            IAlertDialog.showDialog(this, "提示", "确认放弃上传该图片？", "确认", (dialog, which) -> {
                ablumList.remove(position);
                imgUrlList.remove(position);
                mAdapter.setDataList(ablumList);
                imgs = "";
                for (int i = 0; i < imgUrlList.size(); i++) {
                    if (TextUtils.isEmpty(imgs)) {
                        imgs = imgUrlList.get(i);
                    } else {
                        imgs = imgs + "," + imgUrlList.get(i);
                    }
                }
            });
        });
    }

    private void selectAlbum() {
        // Lets the user choose up to three images per opening, with the camera allowed.
        Album.image(FeedBackActivity.this).multipleChoice().columnCount(3).selectCount(3).camera(true)
                .widget(Widget.newDarkBuilder(FeedBackActivity.this).build())
                .onResult(list -> {
                    // Each chosen path starts its own asynchronous upload, and thumbnails are
                    // added only as uploads succeed. The refresh right after the loop therefore
                    // shows the list as it stood before this pick.
                    for (int i = 0; i < list.size(); i++) {
                        postUpload(list.get(i).getPath());
                    }
                    mAdapter.setDataList(ablumList);
                }).onCancel(e -> {
            showMessage("取消选择");
        }).start();
    }

    /*****************************************************上传图片***************************************/
    private void postUpload(String imgUrl) {
        HttpParams params = new HttpParams();
        // The file is sent as the multipart part named img.
        params.put("img", new File(imgUrl));

        // The sign is the MD5 of the current time in whole seconds; for example, 12345678 ms gives
        // timestamp "12345". Sign and timestamp are added together only when the hash is
        // non-empty, so the server receives both or neither.
        long timestamp = System.currentTimeMillis() / 1000L;
        String timestampStr = String.valueOf(timestamp);
        String sign = Md5Utils.getMd5(timestampStr);
        if (!TextUtils.isEmpty(sign)) {
            params.put("sign", sign);
            params.put("timestamp", timestampStr);
        }
        Log.e("slcx", "参数 = " + new Gson().toJson(params));
        PostRequest request = OkGo.post("http://api.example/v2/index/upload").tag(this);
        request.isMultipart(true);
        request.params(params);
        request.execute(new DialogCallback<ResponseBean<ImgData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<ImgData>> response) {
                // Only code 1 counts as success. Any other response leaves both lists and imgs
                // unchanged, and the chosen image is never shown.
                if (response.body().code == 1) {
                    ablumList.add(imgUrl);
                    imgUrlList.add(response.body().data.getUrl());
                    mAdapter.setDataList(ablumList);
                    // imgs grows as a comma-separated URL string in the order uploads complete.
                    // That order can differ from selection order when several uploads run at once,
                    // but it matches the order of both lists.
                    if (TextUtils.isEmpty(imgs)) {
                        imgs = response.body().data.getUrl();
                    } else {
                        imgs = imgs + "," + response.body().data.getUrl();
                    }
                }
            }
        });
    }

    /*************************************************提交留言*********************************************/
    private void postCreate_gbook() {
        HashMap<String, String> mData = new HashMap<>();
        mData.put("vod_id", vod_id);
        mData.put("type", type);
        mData.put("cnt", cnt);
        mData.put("imgs", imgs);
        mData.put("phone", phone);
        mData.put("info", info);
        // A device id from SystemUtils is sent with every submission.
        mData.put("device_id", SystemUtils.getDeviceId(this));
        postDataMain("index/create_gbook", mData, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // On code 1 the screen closes. The server's msg is shown either way, so a failure
                // displays the server's reason.
                if (response.body().code == 1) {
                    finish();
                }
                showMessage(response.body().msg);
            }
        });
    }


    /*******************************************************权限管理*********************************************/
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public List<String> mPermissionList = new ArrayList<>();

    private void showDialogPermission() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_permission_old, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivDialogClose);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvDialogPermissionTitle);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tvDialogPermissionContent);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tvDialogConfirm);
        tvTitle.setText("存储权限");
        tvContent.setText("实现图片或视频的缓存和取用，降低流量消耗，满足图片上传等需求");
        AlertDialog mAlertDialog;
        mAlertDialog = alertDialog.create();
        Window window = mAlertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mAlertDialog.show();
        // The flag is saved as soon as the dialog is shown, not when the user answers. Closing the
        // dialog with the X still keeps it from appearing again.
        SpUtils.getInstance().put("permission_read", "yes");
        ivClose.setOnClickListener(v -> {
            //因权限未开启，该功能无法使用，请去设置中开启。
            showMessage("因存储权限未开启，该功能无法使用，请去设置中开启。");
            mAlertDialog.dismiss();
        });
        // Confirm starts the system permission request. The album opens later from
        // onRequestPermissionsResult if access is granted.
        tvConfirm.setOnClickListener(v -> {
            //弹出系统权限管理提示框
            ActivityCompat.requestPermissions(this, permissions, 0);
            mAlertDialog.dismiss();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            // Any single denial blocks the album. If grantResults is empty, the loop finds no
            // denial and the album opens.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            if (hasPermissionDismiss) {
                //如果有权限没有被允许
                //因权限未开启，该功能无法使用，请去设置中开启。
                showMessage("因存储权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                selectAlbum();
            }
        }
    }

    /********************************************************界面显示********************************************/
    public int content;

    private void setUI() {
        // content defaults to 0. Only 1 selects the color_212330 backgrounds with white hints; any
        // other value gives white backgrounds with color_999 hints.
        content = (int) SpUtils.getInstance().get("content", 0);
        // Resetting the type buttons here also gives them the look that matches content.
        clearType();
        if (content == 1) {
            linCnt.setBackgroundColor(getResources().getColor(R.color.color_212330));
            etPhone.setBackgroundColor(getResources().getColor(R.color.color_212330));
            etCnt.setHintTextColor(getResources().getColor(R.color.white));
            etPhone.setHintTextColor(getResources().getColor(R.color.white));
        } else {
            linCnt.setBackgroundColor(getResources().getColor(R.color.white));
            etPhone.setBackgroundColor(getResources().getColor(R.color.white));
            etCnt.setHintTextColor(getResources().getColor(R.color.color_999));
            etPhone.setHintTextColor(getResources().getColor(R.color.color_999));
        }
    }


    private void clearType() {
        // Resets all four type buttons to the unselected look of the current scheme. Callers then
        // restyle the chosen one; the type field itself is not cleared here.
        if (content == 1) {
            tvType0.setBackgroundResource(R.drawable.shape_212330_4);
            tvType1.setBackgroundResource(R.drawable.shape_212330_4);
            tvType2.setBackgroundResource(R.drawable.shape_212330_4);
            tvType3.setBackgroundResource(R.drawable.shape_212330_4);
            tvType0.setTextColor(getResources().getColor(R.color.white));
            tvType1.setTextColor(getResources().getColor(R.color.white));
            tvType2.setTextColor(getResources().getColor(R.color.white));
            tvType3.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvType0.setBackgroundResource(R.drawable.shape_a7_kuang_4);
            tvType1.setBackgroundResource(R.drawable.shape_a7_kuang_4);
            tvType2.setBackgroundResource(R.drawable.shape_a7_kuang_4);
            tvType3.setBackgroundResource(R.drawable.shape_a7_kuang_4);
            tvType0.setTextColor(getResources().getColor(R.color.color_333));
            tvType1.setTextColor(getResources().getColor(R.color.color_333));
            tvType2.setTextColor(getResources().getColor(R.color.color_333));
            tvType3.setTextColor(getResources().getColor(R.color.color_333));
        }
    }
}
