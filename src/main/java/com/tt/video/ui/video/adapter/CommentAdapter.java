/*
 * Binds comment rows from the inherited list of CommentListData.ListBean: circular avatar, name,
 * time, text, like count and a like icon picked from is_like. Taps on the like area go to an
 * optional OnItemClickListener with the row position. There are two bind paths. The full bind
 * fills every view. The payload bind runs the base payload bind, then forces the liked icon and
 * refreshes the count from the bean. A caller can therefore update the bean and notify with a
 * payload to redraw only the like state.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.CommentListData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentListData.ListBean> {
    /**
     * Null until setOnItemClickListener is called. The like-area click reads this field at tap
     * time, so a listener set after rows were bound still receives their taps.
     */
    public OnItemClickListener onItemClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ImageView ivItemCommentHead = holder.getView(R.id.ivItemCommentHead);
        TextView tvItemCommentName = holder.getView(R.id.tvItemCommentName);
        TextView tvItemCommentTime = holder.getView(R.id.tvItemCommentTime);
        TextView tvItemCommentContent = holder.getView(R.id.tvItemCommentContent);
        TextView tvItemCommentUp = holder.getView(R.id.tvItemCommentUp);
        ImageView ivItemCommentUp = holder.getView(R.id.ivItemCommentUp);
        LinearLayout linItemCommentLike = holder.getView(R.id.linItemCommentLike);

        // The avatar is cropped to a circle, and the default head image shows while it loads.
        Glide.with(mContext).load(mDataList.get(position).getUser_portrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_default_head))
                .into(ivItemCommentHead);
        tvItemCommentName.setText(mDataList.get(position).getComment_name());
        tvItemCommentTime.setText(mDataList.get(position).getComment_time());
        tvItemCommentContent.setText(mDataList.get(position).getComment_content());
        tvItemCommentUp.setText(String.valueOf(mDataList.get(position).getComment_up()));
        // Only an is_like of exactly 1 shows the selected icon; 0 or any other value shows the
        // normal one. Both branches set the icon because rows are reused.
        if (mDataList.get(position).getIs_like() == 1){
            ivItemCommentUp.setImageResource(R.mipmap.play_icon_zan_selected);
        }else {
            ivItemCommentUp.setImageResource(R.mipmap.play_icon_zan_normal);
        }

        // The position passed on is the one captured at bind time, so a row that moves without
        // being rebound reports its old index.
        linItemCommentLike.setOnClickListener(view -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindItemHolder(holder, position, payloads);
        ImageView ivItemCommentUp = holder.getView(R.id.ivItemCommentUp);
        TextView tvItemCommentUp = holder.getView(R.id.tvItemCommentUp);
        CommentListData.ListBean listBean = mDataList.get(position);
        // Always shows the selected icon whatever is_like holds; only the count is read from the
        // bean here.
        ivItemCommentUp.setImageResource(R.mipmap.play_icon_zan_selected);
        tvItemCommentUp.setText(String.valueOf(listBean.getComment_up()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }
}
