/*
 * Renders a feedback conversation in which each FeedBackRecodeData row is either the user's own
 * message or a reply. The item_feedback_info layout holds both blocks, and only one is made
 * visible per row. Empty text fields hide their view instead of showing blank space. User messages
 * with images get a nested horizontal FeedBackImgAdapter, and tapping a thumbnail opens
 * ImgBigActivity with the whole image list and the tapped index.
 */
package com.tt.video.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.FeedBackRecodeData;
import com.tt.video.ui.ImgBigActivity;

import java.io.Serializable;

public class FeedBackInfoAdapter extends BaseAdapter<FeedBackRecodeData> {

    public FeedBackInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        LinearLayout linItemUser = holder.getView(R.id.linItemUser);
        LinearLayout linItemSystem = holder.getView(R.id.linItemSystem);

        TextView tvCreate_time = holder.getView(R.id.tvCreate_time);
        TextView tvVideo_info = holder.getView(R.id.tvVideo_info);
        TextView tvContent = holder.getView(R.id.tvContent);
        TextView tvMobile = holder.getView(R.id.tvMobile);

        TextView tvReply_time = holder.getView(R.id.tvReply_time);
        TextView tvReply_content = holder.getView(R.id.tvReply_content);

        RecyclerView rvImg = holder.getView(R.id.rvImg);

        // Only user_type 1 counts as a user message; 0, 2 or any other value takes the reply
        // branch.
        if (mDataList.get(position).getUser_type() == 1) {
            linItemUser.setVisibility(View.VISIBLE);
            linItemSystem.setVisibility(View.GONE);

            // TextUtils.isEmpty treats both null and "" as empty. Visibility is set in both
            // branches so that a recycled holder does not keep a view from an earlier row.
            if (TextUtils.isEmpty(mDataList.get(position).getCreate_time())) {
                tvCreate_time.setVisibility(View.GONE);
            } else {
                tvCreate_time.setVisibility(View.VISIBLE);
                tvCreate_time.setText(mDataList.get(position).getCreate_time());
            }

            if (TextUtils.isEmpty(mDataList.get(position).getVideo_info())) {
                tvVideo_info.setVisibility(View.GONE);
            } else {
                tvVideo_info.setVisibility(View.VISIBLE);
                tvVideo_info.setText(mDataList.get(position).getVideo_info());
            }

            if (TextUtils.isEmpty(mDataList.get(position).getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(mDataList.get(position).getContent());
            }

            // A null or empty image list hides the strip. Otherwise a new layout manager and a new
            // FeedBackImgAdapter are created on every bind of this row.
            if (mDataList.get(position).getImage_arr() == null) {
                rvImg.setVisibility(View.GONE);
            } else if (mDataList.get(position).getImage_arr().size() > 0) {
                rvImg.setVisibility(View.VISIBLE);
                rvImg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                FeedBackImgAdapter mAdapter = new FeedBackImgAdapter(mContext);
                rvImg.setAdapter(mAdapter);
                mAdapter.setDataList(mDataList.get(position).getImage_arr());
                // The list is cast to Serializable for the extra, which throws ClassCastException
                // if its runtime class is not serializable. "index" is the thumbnail position that
                // FeedBackImgAdapter reports.
                mAdapter.setOnItemClickListener((view, index) -> {
                    mContext.startActivity(new Intent(mContext, ImgBigActivity.class)
                            .putExtra("img", (Serializable) mDataList.get(position).getImage_arr())
                            .putExtra("index", index));
                });
            } else {
                rvImg.setVisibility(View.GONE);
            }

            // The phone number appears only on the row at position 0; a row at position 2 hides it
            // even when a phone is present.
            if (position > 0) {
                tvMobile.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mDataList.get(position).getPhone())) {
                    tvMobile.setVisibility(View.GONE);
                } else {
                    tvMobile.setVisibility(View.VISIBLE);
                    tvMobile.setText(mDataList.get(position).getPhone());
                }
            }

        } else {

            linItemUser.setVisibility(View.GONE);
            linItemSystem.setVisibility(View.VISIBLE);

            // Reply rows follow the same rule as user rows, hiding each field whose text is null
            // or empty.
            if (TextUtils.isEmpty(mDataList.get(position).getReply_time_format())) {
                tvReply_time.setVisibility(View.GONE);
            } else {
                tvReply_time.setVisibility(View.VISIBLE);
                tvReply_time.setText(mDataList.get(position).getReply_time_format());
            }

            if (TextUtils.isEmpty(mDataList.get(position).getReply_content())) {
                tvReply_content.setVisibility(View.GONE);
            } else {
                tvReply_content.setVisibility(View.VISIBLE);
                tvReply_content.setText(mDataList.get(position).getReply_content());
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback_info;
    }
}
