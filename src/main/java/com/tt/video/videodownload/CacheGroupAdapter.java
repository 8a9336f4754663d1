/*
 * Fills the rows of a list of VideoTaskItem entries that act as groups, each row showing a cover,
 * the group name, a video count and a size or progress pair. The count is the size of
 * getMovieList, and the size text follows the same type-1 rule as the single-item adapter.
 * Checkbox visibility follows isShow and the checked state follows isChoose. Taps are forwarded to
 * the OnItemClickListener along with the row position. The payload-aware onBindViewHolder rewrites
 * the text and checkbox fields on every call, whether or not payloads are present.
 */
package com.tt.video.videodownload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.videodownload.sdk.model.VideoTaskItem;
import com.tt.video.videodownload.sdk.utils.VideoStorageUtils;
import com.tt.video.view.RoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CacheGroupAdapter extends BaseAdapter<VideoTaskItem> {

    /**
     * Read only at bind time. Rows bound while it is null get no checkbox listener until they are
     * bound again.
     */
    public OnItemClickListener onItemClickListener;

    public CacheGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cache_group;
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        CheckBox cbItemCache = holder.getView(R.id.cbItemCache);
        ImageView ivItemImg = holder.getView(R.id.ivItemImg);
        TextView tvItemNum = holder.getView(R.id.tvItemNum);
        TextView tvItemName = holder.getView(R.id.tvItemName);
        TextView tvItemSize = holder.getView(R.id.tvItemSize);
        Log.e("111111","id22 = "+mDataList.get(position));
        // Visibility follows isShow and the tick follows isChoose, so a recycled row cannot keep
        // the previous item's checkbox state.
        if (mDataList.get(position).isShow()) {
            cbItemCache.setVisibility(View.VISIBLE);
            if (mDataList.get(position).isChoose()) {
                cbItemCache.setChecked(true);
            } else {
                cbItemCache.setChecked(false);
            }
        } else {
            cbItemCache.setVisibility(View.GONE);
        }
        // The cover is loaded here with a placeholder and rounded corners. onBindViewHolder below
        // makes no Glide call of its own.
        Glide.with(holder.itemView.getContext())
                .load(mDataList.get(position).getCoverUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(mContext, 6)))
                .into(ivItemImg);

        // A null movie list leaves tvItemNum unchanged, so the row keeps whatever count text it
        // last showed.
        if (mDataList.get(position).getMovieList() != null) {
            // For example, a group holding three entries shows the number 3 followed by the label
            // for videos.
            tvItemNum.setText(mDataList.get(position).getMovieList().size() + "个视频");
        }
        tvItemName.setText(mDataList.get(position).getGroupName());

        // The size text reads the group item's own fields, not a sum over its movie list. Type 1
        // shows a pair such as 5/20 from getCurTs and getTotalTs, and other types show the
        // downloaded size over the total size formatted by getSizeStr.
        if (mDataList.get(position).getVideoType() == 1) {
            tvItemSize.setText(mDataList.get(position).getCurTs() + "/"
                    + mDataList.get(position).getTotalTs());
        }else{
            tvItemSize.setText(mDataList.get(position).getDownloadSizeString() + "/"
                    + VideoStorageUtils.getSizeStr(mDataList.get(position).getTotalSize()));
        }


        if (onItemClickListener != null) {
            // The lambda captures this bind's position, so the listener reports the index the row
            // had when it was last bound.
            cbItemCache.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The payload list is never inspected here. Each call refreshes the checkbox, count, name and
     * size text, whether the list is empty or not.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
            CheckBox cbItemCache = holder.getView(R.id.cbItemCache);
            TextView tvItemNum = holder.getView(R.id.tvItemNum);
            TextView tvItemName = holder.getView(R.id.tvItemName);
            TextView tvItemSize = holder.getView(R.id.tvItemSize);
            if (mDataList.get(position).isShow()) {
                cbItemCache.setVisibility(View.VISIBLE);
                if (mDataList.get(position).isChoose()) {
                    cbItemCache.setChecked(true);
                } else {
                    cbItemCache.setChecked(false);
                }
            } else {
                cbItemCache.setVisibility(View.GONE);
            }

            // Same null rule as the full bind: without a movie list, the count text is left as it
            // was.
            if (mDataList.get(position).getMovieList() != null) {
                tvItemNum.setText(mDataList.get(position).getMovieList().size() + "个视频");
            }
            tvItemName.setText(mDataList.get(position).getGroupName());

            Log.e("111111", "size = " + mDataList.get(position).getDownloadSize());
            if (mDataList.get(position).getMovieList() != null) {
                for (int i = 0; i < mDataList.get(position).getMovieList().size(); i++) {
                    mDataList.get(position).getMovieList().get(i).getDownloadSize();
                }
            }

            // Uses the same type-1 split as onBindItemHolder, so a partial refresh and a full bind
            // produce identical size text for the same item.
            if (mDataList.get(position).getVideoType() == 1) {
                tvItemSize.setText(mDataList.get(position).getCurTs() + "/"
                        + mDataList.get(position).getTotalTs());
            }else{
                tvItemSize.setText(mDataList.get(position).getDownloadSizeString() + "/"
                        + VideoStorageUtils.getSizeStr(mDataList.get(position).getTotalSize()));
            }

            VideoTaskItem videoTaskItem = mDataList.get(position);
            if (videoTaskItem.isShow()) {
                cbItemCache.setVisibility(View.VISIBLE);
                if (videoTaskItem.isChoose()) {
                    cbItemCache.setChecked(true);
                } else {
                    cbItemCache.setChecked(false);
                }
            } else {
                cbItemCache.setVisibility(View.GONE);
            }

    }
}
