/*
 * Binds one search result per row: poster, name, year and type line, actors, and an optional grid
 * of episode cells. Every click inside a row is forwarded with the row position to a single
 * OnSearchResuktClickListener. Episode cells are drawn by a nested SearchResultUrlsAdapter, which
 * reports its cell index, and this adapter adds the row position before forwarding.
 */
package com.tt.video.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tt.video.Interface.OnSearchResuktClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.SearchData;
import com.tt.video.view.RoundTransform;

public class SearchResultAdapter extends BaseAdapter<SearchData> {
    public OnSearchResuktClickListener onSearchResuktClickListener;

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemSearchImg = holder.getView(R.id.ivItemSearchImg);
        TextView tvItemSearchName = holder.getView(R.id.tvItemSearchName);
        TextView tvItemSearchYear = holder.getView(R.id.tvItemSearchYear);
        TextView tvItemSearchActor = holder.getView(R.id.tvItemSearchActor);
        TextView tvItemSearchPlay = holder.getView(R.id.tvItemSearchPlay);
        TextView tvItemSearchDownload = holder.getView(R.id.tvItemSearchDownload);
        RecyclerView rvItemSearchUrls = holder.getView(R.id.rvItemSearchUrls);
        // Glide shows ic_default_img until the poster loads, then rounds it with RoundTransform
        // using a radius argument of 6.
        Glide.with(mContext)
                .load(mDataList.get(position).getVod_pic())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_img).transform(new RoundTransform(mContext, 6)))
                .into(ivItemSearchImg);
        tvItemSearchName.setText(mDataList.get(position).getVod_name());
        // Produces text such as "2020 · " followed by the type name; null fields become the text
        // "null" through string concatenation.
        tvItemSearchYear.setText(mDataList.get(position).getVod_year() + " · " + mDataList.get(position).getType_name());
        tvItemSearchActor.setText("主演：" + mDataList.get(position).getVod_actor());

        int type_id = mDataList.get(position).getType_id();
        // Type ids 1 and 13 get no episode grid at all, so onVideoSelectClick can never fire for
        // those rows.
        if (type_id == 1 || type_id == 13) {
            rvItemSearchUrls.setVisibility(View.GONE);
        } else {
            rvItemSearchUrls.setVisibility(View.VISIBLE);
            // Six columns match the six-cell cap in SearchResultUrlsAdapter, so the cells fill a
            // single line.
            rvItemSearchUrls.setLayoutManager(new GridLayoutManager(mContext, 6));
            // A fresh nested adapter is created on every bind, so recycled rows never keep another
            // row's episodes.
            SearchResultUrlsAdapter adapter = new SearchResultUrlsAdapter(mContext);
            rvItemSearchUrls.setAdapter(adapter);
            // With no play list the nested adapter stays empty and shows no cells.
            if (mDataList.get(position).getVod_play_list().size() > 0) {
                adapter.setDataList(mDataList.get(position).getVod_play_list().get(0).getUrls());
            }
            // The lambda captures this bind's position, pairing the row with the cell index i that
            // the nested adapter reports.
            adapter.setOnItemClickListener((v, i) -> {
                if (onSearchResuktClickListener != null) {
                    onSearchResuktClickListener.onVideoSelectClick(v, position, i);
                }
            });
        }

        // Each handler checks the listener at click time, so clicks before
        // setOnSearchResuktClickListener is called are ignored.
        ivItemSearchImg.setOnClickListener(v -> {
            if (onSearchResuktClickListener != null) {
                onSearchResuktClickListener.onVideoInfoClick(v, position);
            }
        });
        tvItemSearchPlay.setOnClickListener(v -> {
            if (onSearchResuktClickListener != null) {
                onSearchResuktClickListener.onPlayClick(v, position);
            }
        });
        tvItemSearchDownload.setOnClickListener(v -> {
            if (onSearchResuktClickListener != null) {
                onSearchResuktClickListener.onDownloadClick(v, position);
            }
        });

    }

    public void setOnSearchResuktClickListener(OnSearchResuktClickListener onSearchResuktClickListener) {
        this.onSearchResuktClickListener = onSearchResuktClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }
}
