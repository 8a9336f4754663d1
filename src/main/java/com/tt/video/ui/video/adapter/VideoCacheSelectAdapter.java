/*
 * Lists play-list entry names from VodPlayListData.UrlsBean in the item_video_cache_select layout,
 * with no state or selection styling. Row taps pass the bound position to the OnItemClickListener.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;

public class VideoCacheSelectAdapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;

    public VideoCacheSelectAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Attached at bind time only if a listener already exists, so set it before the list is
        // filled.
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }

        TextView tvItemName = holder.getView(R.id.tvItemName);
        // Only the name is shown; the bean's state and check flags are not read here.
        tvItemName.setText(mDataList.get(position).getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_cache_select;
    }
}
