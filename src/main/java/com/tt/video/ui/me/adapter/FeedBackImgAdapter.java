/*
 * Shows a list of image sources as thumbnails in item_img_feedback, loaded through Glide with a
 * placeholder. An optional click listener receives the tapped position; FeedBackInfoAdapter nests
 * this adapter inside each user message.
 */
package com.tt.video.ui.me.adapter;

import android.content.Context;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class FeedBackImgAdapter extends BaseAdapter<String> {
    public OnItemClickListener onItemClickListener;

    public FeedBackImgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        // The listener is attached only if it was set before this row was bound, and the position
        // is captured at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, position);
            });
        }

        QMUIRadiusImageView ivItem = holder.getView(R.id.qivItemImg);
        Glide.with(mContext)
                .load(mDataList.get(position))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img))
                .into(ivItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_img_feedback;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
