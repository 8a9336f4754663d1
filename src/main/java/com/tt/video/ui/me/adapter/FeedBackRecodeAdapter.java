/*
 * Lists feedback records in item_feedback, showing each record's type as the title, plus its
 * content, its creation time and a status icon. The payload overload runs the base bind and then
 * refreshes only the icon, so a change to is_read can be redrawn without touching the text.
 */
package com.tt.video.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.FeedBackRecodeData;

import java.util.List;

public class FeedBackRecodeAdapter extends BaseAdapter<FeedBackRecodeData> {

    public FeedBackRecodeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivItemStatus = holder.getView(R.id.ivItemStatus);

        // The icon is shown only when is_read equals 1; 0 or any other value hides it.
        if (mDataList.get(position).getIs_read() == 1) {
            ivItemStatus.setVisibility(View.VISIBLE);
        } else {
            ivItemStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemStatus = holder.getView(R.id.ivItemStatus);
        TextView tvItemTitle = holder.getView(R.id.tvItemTitle);
        TextView tvItemContent = holder.getView(R.id.tvItemContent);
        TextView tvItemTime = holder.getView(R.id.tvItemTime);

        // These texts are set on every bind, so a recycled holder always shows the current record.
        tvItemTitle.setText(mDataList.get(position).getType());
        tvItemContent.setText(mDataList.get(position).getContent());
        tvItemTime.setText(mDataList.get(position).getCreate_time());

        if (mDataList.get(position).getIs_read() == 1) {
            ivItemStatus.setVisibility(View.VISIBLE);
        } else {
            ivItemStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback;
    }
}
