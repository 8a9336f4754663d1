/*
 * Binds whole VodPlayListData entries, not their UrlsBean children, into item_video_dialog_hd
 * rows, each showing the entry's name in color_ff0000 when checked and white otherwise. The
 * adapter only reads each item's isCheck flag and never changes it, so whoever owns the list must
 * update the flags and rebind to move the highlight.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;

public class VideoDialogSourceAdapter extends BaseAdapter<VodPlayListData> {
    public OnItemClickListener onItemClickListener;

    public VideoDialogSourceAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            // The lambda captures pos as it was at bind time, so the adapter must be notified
            // after the list changes, or clicks report stale positions.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }
        TextView tvItemVideoDialogHd = holder.getView(R.id.tvItemVideoDialogHd);
        tvItemVideoDialogHd.setText(mDataList.get(pos).getName());
        if(mDataList.get(pos).isCheck()){

            tvItemVideoDialogHd.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        }else{
            tvItemVideoDialogHd.setTextColor(mContext.getResources().getColor(R.color.white));

        }


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_dialog_hd;
    }
}
