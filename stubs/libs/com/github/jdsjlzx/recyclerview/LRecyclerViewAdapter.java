// Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter: wraps the app's
// adapter, puts header views above its items and reports item clicks with the inner adapter's position.
package com.github.jdsjlzx.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header i has view type HEADER_TYPE + i, far above the inner adapter's own types. */
    private static final int HEADER_TYPE = 100_000_000;

    final RecyclerView.Adapter inner;
    // Only header views here; LRecyclerView's adapter also keeps footer views and a load-more
    // footer, and this stub has neither.
    private final List<View> headers = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) notifyItemMoved(from + headers.size(), to + headers.size());
                else notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    /**
     * isCallback false: the inner adapter's position -> this adapter's position (adds the headers), as used
     * for notifyItemChanged on this adapter; isCallback true: the reverse.
     */
    public int getAdapterPosition(boolean isCallback, int position) {
        // The offset here is the header count alone, while LRecyclerView adds one more for its
        // refresh header in both directions.
        return isCallback ? position - headers.size() : position + headers.size();
    }

    /** Clicks on the inner adapter's items report the inner position. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int header = viewType - HEADER_TYPE;
        if (header < 0 || header >= headers.size()) return inner.onCreateViewHolder(parent, viewType);
        View view = headers.get(header);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        holder.setIsRecyclable(false); // one view per header: never hand it to a second holder while attached
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (position < headers.size()) return;
        inner.onBindViewHolder(holder, position - headers.size(), payloads);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = innerPosition(holder);
                if (p >= 0) clickListener.onItemClick(v, p);
            });
        }
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int p = innerPosition(holder);
                if (p >= 0) longClickListener.onItemLongClick(v, p);
                return true;
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < headers.size() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private int innerPosition(RecyclerView.ViewHolder holder) {
        int p = holder.getBindingAdapterPosition();
        return p == RecyclerView.NO_POSITION ? -1 : p - headers.size();
    }
}
