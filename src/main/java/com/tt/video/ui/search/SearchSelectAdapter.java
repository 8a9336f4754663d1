/*
 * Numbers every episode cell from 1 upward with no shortening, for the full episode picker. The
 * cell background is chosen from a preference read once when the adapter is built.
 */
package com.tt.video.ui.search;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.SearchData;
import com.tt.video.utils.SpUtils;

public class SearchSelectAdapter extends BaseAdapter<SearchData.VodPlayListBean.UrlsBean> {
    public int content = 0;

    public SearchSelectAdapter(Context context) {
        super(context);
        this.content = (int) SpUtils.getInstance().get("content", 0);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        FrameLayout flItem = holder.getView(R.id.flItem);
        TextView tvItemSearchUrls = holder.getView(R.id.tvItemSearchUrls);
        // Labels come from position alone, so cell n always reads n plus 1, whatever the url's own
        // data holds.
        tvItemSearchUrls.setText(String.valueOf(position+1));
        // A value of 1 selects the first drawable; any other value selects the second.
        if (content == 1) {
            flItem.setBackgroundResource(R.drawable.shape_212330_4);
        } else {
            flItem.setBackgroundResource(R.drawable.shape_f1_4);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result_urls;
    }
}
