/*
 * Draws up to six episode-number cells for one search result. Lists longer than six are shortened
 * to the first two numbers, an ellipsis, and the last three. The cell position is reported to the
 * click listener unchanged, and SearchResultActivity maps it back to a url index with the same
 * six-cell rule.
 */
package com.tt.video.ui.search;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.SearchData;
import com.tt.video.utils.SpUtils;

public class SearchResultUrlsAdapter extends BaseAdapter<SearchData.VodPlayListBean.UrlsBean> {
    public OnItemClickListener onItemClickListener;
    /**
     * Read once from the "content" preference; 1 picks the first background drawable and any other
     * value picks the second.
     */
    public int content = 0;

    public SearchResultUrlsAdapter(Context context) {
        super(context);
        this.content = (int) SpUtils.getInstance().get("content", 0);
    }


    @Override
    public int getItemCount() {
        // Caps the cell count at six regardless of list length; a list of six or fewer shows every
        // item.
        if (mDataList.size() > 6) {
            return 6;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // Attached only when a listener exists at bind time, so the listener must be set before
        // the data.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }
        FrameLayout flItem = holder.getView(R.id.flItem);
        TextView tvItemSearchUrls = holder.getView(R.id.tvItemSearchUrls);
        // Example with 20 urls: the labels read 1, 2, "...", 18, 19, 20. Position 3 shows size
        // minus 2, matching index size minus 3.
        if (mDataList.size() > 6) {
            // Long lists show the first two episodes, an ellipsis and the last three
            switch (position) {
                case 0:
                case 1:
                    tvItemSearchUrls.setText(String.valueOf(position+1));
                    break;
                case 2:
                    tvItemSearchUrls.setText("...");
                    break;
                case 3:
                    tvItemSearchUrls.setText(String.valueOf(mDataList.size()-2));
                    break;
                case 4:
                    tvItemSearchUrls.setText(String.valueOf(mDataList.size()-1));
                    break;
                case 5:
                    tvItemSearchUrls.setText(String.valueOf(mDataList.size()));
                    break;
            }
        } else {
            // Short lists label each cell by its position plus one, so the labels run from 1 to
            // the list size.
            tvItemSearchUrls.setText(String.valueOf(position+1));
        }

        if (content == 1) {
            flItem.setBackgroundResource(R.drawable.shape_212330_4);
        } else {
            flItem.setBackgroundResource(R.drawable.shape_f1_4);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_search_result_urls;
    }
}
