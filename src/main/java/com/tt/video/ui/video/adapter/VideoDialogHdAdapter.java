/*
 * Lists play-list entry names for a dialog, showing entries whose check flag is set in red and the
 * rest in white. Taps pass the bound position to the OnItemClickListener; the caller changes the
 * flags and rebinds to move the highlight.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;

public class VideoDialogHdAdapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;

    public VideoDialogHdAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Set only when a listener exists at bind time, so a listener installed later needs a
        // rebind to reach rows already shown.
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }
        TextView tvItemVideoDialogHd = holder.getView(R.id.tvItemVideoDialogHd);
        tvItemVideoDialogHd.setText(mDataList.get(position).getName());
        // Text color is set in both branches so a reused row drops an earlier highlight. White is
        // fixed here, not read from the "content" setting.
        if (mDataList.get(position).isCheck()){
            tvItemVideoDialogHd.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        }else {
            tvItemVideoDialogHd.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_dialog_hd;
    }
}
