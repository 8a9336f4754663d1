/*
 * Binds one ranking row from the item held in BaseAdapter's mDataList at that position. It loads
 * the poster through Glide with a placeholder, fills the name, year with a category label, class
 * and actor text, and picks a rank badge. The badge depends only on the row's position in the
 * list, not on any field of the item, so the list order must already be the ranking order.
 */
package com.tt.video.ui.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.TopListData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TopListAdapter extends BaseAdapter<TopListData.ListBean> {

    public TopListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_toplist;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemToplistVod_pic = holder.getView(R.id.ivItemToplistVod_pic);
        TextView tvItemToplistVod_name = holder.getView(R.id.tvItemToplistVod_name);
        TextView tvItemToplistVod_year = holder.getView(R.id.tvItemToplistVod_year);
        TextView tvItemToplistVod_class = holder.getView(R.id.tvItemToplistVod_class);
        TextView tvItemToplistVod_actor = holder.getView(R.id.tvItemToplistVod_actor);
        TextView tvItemToplistPos = holder.getView(R.id.tvItemToplistPos);
        ImageView ivItemToplistPos = holder.getView(R.id.ivItemToplistPos);

        // The placeholder is shown until the poster loads and stays there if no image arrives.
        Glide.with(mContext)
                .load(mDataList.get(position).getVod_pic())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img))
                .into(ivItemToplistVod_pic);

        tvItemToplistVod_name.setText(mDataList.get(position).getVod_name());

        String typeName = "";
        // Type ids 1 to 4 map to fixed category labels, and any other id leaves typeName empty.
        switch (mDataList.get(position).getType_id()) {
            case 1:
                typeName = "电影";
                break;
            case 2:
                typeName = "电视剧";
                break;
            case 3:
                typeName = "综艺";
                break;
            case 4:
                typeName = "动漫";
                break;
            default:
                break;
        }
        // With no label only the year is shown; for example year "2020" with type id 2 gives "2020
        // · 电视剧".
        if (TextUtils.isEmpty(typeName)) {
            tvItemToplistVod_year.setText(mDataList.get(position).getVod_year());
        } else {
            tvItemToplistVod_year.setText(mDataList.get(position).getVod_year() + " · " + typeName);
        }

        tvItemToplistVod_class.setText(mDataList.get(position).getVod_class());
        tvItemToplistVod_actor.setText("主演：" + mDataList.get(position).getVod_actor());

        // Rows are recycled, so every branch sets the visibility of both badge views; otherwise a
        // row reused from the top three could keep its image next to a number.
        switch (position) {
            case 0:
                tvItemToplistPos.setVisibility(View.GONE);
                ivItemToplistPos.setVisibility(View.VISIBLE);
                ivItemToplistPos.setImageResource(R.mipmap.ic_top001);
                break;
            case 1:
                tvItemToplistPos.setVisibility(View.GONE);
                ivItemToplistPos.setVisibility(View.VISIBLE);
                ivItemToplistPos.setImageResource(R.mipmap.ic_top002);
                break;
            case 2:
                tvItemToplistPos.setVisibility(View.GONE);
                ivItemToplistPos.setVisibility(View.VISIBLE);
                ivItemToplistPos.setImageResource(R.mipmap.ic_top003);
                break;
            default:
                tvItemToplistPos.setVisibility(View.VISIBLE);
                ivItemToplistPos.setVisibility(View.GONE);
                // Positions start at 0, so the fourth row (position 3) shows "4".
                tvItemToplistPos.setText(String.valueOf(position + 1));
                break;
        }
    }

}
