/*
 * Backs an image-picking grid with one tile per chosen image source plus a trailing add tile. The
 * add tile sits at index mDataList.size(), has no delete icon and is hidden when exactly three
 * images are present. Taps on a tile report its position to onItemClickListener, and taps on its
 * delete icon go to onItemClickListenerDel. The caller can tell the add tile apart because its
 * position equals the list size.
 */
package com.tt.video.ui.me.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;

import com.bumptech.glide.Glide;

public class ImgAdapter extends BaseAdapter<String> {
    public OnItemClickListener onItemClickListener;
    public OnItemClickListener onItemClickListenerDel;

    public ImgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile. For example, two images give three tiles: 0 and 1 are
        // images and 2 is the add tile.
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItem = holder.getView(R.id.child_iv);
        ImageView ivItemDel = holder.getView(R.id.child_delete);
        // A recycled holder may have been the hidden add tile, so every tile is shown again first.
        ivItem.setVisibility(View.VISIBLE);

        // The add tile is hidden only when position is 3, that is, when exactly three images are
        // chosen. With four images the add tile at position 4 would show.
        if (position == mDataList.size()) {
            ivItemDel.setVisibility(View.GONE);
            ivItem.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_img_choose));
            if (position == 3) {
                ivItem.setVisibility(View.GONE);
            }
        } else {
            ivItemDel.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mDataList.get(position))
                    .into(ivItem);
        }
        // Listeners are read when a tap happens, so setting them after binding still takes effect;
        // the position, however, is fixed at bind time.
        ivItem.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });

        ivItemDel.setOnClickListener(view -> {
            if (onItemClickListenerDel != null) {
                onItemClickListenerDel.onItemClick(view, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListenerDel(OnItemClickListener onItemClickListenerDel) {
        this.onItemClickListenerDel = onItemClickListenerDel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_img;
    }
}
