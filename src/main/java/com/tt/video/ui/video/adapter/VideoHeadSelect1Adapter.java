/*
 * Binds VodPlayListData.UrlsBean items into item_video_hd rows, the same layout VideoHdAdapter
 * uses, with the same colour and background rules. The "content" value is loaded from SpUtils in
 * the constructor and then drives both the unchecked text colour and the background on every bind.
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

public class VideoHeadSelect1Adapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;
    public int content;
    public VideoHeadSelect1Adapter(Context context) {
        super(context);
        // A stored value that is not an Integer makes this cast throw while the adapter is being
        // built.
        content = (Integer) SpUtils.getInstance().get("content",0);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }
        TextView tvItemVideoHd = holder.getView(R.id.tvItemVideoHd);
        tvItemVideoHd.setText(mDataList.get(pos).getName());
        // Example: a checked item with content 0 gets color_ff0000 text on shape_f1_4; an
        // unchecked one with content 1 gets white text on shape_212330_4.
        if(mDataList.get(pos).isCheck()){

            tvItemVideoHd.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        }else{
            if(content ==1 ) {

                tvItemVideoHd.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                tvItemVideoHd.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }

        }

        // The background depends only on content, not on the check flag, so all rows share one
        // background.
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
