/*
 * Binds one topic item in the item_topic layout: loads its picture through Glide with a
 * placeholder and RoundTransform, and sets its name text. Items come from mDataList held by
 * BaseAdapter, indexed by the bound position.
 */
package com.tt.video.ui.topic;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.TopicListData;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TopicAdapter extends BaseAdapter<TopicListData.ListBean> {


    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemTopicImg = holder.getView(R.id.ivItemTopicImg);
        TextView tvItemTopicName = holder.getView(R.id.tvItemTopicName);
        // The placeholder covers the time before the picture loads and any item whose picture does
        // not arrive.
        Glide.with(mContext)
                .load(mDataList.get(position).getTopic_pic())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img)
                        .transform(new RoundTransform(mContext, 6)))
                .into(ivItemTopicImg);

        tvItemTopicName.setText(mDataList.get(position).getTopic_name());
    }
}
