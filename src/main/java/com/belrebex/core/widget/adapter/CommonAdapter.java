/*
 * Supplies rows inflated from one layout id and bound through convert, reading items from the list
 * given at construction. Click and long-click handlers are set once per holder when it is created.
 * They look up the row's adapter position at tap time, so they still match the right item after
 * rows are recycled or the list shifts. A null list counts as empty.
 */
package com.belrebex.core.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of items that all use one item layout. Subclasses fill a row
 * in convert; a set OnItemClickListener gets clicks and long clicks on whole rows.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    /**
     * Held by reference, not copied; after changing it, callers must notify the adapter for the
     * rows to update.
     */
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T item, int position);
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T item);

    /** Fills the row at position; by default the position is not needed. */
    public void convert(ViewHolder holder, T item, int position) {
        convert(holder, item);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createFromLayout(mContext, parent, mLayoutId);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION comes back while the row is being removed or the data change has not
                // been laid out yet; such taps are dropped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, mDatas.get(position), position);
                }
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Without a listener this returns false, so the long press is left unhandled
                // instead of consumed.
                return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemClickListener.onItemLongClick(v, holder, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds through the three-argument convert so a subclass that overrides it gets the
        // position; the default ignores it.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
