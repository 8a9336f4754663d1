/*
 * Binds VodPlayListData.UrlsBean items into item_video_select0 rows, showing each name, a mark
 * image only on checked items, and a background chosen by the "content" value read from SpUtils in
 * the constructor. Clicks go to the registered OnItemClickListener with the row view and the
 * position captured when the row was bound.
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

public class VideoSelect0Adapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;
    public int content;

    public VideoSelect0Adapter(Context context) {
        super(context);
        // Defaults to 0 when nothing is stored, which gives the shape_f1_4 background.
        content = (Integer) SpUtils.getInstance().get("content",0);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            // Only rows bound after the listener is set get a click handler.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }

        FrameLayout flItem =  holder.getView(R.id.flItem);


        TextView tvItemVideoSelect0 = holder.getView(R.id.tvItemVideoSelect0);
        ImageView ivItemVideoSelect0 = holder.getView(R.id.ivItemVideoSelect0);

        // Both visibility states are set, so a recycled row drops a mark that belonged to its
        // previous item.
        if(mDataList.get(pos).isCheck()){
            ivItemVideoSelect0.setVisibility(View.VISIBLE);
        }else{
            ivItemVideoSelect0.setVisibility(View.GONE);
        }
        tvItemVideoSelect0.setText(mDataList.get(pos).getName());




        // The check flag does not affect the background here; only the image shows selection.
        if(content ==1 ) {

            flItem.setBackgroundResource(R.drawable.shape_212330_4);
        }else{
            flItem.setBackgroundResource(R.drawable.shape_f1_4);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_select0;
    }
}
