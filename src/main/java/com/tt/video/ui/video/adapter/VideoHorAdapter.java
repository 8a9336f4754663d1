/*
 * Binds VideoData items into item_video_hor rows: a rounded thumbnail loaded by Glide, a tag icon
 * chosen from the item's tag string, and the remarks, name and blurb texts. Each bind resets every
 * view it touches, so rows recycled by the list never show values left by an earlier item. The
 * owner fills mDataList and sets an OnItemClickListener, which receives the row view and the
 * position captured at bind time.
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

public class VideoHorAdapter extends BaseAdapter<VideoData> {
    public OnItemClickListener onItemClickListener;

    public VideoHorAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        // Rows bound while no listener is set get no click handler, and setting one later reaches
        // them only when they bind again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }

        ImageView ivItemVideoHorPic = holder.getView(R.id.ivItemVideoHorPic);
        ImageView ivItemVideoHorTag = holder.getView(R.id.ivItemVideoHorTag);
        TextView tvItemVideoHorRemarks = holder.getView(R.id.tvItemVideoHorRemarks);
        TextView tvItemVideoHorName = holder.getView(R.id.tvItemVideoHorName);
        TextView tvItemVideoHorBlurb = holder.getView(R.id.tvItemVideoHorBlurb);

        // Loads getVod_pic_thumb rather than getVod_pic, shows ic_default_img until the image
        // arrives, and rounds it through RoundTransform with 6 passed in. Glide ties the request
        // to mContext and to the target view, so a rebind replaces the pending load for that row.
        Glide.with(mContext)
                .load(mDataList.get(pos).getVod_pic_thumb())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)
                        .transform(new RoundTransform(mContext, 6)))
                .into(ivItemVideoHorPic);

        // Only these six tags set an icon. Any other tag clears it, so a recycled view does not
        // keep the icon it already had. A null tag throws from the String switch.
        switch (mDataList.get(pos).getTag()) {
            case "经典":
                ivItemVideoHorTag.setImageResource(R.mipmap.ic_video_tag001);

                break;
            case "热播":
                ivItemVideoHorTag.setImageResource(R.mipmap.ic_video_tag002);

                break;
            case "高清":
                ivItemVideoHorTag.setImageResource(R.mipmap.ic_video_tag003);
                break;
            case "抢先":
                ivItemVideoHorTag.setImageResource(R.mipmap.ic_video_tag004);

                break;
            case "推荐":
                ivItemVideoHorTag.setImageResource(R.mipmap.ic_video_tag005);

                break;
            case "上新":
                ivItemVideoHorTag.setImageResource(R.mipmap.ic_video_tag006);

                break;
            default:
                ivItemVideoHorTag.setImageDrawable(null);
                break;
        }


        // The remarks background and white text are set on every bind rather than only in the
        // layout, so they hold whatever the recycled view looked like.
        tvItemVideoHorRemarks.setBackgroundResource(R.drawable.shape_jb_black);
        tvItemVideoHorRemarks.setTextColor(mContext.getResources().getColor(R.color.white));

        // The three texts are passed straight from the item; a null getter result leaves that
        // TextView empty.
        tvItemVideoHorRemarks.setText(mDataList.get(pos).getVod_remarks());
        tvItemVideoHorName.setText(mDataList.get(pos).getVod_name());
        tvItemVideoHorBlurb.setText(mDataList.get(pos).getVod_blurb());


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_hor;
    }
}
