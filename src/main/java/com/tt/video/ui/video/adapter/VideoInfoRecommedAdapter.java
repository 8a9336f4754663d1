/*
 * Binds VideoData items into item_videoinfo_recommed rows, each showing a rounded poster loaded by
 * Glide from getVod_pic, plus the remarks and name texts. The owner supplies the list through
 * BaseAdapter and registers an OnItemClickListener, which receives the row view and its bound
 * position.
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

public class VideoInfoRecommedAdapter extends BaseAdapter<VideoData> {
    public OnItemClickListener onItemClickListener;

    public VideoInfoRecommedAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        // The click position is captured when the row binds, so the adapter must be notified after
        // list changes for clicks to match items.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }

        ImageView ivItemVodPic = holder.getView(R.id.ivItemVodPic);
        TextView tvItemVodRemarks = holder.getView(R.id.tvItemVodRemarks);
        TextView tvItemVodName = holder.getView(R.id.tvItemVodName);

        // The full getVod_pic image is used here, not the thumbnail; ic_default_img shows until it
        // loads, and RoundTransform gets 6.
        Glide.with(mContext)
                .load(mDataList.get(pos).getVod_pic())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)
                        .transform(new RoundTransform(mContext, 6)))
                .into(ivItemVodPic);

        // The remarks style is applied on every bind, overriding whatever the layout or a recycled
        // row left on that view.
        tvItemVodRemarks.setBackgroundResource(R.drawable.shape_jb_black);
        tvItemVodRemarks.setTextColor(mContext.getResources().getColor(R.color.white));

        tvItemVodRemarks.setText(mDataList.get(pos).getVod_remarks());
        tvItemVodName.setText(mDataList.get(pos).getVod_name());



    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_videoinfo_recommed;
    }
}
