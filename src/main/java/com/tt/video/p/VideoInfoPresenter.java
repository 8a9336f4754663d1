/*
 * Runs the network requests of the video detail screen and reports results to a VideoInfoView.
 * Most methods build a String map and post it through OkgoUtils.postDataMain with the given
 * activity, then call one view method when the body's code is 1 and, for user actions, view.error
 * with the server message otherwise. getParse_url works differently: it sends a GET straight to a
 * caller-given URL with custom headers, checks the raw text itself and parses it into
 * ParseUrlData. Ints such as code, position or isCollect are never sent; the callbacks echo them
 * back unchanged so the screen knows which item to update.
 */
package com.tt.video.p;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tt.video.base.BaseApplication;
import com.tt.video.bean.AppConfigData;
import com.tt.video.bean.CommentListData;
import com.tt.video.bean.DanmuData;
import com.tt.video.bean.ParseUrlData;
import com.tt.video.bean.QusetionData;
import com.tt.video.bean.VideoInfoData;
import com.tt.video.callbck.DialogCallback;
import com.tt.video.callbck.JsonCallback;
import com.tt.video.callbck.ResponseBean;
import com.tt.video.callbck.StringCallback;
import com.tt.video.utils.GsonUtils;
import com.tt.video.utils.Md5Utils;
import com.tt.video.utils.OkgoUtils;
import com.tt.video.utils.SystemUtils;
import com.tt.video.utils.ToastUtils;
import com.tt.video.v.VideoInfoView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;

public class VideoInfoPresenter {

    public FragmentActivity activity;
    public VideoInfoView view;

    /**
     * Log tag used by getParse_url.
     */
    public String tag = "VideoInfoPresenter";

    public VideoInfoPresenter(FragmentActivity activity, VideoInfoView view) {
        this.activity = activity;
        this.view = view;
    }

    // 显示信息
    private void showMessage(String msg) {
        ToastUtils.getInstance(activity).showMessage(msg);
    }

    /**
     * Reads the application-wide config on each call instead of caching it.
     */
    public AppConfigData.DataBean getConfig() {
        return BaseApplication.getInstance().getConfig();
    }

