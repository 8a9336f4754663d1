/*
 * Binds VodPlayListData.UrlsBean items into item_dialog_video_select1 rows, showing each item's
 * name in red when its check flag is set and white otherwise. The list comes through BaseAdapter's
 * mDataList, and clicks go to the registered OnItemClickListener with the row view and its bound
 * position.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;

public class VideoDialogSelect1Adapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;

    public VideoDialogSelect1Adapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        // The listener is attached only if it is already set when a row binds, so register it
        // before the list is shown.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }
        TextView tvItemVideoSelect = holder.getView(R.id.tvItemVideoSelected);

        tvItemVideoSelect.setText(mDataList.get(pos).getName());

        // Both branches set a colour, so a recycled row never keeps the colour of the item it
        // showed before.
        if(mDataList.get(pos).isCheck()){

            tvItemVideoSelect.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        }else{
            tvItemVideoSelect.setTextColor(mContext.getResources().getColor(R.color.white));

        }


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_video_select1;
    }
}
