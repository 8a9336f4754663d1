/*
 * Each method receives one kind of result that VideoInfoPresenter produces for the video page.
 * error and errorParse_url carry failure messages, while the others carry the server's data or
 * reply message, and some also carry a code, a position or the sent content.
 */
package com.tt.video.v;

import com.tt.video.bean.CommentListData;
import com.tt.video.bean.DanmuData;
import com.tt.video.bean.QusetionData;
import com.tt.video.bean.VideoInfoData;

import java.util.List;

/** The video page as VideoInfoPresenter drives it. */
public interface VideoInfoView {

    void successInfo(VideoInfoData data, int code);

    void successCommentList(List<CommentListData.ListBean> list);

    void successCommentAdd(String msg);

    void successCommentLike(String msg, int position);

    void successCollect(String msg, int isCollect);

    void successQusetion(QusetionData data);

    void successGbook(String msg);

    void successParseUrl(String url, String number, String referer, String userAgent);

    void errorParse_url(String msg);

    void successDanmu(DanmuData data);

    void successAdd_danmu(String msg, String content);

    void successScore(String msg);

    void error(String msg);
}