    // 获取影片详情
    public void getVod_detail(final String vodId, final int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        // code is not sent to the server; it is only echoed to successInfo so the caller can tell
        // which request produced the details. Codes other than 1 call nothing.
        OkgoUtils.postDataMain("home/vod_details", activity, params, new DialogCallback<ResponseBean<VideoInfoData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<VideoInfoData>> response) {
                if (response.body().code == 1) {
                    view.successInfo(response.body().data, code);
                }
            }
        });
    }

    // 获取评论列表
    public void getComment_list(String vodId, int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("page", String.valueOf(pageIndex));
        // Page size is fixed at 12 and pageIndex is sent as given, so the caller owns paging. Only
        // the list inside data reaches the view.
        params.put("limit", String.valueOf(12));
        OkgoUtils.postDataMain("home/comment_list", activity, params, new DialogCallback<ResponseBean<CommentListData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<CommentListData>> response) {
                if (response.body().code == 1) {
                    view.successCommentList(response.body().data.getList());
                }
            }
        });
    }

    // 添加评论
    public void postAdd_comment(String vodId, final String commentContent) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("comment_content", commentContent);
        // Success and failure both pass the server's msg, to different view methods.
        OkgoUtils.postDataMain("user/add_comment", activity, params, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 1) {
                    view.successCommentAdd(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    // 评论点赞
    public void postComment_like(String commentId, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        // position is not sent; it is echoed to successCommentLike to identify the row.
        OkgoUtils.postDataMain("user/comment_like", activity, params, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 1) {
                    view.successCommentLike(response.body().msg, position);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    // 收藏操作
    public void postCollection(String vodId, final int isCollect) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        // Only vod_id is posted; isCollect stays local and is echoed to successCollect along with
        // the message.
        OkgoUtils.postDataMain("vod/collection", activity, params, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 1) {
                    view.successCollect(response.body().msg, isCollect);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }


    // 调查问卷
    public void getQuestion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        OkgoUtils.postDataMain("index/question", activity, params, new DialogCallback<ResponseBean<QusetionData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<QusetionData>> response) {
                if (response.body().code == 1) {
                    // Only code 1 delivers the questionnaire; otherwise the view hears nothing.
                    view.successQusetion(response.body().data);
                }
            }
        });
    }

    // 提交留言
    public void postCreate_gbook(String vodId, String type, String info) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("type", type);
        params.put("info", info);
        // The device id is added here, so callers supply only the video, type and text.
        params.put("device_id", SystemUtils.getDeviceId(activity));
        OkgoUtils.postDataMain("index/create_gbook", activity, params, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Unlike the other actions, the code is not checked: successGbook receives msg
                // whatever the result.
                view.successGbook(response.body().msg);
            }
        });
    }

    // 上报拖动事件
    public void postDragEvent(String deviceId, String vid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("vid", vid);
        // The reply is discarded; deviceId comes from the caller here, while postCreate_gbook
        // reads it itself.
        OkgoUtils.postDataMain("home/dragEvent", activity, params, new JsonCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
            }
        });
    }


    // 获取解析地址
    public void getParse_url(final String url, final String refer, final String ua, final String number) {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Referer", refer);
        httpHeaders.put("User-Agent", ua);
        Log.e(tag, "解析 url = " + url);
        // Seconds since the epoch as text, e.g. 1700000000123 ms becomes "1700000000"; sign is
        // that text passed through Md5Utils.getMd5.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = Md5Utils.getMd5(time);
        HttpParams httpParams = new HttpParams();
        // A URL containing m3u8 anywhere, such as one ending in index.m3u8, gets neither sign nor
        // timestamp; every other URL gets both as query parameters.
        if (!url.contains("m3u8")) {
            httpParams.put("sign", sign);
            httpParams.put("timestamp", time);
        }
        GetRequest request = OkGo.get(url);
        // Tagging with this presenter lets OkGo cancel the request by that tag.
        request.tag(this);
        request.headers(httpHeaders);
        request.params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag, "response = " + response.body());
                String json = response.body();
                // Empty bodies and bodies lacking the text code are rejected before Gson runs, so
                // such replies become the fixed failure message instead of being parsed.
                if (TextUtils.isEmpty(json)) {
                    view.errorParse_url("解析失败");
                    return;
                }
                if (!json.contains("code")) {
                    view.errorParse_url("解析失败");
                    return;
                }
                ParseUrlData data = GsonUtils.gsonIntance().gsonToBean(response.body(), ParseUrlData.class);
                // A parsed object without a code value reports the server's msg.
                if (TextUtils.isEmpty(data.getCode())) {
                    view.errorParse_url(data.getMsg());
                } else {
                    // Codes 1 and 200 both mean success; for example a code "200" reply whose url
                    // begins with http reaches successParseUrl, while the same reply with url
                    // "/play" reports msg because it does not start with http.
                    switch (data.getCode()) {
                        case "1":
                        case "200":
                            if (TextUtils.isEmpty(data.getUrl())) {
                                view.errorParse_url("无解析地址");
                            } else {
                                if (data.getUrl().startsWith("http")) {
                                    // number passes through untouched, together with the referer
                                    // and user agent the parser returned for playback.
                                    view.successParseUrl(data.getUrl(), number, data.getReferer(), data.getUserAgent());
                                } else {
                                    view.errorParse_url(data.getMsg());
                                }
                            }
                            break;
                        default:
                            view.errorParse_url(data.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failures always end as the fixed failure message, not the server
                // text.
                super.onError(response);
                Log.e(tag, "error = " + response.body());
                view.errorParse_url("解析失败");
            }
        });
    }

    // 获取弹幕
    public void getDanmu(String vodId, int progress) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        // at_time is the progress int written as decimal text; only code 1 delivers danmu, and
        // other codes produce no view call.
        params.put("at_time", String.valueOf(progress));
        OkgoUtils.postDataMain("index/danmu", activity, params, new JsonCallback<ResponseBean<DanmuData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<DanmuData>> response) {
                if (response.body().code == 1) {
                    view.successDanmu(response.body().data);
                }
            }
        });
    }

    // 添加弹幕
    public void postAdd_danmu(String vodId, int progress, final String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("at_time", String.valueOf(progress));
        // content is both sent and echoed to successAdd_danmu together with the message.
        params.put("content", content);
        OkgoUtils.postDataMain("vod/add_danmu", activity, params, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 1) {
                    view.successAdd_danmu(response.body().msg, content);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    // 保存播放进度
    public void postSaveProgress(String vodId, int numberId, String percent, int number, long progress, String remarks) {
        // Parameter names differ from the keys: numberId goes out as sid, number as nid and
        // remarks as name. For example numberId 2, number 5 and progress 63000 send sid "2", nid
        // "5" and progress "63000".
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("sid", String.valueOf(numberId));
        params.put("percent", percent);
        params.put("nid", String.valueOf(number));
        params.put("progress", String.valueOf(progress));
        params.put("name", remarks);
        OkgoUtils.postDataMain("vod/save_progress", activity, params, new JsonCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Only failures are reported; a successful save produces no view call.
                if (response.body().code != 1) {
                    view.error(response.body().msg);
                }
            }
        });
    }


    // 视频评分
    public void postScore(String vodId, String score) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("score", score);
        // score is sent as the caller's text, without any check.
        OkgoUtils.postDataMain("vod/score", activity, params, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 1) {
                    view.successScore(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    // 点击次数统计
    public void postAdvert_click(String advertName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("advert_name", advertName);
        // Same click counting as AdPresenter, with the reply ignored.
        OkgoUtils.postDataMain("user/click_advert", activity, params, new JsonCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
            }
        });
    }


}
