/*
 * Lists LelinkServiceInfo devices by name. The entry whose name equals the one given to setName is
 * painted color_ff0000. Every other entry gets white or color_333, depending on the "content"
 * value read once from SpUtils when the adapter is built. Row taps go to the OnItemClickListener
 * with the bound position.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.utils.SpUtils;

public class DeviceAdapter extends BaseAdapter<LelinkServiceInfo> {
    /**
     * Read once in the constructor with default 0, so later changes to the stored value are not
     * seen by this adapter.
     */
    public int content;
    public OnItemClickListener onItemClickListener;
    public String name;

    /**
     * A null or empty name highlights nothing. Rows must be rebound before a new name shows.
     */
    public void setName(String name) {
        this.name = name;
    }

    public DeviceAdapter(Context context) {
        super(context);

        content = (int) SpUtils.getInstance().get("content", 0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Checked at bind time, so a listener set later reaches these rows only after they are
        // bound again.
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }

        TextView tvItemName = holder.getView(R.id.tvItemName);
        tvItemName.setText(mDataList.get(position).getName());
        // Every path sets a color, so a reused row never keeps another device's red. A content of
        // 1 gives white text; any other value gives color_333.
        if (TextUtils.isEmpty(name)){
            if (content == 1){
                tvItemName.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_333));
            }
        }else {
            // Exact, case-sensitive match on the name, so two devices sharing a name are both
            // highlighted.
            if (name.equals(mDataList.get(position).getName())){
                tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
            }else {
                if (content == 1){
                    tvItemName.setTextColor(mContext.getResources().getColor(R.color.white));
                }else {
                    tvItemName.setTextColor(mContext.getResources().getColor(R.color.color_333));
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device;
    }
}
