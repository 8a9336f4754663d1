/*
 * Binds VodPlayListData.UrlsBean items into item_select_works rows, showing the name and marking
 * the checked item with an image rather than a text colour. The row background follows the
 * "content" value that SpUtils holds when the adapter is built, and clicks go to the registered
 * OnItemClickListener with the row view and its position.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.VodPlayListData;
import com.tt.video.utils.SpUtils;

public class VideoHeadSelect0Adapter extends BaseAdapter<VodPlayListData.UrlsBean> {
    public OnItemClickListener onItemClickListener;
    public int content;

    public VideoHeadSelect0Adapter(Context context) {
        super(context);
        // Read once here, so a changed setting does not restyle an adapter that already exists.
        content = (Integer) SpUtils.getInstance().get("content",0);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int pos) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, pos));
        }


        FrameLayout flItem =  holder.getView(R.id.flItem);
        TextView tvItemVodUrl =  holder.getView(R.id.tvItemVodUrl);
        ImageView ivItemVodChoose =  holder.getView(R.id.ivItemVodChoose);

        // GONE rather than INVISIBLE frees the image's space, and setting both states keeps a
        // recycled row from showing another item's mark.
        if(mDataList.get(pos).isCheck()){
            ivItemVodChoose.setVisibility(View.VISIBLE);
        }else{
            ivItemVodChoose.setVisibility(View.GONE);
        }
        tvItemVodUrl.setText(mDataList.get(pos).getName());

        // Only the value 1 picks shape_212330_4; 0, the default, and every other value pick
        // shape_f1_4.
        if(content ==1 ) {

            flItem.setBackgroundResource(R.drawable.shape_212330_4);
        }else{
            flItem.setBackgroundResource(R.drawable.shape_f1_4);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_works;
    }
}
