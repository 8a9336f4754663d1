/*
 * Binds VodPlayListData entries into item_videoinfo_resoureces rows, each showing the entry's
 * picture, loaded by Glide, and its name. Unlike the other adapters here, it ignores the check
 * flag, so every row looks the same whether or not it is selected, and clicks go to the registered
 * OnItemClickListener with the row view and position.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;

import com.bumptech.glide.Glide;

public class VideoInfoResourcesAdapter extends BaseAdapter<VodPlayListData> {
    public OnItemClickListener onItemClickListener;

    public VideoInfoResourcesAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }
        ImageView ivItemRes = holder.getView(R.id.ivItemRes);
        TextView tvItemRes = holder.getView(R.id.tvItemRes);

        // No placeholder or transform is applied, so the picture shows at the layout's scale once
        // it loads.
        Glide.with(mContext)
                .load(mDataList.get(pos).getPic())
                .into(ivItemRes);
        tvItemRes.setText(mDataList.get(pos).getName());

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_videoinfo_resoureces;
    }
}
