/*
 * Shows saved search keywords as tappable rows, one string per row. Row taps go to a listener set
 * from outside, and the row background depends on a preference value read once.
 */
package com.tt.video.ui.search;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.utils.SpUtils;

public class SearchHistoryAdapter extends BaseAdapter<String> {

    /**
     * Copied from the "content" preference in the constructor; later changes to the preference are
     * not seen by this adapter instance.
     */
    public int content = 0;
    public OnItemClickListener onItemClickListener;

    public SearchHistoryAdapter(Context context) {
        super(context);
        content = (int) SpUtils.getInstance().get("content", 0);
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemSearchHistory = holder.getView(R.id.tvItemSearchHistory);
        tvItemSearchHistory.setText(mDataList.get(position));
        // Passes the bound position, so the listener must look up the keyword in the same list
        // this adapter shows.
        tvItemSearchHistory.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        // Only the value 1 selects the first drawable; 0 and any other value fall back to the
        // second.
        if (content == 1) {
            tvItemSearchHistory.setBackgroundResource(R.drawable.shape_212330_15);
        } else {
            tvItemSearchHistory.setBackgroundResource(R.drawable.shape_f1_15);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_history;
    }
}
