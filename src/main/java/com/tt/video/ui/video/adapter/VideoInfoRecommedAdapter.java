package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VideoData;
import com.tt.video.view.RoundTransform;

import e.f.a.b_2;
import e.f.a.q.f_2;

/**
 * Cells of VideoData showing a picture, a remarks badge and a name.
 */
public class VideoInfoRecommedAdapter extends BaseAdapter<VideoData> {
    public OnItemClickListener onItemClickListener;

    public VideoInfoRecommedAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }

        ImageView ivItemVodPic = holder.getView(R.id.ivItemVodPic);
        TextView tvItemVodRemarks = holder.getView(R.id.tvItemVodRemarks);
        TextView tvItemVodName = holder.getView(R.id.tvItemVodName);

        // Uses getVod_pic(), the full picture field, with the same ic_default_img and
        // RoundTransform at 6 as VideoHorAdapter.
        b_2.t(mContext)
                .k(mDataList.get(pos).getVod_pic())
                .c(new f_2().l(R.mipmap.ic_default_img)
                        .I0(new RoundTransform(mContext, 6)))
                .Y0(ivItemVodPic);

        // The style is fixed here rather than tied to the stored "content" value, so it does not
        // change with that setting.
        tvItemVodRemarks.setBackgroundResource(R.drawable.shape_jb_black);
        tvItemVodRemarks.setTextColor(mContext.getResources().getColor(R.color.white));

        tvItemVodRemarks.setText(mDataList.get(pos).getVod_remarks());
        tvItemVodName.setText(mDataList.get(pos).getVod_name());



    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_videoinfo_recommed;
    }
}
