/*
 * Binds VideoTaskItem rows for the cached-video list, showing a cover, a title and the downloaded
 * size. A checkbox is visible only when the item's show flag is set, and it is ticked from the
 * choose flag. Checkbox taps go to the listener the activity registers. Partial rebinds that carry
 * any payload update only the checkbox, leaving the cover image alone.
 */
package com.tt.video.videodownload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CachedAdapter extends BaseAdapter<VideoTaskItem> {
    /**
     * Set by the activity. It has to be in place before rows bind, since the checkbox listener is
     * attached only when this is non-null.
     */
    public OnItemClickListener onItemClickListener;


    public CachedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cached;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {

        final CheckBox cbItem = holder.getView(R.id.cbItemCache);
        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemSize = holder.getView(R.id.tvItemSize);



        // show marks edit mode for the whole list; choose is read only while the checkbox is
        // visible.
        if (mDataList.get(position).isShow()) {
            cbItem.setVisibility(View.VISIBLE);
            if (mDataList.get(position).isChoose()) {
                cbItem.setChecked(true);
            } else {
                cbItem.setChecked(false);
            }
        } else {
            cbItem.setVisibility(View.GONE);
        }


        // Loads the cover with a placeholder and rounded corners of radius 6.
        Glide.with(holder.itemView.getContext())
                .load(mDataList.get(position).getCoverUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_img)
                        .transform(new RoundTransform(mContext, 6)))
                .into(ivItemImg);
        tvItemName.setText(mDataList.get(position).getTitle());

        tvItemSize.setText(mDataList.get(position).getDownloadSizeString());


        // Only the checkbox is clickable here, not the whole row. The position passed on is the
        // one captured at bind time.
        if (onItemClickListener != null) {
            cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }


    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindItemHolder(holder, position);
        } else {
            CheckBox cbItem = holder.getView(R.id.cbItemCache);
            VideoTaskItem taskItem = mDataList.get(position);
            if (taskItem.isShow()) {
                cbItem.setVisibility(View.VISIBLE);
                if (taskItem.isChoose()) {
                    cbItem.setChecked(true);
                } else {
                    cbItem.setChecked(false);
                }
            } else {
                cbItem.setVisibility(View.GONE);
            }
        }
    }
}
