/*
 * Binds each live channel row to the item_live layout: Glide loads the row's image address into
 * the thumbnail and the title goes into the text view, with rows read by position from the base
 * adapter's mDataList, which LiveTypeFragment fills through setDataList.
 */
package com.tt.video.ui.live;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.LiveListData;

public class LiveAdapter extends BaseAdapter<LiveListData.ListBean> {


    public LiveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemLiveImg = holder.getView(R.id.ivItemLiveImg);
        TextView tvItemLiveTitle = holder.getView(R.id.tvItemLiveTitle);
        // Glide.with(mContext) ties the image load to that context's lifecycle.
        Glide.with(mContext).load(mDataList.get(position).getImg()).into(ivItemLiveImg);
        tvItemLiveTitle.setText(mDataList.get(position).getTitle());

    }
}
