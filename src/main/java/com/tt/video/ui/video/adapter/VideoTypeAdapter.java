/*
 * Binds each category row of the home list and turns some rows into ad slots. A row whose type_id
 * is -1 is an ad row, and the advert_class of its first video decides the ad. Class 1 loads a
 * Glide image. Other classes hand the container to MyListener, and class 3 also requests a feed ad
 * through loadListAd. Any other row shows its name and a nested two-column grid of its videos. The
 * ad container's tag holds the bean of the row the holder shows now. Each asynchronous ad callback
 * compares it with the bean captured at request time, so a late answer cannot repaint a recycled
 * holder.
 */
package com.tt.video.ui.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.Interface.OnItemItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.TTAdManagerHolder;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.TjVodData;
import com.tt.video.bean.VideoData;
import com.tt.video.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 视频类别适配器
 */

public class VideoTypeAdapter extends BaseAdapter<TjVodData.TypeVodBean>{

    /**
     * onItemClickListener is fired by the "more" text and onAdClickListener by the ad image,
     * and both get the outer row position.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Fired when the ad image is tapped; it gets the outer row position captured at bind time.
     */
    public OnItemClickListener onAdClickListener;

    /**
     * Gets both the outer row position and the inner grid index when a video inside a category row
     * is tapped.
     */
    public OnItemItemClickListener onItemItemClickListener;

    /**
     * Log tag for every ad callback in loadListAd.
     */
    public String tag = "video";
    /**
     * Called for every ad row whose first item's advert_class is not 1, with that class, its
     * advert_appid and the container; when null, those rows only get their views hidden.
     */
    public MyListener myListener;

    public VideoTypeAdapter(Context context) {
        super(context);
    }

    /**
     * The same row layout serves both video rows and ad rows; onBindItemHolder switches between
     * its parts by visibility.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_video_type;
    }

    /**
     * A bind that carries payloads does no partial update here and leaves the work to the base
     * class.
     */
    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Views are looked up on every bind, so each bind resets all three areas (grid, image, ad
        // container) for the current row.
        TextView tvItemVideoTypeName = holder.getView(R.id.tvItemVideoTypeName);
        TextView tvItemVideoTypeMore = holder.getView(R.id.tvItemVideoTypeMore);
        // The name is set for ad rows too, although their video area is hidden.
        tvItemVideoTypeName.setText(mDataList.get(position).getType_name());

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayout linItemVideo = holder.getView(R.id.linItemVideo);
        ImageView ivItemVideoAd = holder.getView(R.id.ivItemVideoAd);
        FrameLayout flItemVideoAd1 = holder.getView(R.id.flItemVideoAd1);
        // The row the holder now shows; a feed ad load started for an earlier row checks it.
        flItemVideoAd1.setTag(mDataList.get(position));

        // Ad row. When its video list is empty, the image stays visible with no picture loaded,
        // and the container keeps whatever visibility an earlier bind gave it.
        if (mDataList.get(position).getType_id() == -1) {

            linItemVideo.setVisibility(View.GONE);
            ivItemVideoAd.setVisibility(View.VISIBLE);
            if (mDataList.get(position).getVod().size()>0) {
                Glide.with(mContext).load(mDataList.get(position).getVod().get(0).getAdvert_pic()).apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)).into(ivItemVideoAd);
            }

