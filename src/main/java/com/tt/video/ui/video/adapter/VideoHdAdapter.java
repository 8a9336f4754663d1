/*
 * Binds VodPlayListData.UrlsBean items into item_video_hd rows, with text colour and background
 * picked from each item's check flag and a stored "content" setting. The setting is read once from
 * SpUtils in the constructor, so a later change to it shows only in a newly built adapter. Clicks
 * go to the registered OnItemClickListener with the row view and its position.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;
import com.tt.video.utils.SpUtils;

public class VideoHdAdapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;
    /**
     * A value of 1 selects white text and the shape_212330_4 background; any other value,
     * including the default 0, selects color_333 and shape_f1_4.
     */
    public int content;
    public VideoHdAdapter(Context context) {
        super(context);
        // The cast assumes the value stored under "content" is an Integer.
        content = (Integer) SpUtils.getInstance().get("content",0);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }
        TextView tvItemVideoHd = holder.getView(R.id.tvItemVideoHd);
        tvItemVideoHd.setText(mDataList.get(pos).getName());
        // A checked item is always color_ff0000, whatever the content value; only unchecked items
        // follow the setting.
        if(mDataList.get(pos).isCheck()){

            tvItemVideoHd.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        }else{
            if(content ==1 ) {

                tvItemVideoHd.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                tvItemVideoHd.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }

        }

        if(content ==1 ) {

            tvItemVideoHd.setBackgroundResource(R.drawable.shape_212330_4);
        }else{
            tvItemVideoHd.setBackgroundResource(R.drawable.shape_f1_4);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_hd;
    }
}
