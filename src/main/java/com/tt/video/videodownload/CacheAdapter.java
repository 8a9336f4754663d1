/*
 * Fills the rows of a cached-video list, one VideoTaskItem per row taken from the inherited
 * mDataList. A full bind sets the checkbox, cover image, title, status label, progress text and
 * progress bar. A bind with a non-empty payload list refreshes the same fields except the cover
 * and the checkbox listener, so progress updates do not reload the image. The checkbox is shown
 * only while the item's isShow flag is set, and its checked state mirrors isChoose. Checkbox taps
 * go to the OnItemClickListener given to setOnItemClickListener, which must be set before rows are
 * bound to take effect.
 */
package com.tt.video.videodownload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class CacheAdapter extends BaseAdapter<VideoTaskItem> {

    /**
     * Read only at bind time. Rows bound while it is null get no checkbox listener until they are
     * bound again.
     */
    public OnItemClickListener onItemClickListener;

    public CacheAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cache;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        CheckBox cbItemCache = holder.getView(R.id.cbItemCache);
        ProgressBar download_progress = holder.getView(R.id.download_progress);
        ImageView ivItemCache = holder.getView(R.id.ivItemCache);
        TextView download_status = holder.getView(R.id.download_status);
        TextView download_progress_txt = holder.getView(R.id.download_progress_txt);
        TextView tvItemCacheName = holder.getView(R.id.tvItemCacheName);
        VideoTaskItem videoTaskItem = mDataList.get(position);
        if (videoTaskItem.isShow()) {
            cbItemCache.setVisibility(View.VISIBLE);
            // The checked state is always written from isChoose, so a recycled row never keeps the
            // previous item's tick.
            if (videoTaskItem.isChoose()) {
                cbItemCache.setChecked(true);
            } else {
                cbItemCache.setChecked(false);
            }
        } else {
            cbItemCache.setVisibility(View.GONE);
        }

        // Loads the cover from the item's URL, showing the placeholder until it arrives. Corners
        // are rounded by RoundTransform with a radius argument of 6.
        Glide.with(holder.itemView.getContext())
                .load(mDataList.get(position).getCoverUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(mContext, 6)))
                .into(ivItemCache);

        tvItemCacheName.setText(videoTaskItem.getTitle());

        // Maps state codes to labels: -1 is waiting, 1 to 3 are caching, 5 is completed and 7 is
        // paused. Every other code, including 0, 4 and 6, falls through to the "cache failed,
        // please retry" label.
        switch (videoTaskItem.getTaskState()){
            case -1:
                download_status.setText("等待中");
                break;
            case 1:
            case 2:
            case 3:
                download_status.setText("正在缓存");
                break;
            case 5:
                download_status.setText("已完成");
                break;
            case 7:
                download_status.setText("已暂停");
                break;
            default:
                download_status.setText("缓存失败，请重试");
                break;
        }
        // Items of type 1 show a count pair from getCurTs and getTotalTs, for example 12/40. All
        // other items show the downloaded size over the total size, formatted by getSizeStr.
        if (mDataList.get(position).getVideoType() == 1) {
            download_progress_txt.setText(mDataList.get(position).getCurTs() + "/"
                    + mDataList.get(position).getTotalTs());
        }else{
            download_progress_txt.setText(videoTaskItem.getDownloadSizeString() + "/"
                    + VideoStorageUtils.getSizeStr(videoTaskItem.getTotalSize()));
        }

        // The int cast drops any fraction, so a percent of 45.9 draws as 45.
        download_progress.setProgress((int) videoTaskItem.getPercent());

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
     * RecyclerView passes the payloads given to a partial notify. An empty list means a full bind
     * through onBindItemHolder, and any payload triggers the lighter refresh in the else branch.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindItemHolder(holder, position);
        } else {
            // This branch repeats the full bind's checkbox, title, status and progress logic. It
            // skips the Glide load and the click listener, so the existing cover and listener stay
            // in place.
            CheckBox cbItemCache = holder.getView(R.id.cbItemCache);
            ProgressBar download_progress = holder.getView(R.id.download_progress);
            TextView tvItemCacheName = holder.getView(R.id.tvItemCacheName);
            TextView download_status = holder.getView(R.id.download_status);
            TextView download_progress_txt = holder.getView(R.id.download_progress_txt);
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

            tvItemCacheName.setText(videoTaskItem.getTitle());

            switch (videoTaskItem.getTaskState()) {
                case -1:
                    download_status.setText("等待中");
                    break;
                case 1:
                case 2:
                case 3:
                    download_status.setText("正在缓存");
                    break;
                case 5:
                    download_status.setText("已完成");
                    break;
                case 7:
                    download_status.setText("已暂停");
                    break;
                default:
                    download_status.setText("缓存失败，请重试");
                    break;
            }
            if (mDataList.get(position).getVideoType() == 1) {
                download_progress_txt.setText(mDataList.get(position).getCurTs() + "/"
                        + mDataList.get(position).getTotalTs());
            } else {
                download_progress_txt.setText(videoTaskItem.getDownloadSizeString() + "/"
                        + VideoStorageUtils.getSizeStr(videoTaskItem.getTotalSize()));
            }
            download_progress.setProgress((int) videoTaskItem.getPercent());
        }
    }
}
