/*
 * Lists search suggestions as plain text rows showing each result's video name, with no click
 * handling of its own.
 */
package com.tt.video.ui.search;

import android.content.Context;
import android.widget.TextView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.SearchData;

public class SearchTipsAdapter extends BaseAdapter<SearchData> {


    public SearchTipsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemName = holder.getView(R.id.tvItemName);
        // Only the name is shown; the other fields of each item are not used here.
        tvItemName.setText(mDataList.get(position).getVod_name());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_tips;
    }
}