            // Every get(0) below relies on this check.
            if (mDataList.get(position).getVod().size()>0) {

                // This if/else and the switch below both run. For class 1 the image is loaded
                // twice. For every other class, showAd is called first and the switch then sets
                // the final visibility, for example class 2 leaves the container visible for the
                // listener to fill.
                if (mDataList.get(position).getVod().get(0).getAdvert_class() == 1) {
                    //图片

                    linItemVideo.setVisibility(View.GONE);
                    ivItemVideoAd.setVisibility(View.VISIBLE);

                    if (mDataList.get(position).getVod().size()>0) {
                        Glide.with(mContext).load(mDataList.get(position).getVod().get(0).getAdvert_pic()).apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)).into(ivItemVideoAd);
                    }

                } else {
                    //借口广告
                    linItemVideo.setVisibility(View.GONE);
                    ivItemVideoAd.setVisibility(View.GONE);


                    // The listener fills flItemVideoAd1 itself; this adapter never adds views to
                    // it for these classes except through loadListAd.
                    if (myListener != null) {
                        myListener.showAd(mDataList.get(position).getVod().get(0).getAdvert_class(),mDataList.get(position).getVod().get(0).getAdvert_appid(),flItemVideoAd1);
                    }

                }

                // A class other than 1 to 4 matches no case, so the row keeps the hidden views the
                // else branch above set.
                switch (mDataList.get(position).getVod().get(0).getAdvert_class()) {
                    case 1:// 图片
                        linItemVideo.setVisibility(View.GONE);
                        ivItemVideoAd.setVisibility(View.VISIBLE);
                        // The container is emptied here so that an ad view left by an earlier bind
                        // of this holder does not stay behind a picture row.
                        flItemVideoAd1.removeAllViews();
                        flItemVideoAd1.setVisibility(View.GONE);

                        if (mDataList.get(position).getVod().size()>0) {
                            Glide.with(mContext).load(mDataList.get(position).getVod().get(0).getAdvert_pic()).apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)).into(ivItemVideoAd);
                        }

                        break;

                    case 2:

                        linItemVideo.setVisibility(View.GONE);
                        ivItemVideoAd.setVisibility(View.GONE);
                        flItemVideoAd1.setVisibility(View.VISIBLE);

                        break;

                    // The image stays visible as a placeholder until the feed ad renders, fails or
                    // errors, and loadListAd then hides it.
                    case 3://feed流

                        linItemVideo.setVisibility(View.GONE);
                        ivItemVideoAd.setVisibility(View.VISIBLE);

                        loadListAd(mDataList.get(position).getVod().get(0).getAdvert_appid(),flItemVideoAd1,ivItemVideoAd);

                        break;

                    // The container's visibility is not touched here, so it stays as an earlier
                    // bind left it.
                    case 4:

                        linItemVideo.setVisibility(View.GONE);
                        ivItemVideoAd.setVisibility(View.GONE);


                        break;

                }

            }

        } else {

            // Ordinary category row: the grid area is shown and both ad views are hidden.
            linItemVideo.setVisibility(View.VISIBLE);
            ivItemVideoAd.setVisibility(View.GONE);
            flItemVideoAd1.setVisibility(View.GONE);

            if (mDataList.get(position).getVod().size() > 0) {

                recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and a new VideoAdaper are created on every bind of the row.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                VideoAdaper videoAdaper = new VideoAdaper(mContext);
                recyclerView.setAdapter(videoAdaper);
                videoAdaper.setDataList(mDataList.get(position).getVod());
                // position is the outer row captured at this bind and position1 is the index
                // inside the grid; both go to onItemItemClickListener.
                videoAdaper.setOnItemClickListener((view, position1) -> {
                    if (onItemItemClickListener != null) {
                        onItemItemClickListener.onItemClick(view, position, position1);
                    }
                });

            } else {
                recyclerView.setVisibility(View.GONE);
            }

        }

        // Click listeners are set again on every bind, so they always report the position of the
        // latest bind.
        ivItemVideoAd.setOnClickListener(view -> {
            if (null != onAdClickListener) {
                onAdClickListener.onItemClick(view, position);
            }
        });

        tvItemVideoTypeMore.setOnClickListener(view -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(view, position);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAdClickListener(OnItemClickListener onAdClickListener) {
        this.onAdClickListener = onAdClickListener;
    }

    public void setOnItemItemClickListener(OnItemItemClickListener onItemItemClickListener) {
        this.onItemItemClickListener = onItemItemClickListener;
    }

    /**
     * Requests up to three feed ads for slotId and renders only the first one into
     * bannerContainer. The image is asked at screen width by 210 dp, and the ad is muted. The bean
     * stored in bannerContainer's tag by onBindItemHolder must already be set, since it is
     * captured here as the identity check for every callback.
     */
    private void loadListAd(String slotId, FrameLayout bannerContainer, ImageView ivItemVideoAd) {
        // A new native-ad loader is created on each call, so each bind of a class 3 row starts its
        // own request.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        // Once the holder shows another row, this load's answers leave its views alone.
        Object row = bannerContainer.getTag();
        //step2:创建信息流广告请求参数AdSlot

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mContext), UIUtils.dp2px(mContext, 210))
                .supportRenderControl()
                .setAdCount(3)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true) //主动控制广告物料是否有声音
                        .setVolume(0.7f)
                        .build())
                .build();



        //step3:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the image placeholder and the container are both hidden, so the row
                // takes no space.
                Log.e(tag, "穿山甲-信息流-请求广告失败" + " i = " + code + " " + "s = " + message);
                if (bannerContainer.getTag() != row) {
                    return;
                }
                ivItemVideoAd.setVisibility(View.GONE);
                bannerContainer.removeAllViews();
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {
                Log.e(tag, "穿山甲-信息流-请求广告成功");
                // An empty result returns without touching the views, so the placeholder image
                // stays as the bind left it.
                if (ads == null || ads.size() == 0) {
                    return;
                } else {
                    Log.e(tag, "请求广告成功1");
                    // The other ads the request may return are ignored.
                    final TTFeedAd mAd = ads.get(0);
                    mAd.setExpressRenderListener(new MediationExpressRenderListener() {
                        @Override
                        public void onAdClick() {
                            Log.e(tag, "模板广告被点击");
                        }

                        @Override
                        public void onAdShow() {
                            Log.e(tag, "模板广告show");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.e(tag, "模板广告渲染失败：" + "i = " + code + "," + "s = " + msg);
                            // Only the placeholder is hidden here; the container keeps its earlier
                            // state.
                            if (bannerContainer.getTag() != row) {
                                return;
                            }

                            ivItemVideoAd.setVisibility(View.GONE);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                            Log.e(tag, "模板广告渲染成功:" + "width=" + width + ",height=" + height);
                            // The row check comes before any view change, so a render finishing
                            // after the holder was rebound for another row is dropped.
                            if (bannerContainer.getTag() != row) {
                                return;
                            }

                            //如果已经有了父布局，那就把广告从父布局移除，再加载
                            if (mAd.getAdView() != null) {
                                // An Android view can have only one parent, and addView throws if
                                // the child is still attached elsewhere. The ad view is therefore
                                // detached first, for example from a holder this ad was shown in
                                // before.
                                if (mAd.getAdView().getParent() != null) {
                                    ((ViewGroup) mAd.getAdView().getParent()).removeView(mAd.getAdView());
                                }
                            }

                            //先将容器内部的view进行清除
                            bannerContainer.removeAllViews();

                            //再将容器加载新的View
                            bannerContainer.addView(mAd.getAdView());

                            // The placeholder is hidden only now, so it shows until the rendered
                            // ad replaces it.
                            ivItemVideoAd.setVisibility(View.GONE);
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    });
                    //dislike设置
                    mAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                            Log.e(tag, "dislike show");
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            Log.e(tag, "用户选择不喜欢原因，移除广告展示。原因：：" + value);

                            // Unlike the other callbacks, this one has no row check, so a dislike
                            // clears whatever the container holds at that moment.
                            bannerContainer.removeAllViews();
                            bannerContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancel() {
                            Log.e(tag, "dislike 点击了取消");
                        }
                    });

                    //3、普通自渲染广告需要加载bind广告View事件
                    mAd.registerViewForInteraction(bannerContainer, bannerContainer, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {

                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {

                        }
                    });
                    //step6:在获取到广告之后进行渲染；
                    mAd.render();
                }

            }

        });
    }

    /**
     * type is the row's advert_class, key its advert_appid, and bannerContainer the holder's ad
     * container, which the implementer fills and shows.
     */
    public interface MyListener {
        void showAd(
                int type,
                String key,
                FrameLayout bannerContainer
        );
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

}
