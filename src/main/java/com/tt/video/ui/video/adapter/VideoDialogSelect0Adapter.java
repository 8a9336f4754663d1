/*
 * Lists play-list entries by name and shows a selection mark beside each entry whose check flag is
 * set, hiding it elsewhere. Row taps reach the OnItemClickListener with the bound position, and
 * the caller moves the mark by changing flags and rebinding.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;

public class VideoDialogSelect0Adapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;

    public VideoDialogSelect0Adapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Only attached if a listener was set before this row was bound.
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }
        TextView tvItemVideoSelected = holder.getView(R.id.tvItemVideoSelected);
        ImageView ivItemVideoSelected = holder.getView(R.id.ivItemVideoSelected);
        tvItemVideoSelected.setText(mDataList.get(position).getName());
        // GONE rather than INVISIBLE, so unselected rows give up the mark's space. Both branches
        // run because rows are reused.
        if (mDataList.get(position).isCheck()){
            ivItemVideoSelected.setVisibility(View.VISIBLE);
        }else {
            ivItemVideoSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_selected;
    }
}
