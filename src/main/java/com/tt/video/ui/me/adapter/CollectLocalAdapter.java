/*
 * Binds locally stored favourite videos to the item_collect layout, showing each cover, name and
 * an optional selection marker. Selection state lives on each VideoCollectData item as two flags,
 * showChoose and check, so the caller changes those flags and rebinds. The full bind draws the
 * whole row and logs its fields. The payload overload defers to the base class first and then
 * redraws only the marker.
 */
package com.tt.video.ui.me.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.db.bean.VideoCollectData;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CollectLocalAdapter extends BaseAdapter<VideoCollectData> {

    public CollectLocalAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivItemSelect = holder.getView(R.id.ivItemSelect);
        // The marker is hidden when choose mode is off; otherwise it shows the chosen or the
        // unchosen icon. For example, showChoose true and check false gives ic_chose48.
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

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemCollPic = holder.getView(R.id.ivItemCollPic);
        ImageView ivItemSelect = holder.getView(R.id.ivItemSelect);
        TextView tvItemCollName = holder.getView(R.id.tvItemCollName);

        // Both visibility states are set explicitly because a recycled holder may still carry the
        // marker state of another row.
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

        // Glide loads the cover from getImg(), shows ic_default_img until loading finishes, and
        // applies RoundTransform.
        Glide.with(mContext)
                .load(mDataList.get(position).getImg())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(mContext, 6)))
                .into(ivItemCollPic);

        tvItemCollName.setText(mDataList.get(position).getName());

        // Logs every field of the row at error level on each bind, under the tag shown.
        Log.e("111111", "vod_id = " + mDataList.get(position).getId()
                + "\nvod_name = " + mDataList.get(position).getName()
                + "\nvod_pic_thumb = " + mDataList.get(position).getImg()
                + "\ntime = " + mDataList.get(position).getTime()
                + "\nisShowChoose = " + mDataList.get(position).isShowChoose()
                + "\nisCheck = " + mDataList.get(position).isCheck());

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collect;
    }
}
