/*
 * Renders selectable VideoTypeChildData chips by name. A checked chip gets the shape_f3f4f8_15
 * background with red text. Unchecked chips are white on black or color_333 on white, depending on
 * the "content" value read once from SpUtils at construction. Taps go to the OnItemClickListener
 * with the bound position; the caller owns the check flags and must rebind after changing them.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VideoTypeChildData;
import com.tt.video.utils.SpUtils;

public class VideoAllTypeAdapter extends BaseAdapter<VideoTypeChildData> {
    public OnItemClickListener onItemClickListener;
    /**
     * From the SpUtils key "content", default 0. Only 1 selects the black background with white
     * text.
     */
    public int content;

    public VideoAllTypeAdapter(Context context) {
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
        TextView tvItemVideoType = holder.getView(R.id.tvItemVideoType);
        tvItemVideoType.setText(mDataList.get(position).getName());
        // Every branch sets both background and text color, so a reused chip cannot carry the
        // previous item's look. If several beans are checked, several chips are highlighted.
        if (mDataList.get(position).isCheck()){
            tvItemVideoType.setBackgroundResource(R.drawable.shape_f3f4f8_15);
            tvItemVideoType.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        }else {
            if (content == 1){
                tvItemVideoType.setBackgroundResource(R.color.black);
                tvItemVideoType.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                tvItemVideoType.setBackgroundResource(R.color.white);
                tvItemVideoType.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_alltype;
    }
}
