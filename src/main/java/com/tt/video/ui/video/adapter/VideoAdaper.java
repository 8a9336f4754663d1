/*
 * Binds video cards. Each card gets a rounded thumbnail from vod_pic_thumb, a badge chosen by the
 * item's tag string, and the remarks, name and blurb as text. Taps on a card go to the
 * OnItemClickListener with the position captured at bind time.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VideoData;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class VideoAdaper extends BaseAdapter<VideoData> {
    public OnItemClickListener onItemClickListener;

    public VideoAdaper(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Attached only when a listener is already set at bind time.
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }
        ImageView ivItemVideoPic = holder.getView(R.id.ivItemVideoPic);
        ImageView ivItemVideoTag = holder.getView(R.id.ivItemVideoTag);
        TextView tvItemVideoScore = holder.getView(R.id.tvItemVideoScore);
        TextView tvItemVideoName = holder.getView(R.id.tvItemVideoName);
        TextView tvItemVideoBlurb = holder.getView(R.id.tvItemVideoBlurb);

        // The default image shows while the thumbnail loads. The loaded picture is then shaped by
        // RoundTransform, built from the context and 6.
        Glide.with(mContext).load(mDataList.get(position).getVod_pic_thumb())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(mContext, 6)))
                .into(ivItemVideoPic);
        // The tag must not be null, since a switch on a null String throws NullPointerException.
        // Matching is exact, so a tag with extra spaces or other text falls to the default case.
        String tag = mDataList.get(position).getTag();
        // Only the six listed tag strings set a badge. Any other tag clears the image the
        // recycled view last held.
        switch (tag){
            case "经典":
                ivItemVideoTag.setImageResource(R.mipmap.ic_video_tag001);
                break;
            case "热播":
                ivItemVideoTag.setImageResource(R.mipmap.ic_video_tag002);
                break;
            case "高清":
                ivItemVideoTag.setImageResource(R.mipmap.ic_video_tag003);
                break;
            case "抢先":
                ivItemVideoTag.setImageResource(R.mipmap.ic_video_tag004);
                break;
            case "推荐":
                ivItemVideoTag.setImageResource(R.mipmap.ic_video_tag005);
                break;
            case "上新":
                ivItemVideoTag.setImageResource(R.mipmap.ic_video_tag006);
                break;
            default:
                ivItemVideoTag.setImageDrawable(null);
                break;
        }
        // Background and white text are set on every bind, so each card's score label looks the
        // same whatever a reused view held before.
        tvItemVideoScore.setBackgroundResource(R.drawable.shape_jb_black);
        tvItemVideoScore.setTextColor(mContext.getResources().getColor(R.color.white));
        // vod_remarks fills the score label as given, with no formatting.
        tvItemVideoScore.setText(mDataList.get(position).getVod_remarks());
        tvItemVideoName.setText(mDataList.get(position).getVod_name());
        tvItemVideoBlurb.setText(mDataList.get(position).getVod_blurb());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_movie;
    }
}
