/*
 * Base for list screens: a subclass supplies only its row layout and its binding, and this class
 * builds each holder from that layout. Bind calls carrying payloads go to the three-argument
 * overload, and the rest go to the two-argument one. Data changes go through setDataList, addAll,
 * remove and clear, and each sends its own change notice.
 */
package com.tt.video.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over mDataList, inflating getLayoutId() for every row. The adapter keeps its
 * own copy of the list: callers that hold the list they passed in remove from both.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context mContext;
    public LayoutInflater mInflater;
    public List<T> mDataList = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(ViewHolder holder, int position);

    /** A partial update for a payload such as "check"; subclasses that send payloads override it. */
    public void onBindItemHolder(ViewHolder holder, int position, List<Object> payloads) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so a subclass never sees an empty payloads
        // argument.
        if (payloads.isEmpty()) {
            onBindItemHolder(holder, position);
        } else {
            onBindItemHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        // The copy is taken before clearing, so passing getDataList() itself does not empty the
        // list before it is re-added.
        List<T> copy = new ArrayList<>(list);
        mDataList.clear();
        mDataList.addAll(copy);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // start is the old size: with 10 rows, adding 3 notifies positions 10 to 12. An empty
        // collection makes addAll return false, so nothing is notified.
        int start = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * position must be within 0 to size-1, or List.remove throws.
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Later rows shift up, so they are rebound to refresh position-based views. With 5 rows,
        // removing 1 rebinds 1 to 3. Removing the last row skips this.
        if (position != mDataList.size()) {
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
