/*
 * Shows QusetionBean names, each next to a CheckBox that mirrors the bean's check flag on every
 * bind. Row taps are reported to the OnItemClickListener with the bound position; the flag itself
 * is never changed here.
 */
package com.tt.video.ui.video.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tt.video.Interface.OnItemClickListener;
import com.tt.video.R;
import com.tt.video.base.BaseAdapter;
import com.tt.video.base.ViewHolder;
import com.tt.video.bean.QusetionBean;

public class QusetionAdapter extends BaseAdapter<QusetionBean> {
    public OnItemClickListener onItemClickListener;

    public QusetionAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The whole row takes the tap. A new check state appears only after the caller flips
        // isCheck and the row is rebound.
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.itemView, position));
        }
        CheckBox cbItemQusetion = holder.getView(R.id.cbItemQusetion);
        TextView tvItemQusetion = holder.getView(R.id.tvItemQusetion);
        tvItemQusetion.setText(mDataList.get(position).getName());
        // Both branches are set because a reused row would otherwise keep the previous item's
        // check state.
        if (mDataList.get(position).isCheck()){
            cbItemQusetion.setChecked(true);
        }else {
            cbItemQusetion.setChecked(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_qusetion;
    }
}
