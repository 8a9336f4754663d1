/*
 * Binds each ClingDevice in mDataList to an item_device row that shows the renderer's friendly
 * name and forwards clicks with the row's position. setName stores the chosen renderer's name and
 * redraws every row, so the old highlight clears and the new one appears.
 */
package com.tt.video.toup;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.toup.entity.ClingDevice;
import com.tt.video.utils.SpUtils;

/**
 * Lists the renderers by friendly name; the row named by setName is red, the others follow the
 * "content" setting (1 = white text).
 */
public class DevicesAdapter extends BaseAdapter<ClingDevice> {
    public OnItemClickListener onItemClickListener;
    public String name;

    public DevicesAdapter(Context context) {
        super(context);
    }

    /**
     * A null name highlights no row, because equals(null) is false.
     */
    public void setName(String name) {
        this.name = name;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The position is read at click time rather than captured from the bind, so it follows
        // later changes to the list.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        String friendlyName = mDataList.get(position).getDevice().getDetails().getFriendlyName();
        TextView tvItemName = holder.getView(R.id.tvItemName);
        tvItemName.setText(friendlyName);
        // The value is cast because get returns an object; 1 picks white, while any other value,
        // including the default 0, picks color_333.
        int color = (int) SpUtils.getInstance().get("content", 0) == 1 ? R.color.white : R.color.color_333;
        // A friendly-name match takes red, which wins over the theme colour.
        tvItemName.setTextColor(mContext.getResources().getColor(friendlyName.equals(name) ? R.color.color_ff0000 : color));
    }
}
