/*
 * Binds each video entry of a topic to one grid cell: a rounded thumbnail, a tag icon picked from
 * the entry's tag string, a remarks label, the name and the blurb. Every value is read from the
 * base adapter's mDataList at the bound position. A listener set through setOnItemClickListener is
 * attached to each cell's itemView when the cell is bound, and it reports that cell's position.
 */
package com.tt.video.ui.topic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.TopicDetailData;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TopicDetailAdapter extends BaseAdapter<TopicDetailData.VodBean> {

    /**
     * Read at bind time only, so a listener set after cells are bound reaches them only when they
     * are bound again.
     */
    public OnItemClickListener onItemClickListener;

    public TopicDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_detail;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        // The lambda keeps the position from this bind, so the click reports the index the cell
        // had in mDataList when it was last bound.
        if (onItemClickListener!=null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView,position));
        }
        ImageView ivItemVideoPic = holder.getView(R.id.ivItemVideoPic);
        ImageView ivItemVideoTag = holder.getView(R.id.ivItemVideoTag);
        TextView tvItemVideoScore = holder.getView(R.id.tvItemVideoScore);
        TextView tvItemVideoName = holder.getView(R.id.tvItemVideoName);
        TextView tvItemVideoBlurb = holder.getView(R.id.tvItemVideoBlurb);
        // The thumbnail URL is loaded with a placeholder shown until the image arrives, and
        // RoundTransform is applied with the value 6.
        Glide.with(mContext)
                .load(mDataList.get(position).getVod_pic_thumb())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_img)
                        .transform(new RoundTransform(mContext,6)))
                .into(ivItemVideoPic);

        // Each of these six tag strings maps to its own icon; any other tag clears the icon a
        // recycled cell held. Switching on a String throws NullPointerException if getTag()
        // returns null.
        switch (mDataList.get(position).getTag()) {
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

        // The background and text colour are set again on every bind, so a recycled cell always
        // gets the same label style whatever it showed before.
        tvItemVideoScore.setBackgroundResource(R.drawable.shape_jb_black);
        tvItemVideoScore.setTextColor(mContext.getResources().getColor(R.color.white));
        tvItemVideoScore.setText(mDataList.get(position).getVod_remarks());
        tvItemVideoName.setText(mDataList.get(position).getVod_name());
        tvItemVideoBlurb.setText(mDataList.get(position).getVod_blurb());
    }

    /**
     * Must be called before the cells are bound, because onBindItemHolder only attaches a click
     * handler when this field is non-null.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
