/*
 * Shows a horizontal row of text labels, one per string, coloured by a stored skin setting, and
 * passes each tap with its position to an optional listener.
 */
package com.tt.video.ui.home;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.utils.SpUtils;

public class Menu2Adapter extends BaseAdapter<String> {

    public OnItemClickListener onItemClickListener;
    public int content;

    public Menu2Adapter(Context context) {
        super(context);
        // The skin value is read once, defaulting to 0 when unset, so a later change only shows on
        // a newly built adapter.
        content = (Integer) SpUtils.getInstance().get("content", 0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_menu2;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The listener is checked at bind time, so rows bound while it is null get no click
        // handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(holder.itemView, position));
        }
        TextView textView = holder.getView(R.id.tvItemExtend);

        textView.setText(mDataList.get(position));

        // Skin-dependent colours
        if (content==1) {
            // Used only when content is 1; any other value, including the default 0, takes the
            // else branch.
            textView.setBackgroundResource(R.drawable.shape_212330_6);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
        } else {
            textView.setBackgroundResource(R.drawable.shape_f9ddd9_6);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }

    }


}
