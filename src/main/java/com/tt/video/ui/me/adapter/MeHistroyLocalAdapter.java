/*
 * Shows a short strip of watch history in item_history_me, with a cover, a name and a watched
 * percentage per row. At most the first ten records are shown. An optional click listener receives
 * the tapped position.
 */
package com.tt.video.ui.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.db.bean.VideoHistoryData;
import com.tt.video.utils.DFUtils;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MeHistroyLocalAdapter extends BaseAdapter<VideoHistoryData> {
    public OnItemClickListener onItemClickListener;

    public MeHistroyLocalAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // This caps the row count, so 25 records show 10 rows in list order and 4 records show 4
        // rows.
        if (mDataList.size() > 10) {
            return 10;
        }
        return mDataList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        // The listener reaches a row only if it was set before that row was bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(holder.itemView, position);
            });
        }

        ImageView ivItemMeHistoryImg = holder.getView(R.id.ivItemMeHistoryImg);
        TextView tvItemMeHistoryPercent = holder.getView(R.id.tvItemMeHistoryPercent);
        TextView tvItemMeHistoryName = holder.getView(R.id.tvItemMeHistoryName);

        Glide.with(mContext)
                .load(mDataList.get(position).getImg())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(mContext, 6)))
                .into(ivItemMeHistoryImg);
        // The percent fraction string is parsed and scaled by 100, so "0.5" passes 50.0 to
        // DFUtils.getNum2. parseDouble throws on null or non-numeric text.
        tvItemMeHistoryPercent.setText("观看至" + DFUtils.getNum2(Double.parseDouble(mDataList.get(position).getPercent()) * 100) + "%");
        tvItemMeHistoryName.setText(mDataList.get(position).getName());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_me;
    }
}
