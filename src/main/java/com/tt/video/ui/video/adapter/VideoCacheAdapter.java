/*
 * Binds VodPlayListData.UrlsBean entries into item_video_cache rows, each with the entry name and
 * a cache icon driven by state. State 0 hides the icon, 1 shows ic_cache002 and 2 shows
 * ic_cache001. The full bind also picks the row background from the "content" value read once from
 * SpUtils. The payload override runs the base version, then redraws just the icon from the current
 * state. Row taps report the bound position to the OnItemClickListener.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;
import com.tt.video.utils.SpUtils;

import java.util.List;

public class VideoCacheAdapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0 when nothing is stored. 1 gives shape_212330_4; every other value gives
     * shape_f1_4.
     */
    public int content;

    /**
     * SpUtils is read only here, so the background choice stays fixed for the adapter's lifetime.
     */
    public VideoCacheAdapter(Context context) {
        super(context);

        content = (int) SpUtils.getInstance().get("content", 0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }
        FrameLayout flItem = holder.getView(R.id.flItem);
        TextView tvItemVideoCache = holder.getView(R.id.tvItemVideoCache);
        ImageView ivItemVideoCache = holder.getView(R.id.ivItemVideoCache);
        tvItemVideoCache.setText(mDataList.get(position).getName());
        // Unlisted state values skip every case, so the icon keeps whatever visibility and image
        // the reused row last had.
        int state = mDataList.get(position).getState();
        switch (state){
            case 0:
                ivItemVideoCache.setVisibility(View.GONE);
                break;
            case 1:
                ivItemVideoCache.setVisibility(View.VISIBLE);
                ivItemVideoCache.setImageResource(R.mipmap.ic_cache002);
                break;
            case 2:
                ivItemVideoCache.setVisibility(View.VISIBLE);
                ivItemVideoCache.setImageResource(R.mipmap.ic_cache001);
                break;
        }
        // Applied on each bind so that reused rows always carry the current adapter's background.
        if (content == 1){
            flItem.setBackgroundResource(R.drawable.shape_212330_4);
        }else {
            flItem.setBackgroundResource(R.drawable.shape_f1_4);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // After the base bind, only the cache icon is redrawn from the bean's current state, using
        // the same 0/1/2 mapping as the full bind.
        super.onBindViewHolder(holder, position, payloads);
        ImageView ivItemVideoCache = holder.getView(R.id.ivItemVideoCache);
        int state = mDataList.get(position).getState();
        switch (state){
            case 0:
                ivItemVideoCache.setVisibility(View.GONE);
                break;
            case 1:
                ivItemVideoCache.setVisibility(View.VISIBLE);
                ivItemVideoCache.setImageResource(R.mipmap.ic_cache002);
                break;
            case 2:
                ivItemVideoCache.setVisibility(View.VISIBLE);
                ivItemVideoCache.setImageResource(R.mipmap.ic_cache001);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_cache;
    }
}
