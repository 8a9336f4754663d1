/*
 * Binds VodPlayListData.UrlsBean items into item_video_select1 rows, where the name's colour marks
 * the checked item and the frame background follows the "content" value that SpUtils holds when
 * the adapter is built. Text colour depends on both inputs: checked always gives color_ff0000, and
 * unchecked gives white for content 1 or color_333 otherwise.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;
import com.tt.video.utils.SpUtils;

public class VideoSelect1Adapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;
    public int content;

    public VideoSelect1Adapter(Context context) {
        super(context);
        // Loaded only once, so changing the stored value needs a new adapter before rows restyle.
        content = (Integer) SpUtils.getInstance().get("content",0);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            // If the list changes, notify the adapter so the captured positions are refreshed.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }
        FrameLayout flItem =  holder.getView(R.id.flItem);

        TextView tvItemVideoSelect1 = holder.getView(R.id.tvItemVideoSelect1);
        tvItemVideoSelect1.setText(mDataList.get(pos).getName());

        // Each path sets a colour, so recycled rows never keep the previous item's red.
        if(mDataList.get(pos).isCheck()){
            tvItemVideoSelect1.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        }else{
            if(content ==1 ) {

                tvItemVideoSelect1.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                tvItemVideoSelect1.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }

        }




        // The background goes on flItem, the frame around the text, not on the TextView as in
        // VideoHeadSelect1Adapter.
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
        return R.layout.item_video_select1;
    }
}
