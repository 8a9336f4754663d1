/*
 * Binds locally stored watch history to item_history, showing the cover, remarks, name, how far
 * the video was watched and the same selection marker used for favourites. Selection is driven by
 * the showChoose and check flags on each VideoHistoryData item. The payload overload runs the base
 * bind and then redraws only the marker, while the full bind draws the whole row and logs its
 * fields.
 */
package com.tt.video.ui.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.db.bean.VideoHistoryData;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryLocalAdapter extends BaseAdapter<VideoHistoryData> {

    public HistoryLocalAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivItemSelect = holder.getView(R.id.ivItemSelect);
        // With choose mode off the marker is gone; with it on, check selects ic_chosen48 or
        // ic_chose48.
        if (mDataList.get(position).isShowChoose()) {
            ivItemSelect.setVisibility(View.VISIBLE);
            if (mDataList.get(position).isCheck()) {
                ivItemSelect.setImageResource(R.mipmap.ic_chosen48);
            } else {
                ivItemSelect.setImageResource(R.mipmap.ic_chose48);
            }
        } else {
            ivItemSelect.setVisibility(View.GONE);
        }
    }

    /**
     * The lint warning is suppressed because the percentage label is built by string
     * concatenation.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemHistoryImg = holder.getView(R.id.ivItemHistoryImg);
        ImageView ivItemSelect = holder.getView(R.id.ivItemSelect);

        TextView tvItemVodRemarks = holder.getView(R.id.tvItemVodRemarks);
        TextView tvItemHistoryName = holder.getView(R.id.tvItemHistoryName);
        TextView tvItemHistoryPercent = holder.getView(R.id.tvItemHistoryPercent);

        if (mDataList.get(position).isShowChoose()) {
            ivItemSelect.setVisibility(View.VISIBLE);

            if (mDataList.get(position).isCheck()) {
                ivItemSelect.setImageResource(R.mipmap.ic_chosen48);
            } else {
                ivItemSelect.setImageResource(R.mipmap.ic_chose48);
            }

        } else {
            ivItemSelect.setVisibility(View.GONE);
        }

        // The cover loads through Glide with ic_default_img as placeholder and RoundTransform
        // applied.
        Glide.with(mContext)
                .load(mDataList.get(position).getImg())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(mContext, 6)))
                .into(ivItemHistoryImg);

        tvItemVodRemarks.setText(mDataList.get(position).getRemarks());
        tvItemHistoryName.setText(mDataList.get(position).getName());
        DecimalFormat df = new DecimalFormat("0.00");
        // The percent field is stored as a fraction string. parseDouble throws on null or
        // non-numeric text. Pattern "0.00" always prints two decimals, so "0.5" becomes 50.0 and
        // prints as "50.00", and "0.4567" prints as "45.67".
        double temp = Double.parseDouble(mDataList.get(position).getPercent()) * 100;
        tvItemHistoryPercent.setText("观看至" + df.format(temp) + "%");

        // Logs every field of the row, including sid, nid and progress, at error level on each
        // bind.
        Log.e("111111", "vod_id = " + mDataList.get(position).getId()
                + "\nvod_name = " + mDataList.get(position).getName()
                + "\nvod_pic_thumb = " + mDataList.get(position).getImg()
                + "\npercent = " + mDataList.get(position).getPercent()
                + "\nsid = " + mDataList.get(position).getSid()
                + "\nnid = " + mDataList.get(position).getNid()
                + "\nprogress = " + mDataList.get(position).getProgress()
                + "\ntime = " + mDataList.get(position).getTime()
                + "\nisShowChoose = " + mDataList.get(position).isShowChoose()
                + "\nisCheck = " + mDataList.get(position).isCheck());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history;
    }
}
