/*
 * Base RecyclerView adapter that puts a load-more row after the data items, and a single
 * empty-state row when there are no items. getItemCount and getItemViewType decide which row sits
 * at each position. onCreateViewHolder and onBindViewHolder handle the two reserved view types
 * themselves and pass every other type to the subclass's abstract item methods. The loading flag
 * and the empty texts are read only when those rows are bound, so a change shows once they are
 * bound again. A LoadMoreListener is told when the load row's text is tapped.
 */
package com.belrebex.qoffice.biz.trail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.trail.model.LoadMoreData;
import com.belrebex.qoffice.biz.trail.model.LoadMoreView;

import java.util.List;

public abstract class LoadMoreAdapter<T extends LoadMoreData> extends RecyclerView.Adapter {

    /**
     * These are reserved type numbers: an item whose getViewType returns 10001 or 10002 would be
     * routed to the load or empty holder instead of the subclass.
     */
    private static final int LOAD_ITEM_VIEW_TYPE = 10001;

    private static final int EMPTY_ITEM_VIEW_TYPE = 10002;

    protected LayoutInflater inflater;

    private boolean loading;

    protected Context context;

    protected List<T> items;

    /**
     * This is the layout for the empty row. It stays 0 until setEmptyLayoutId is called, and it
     * must contain an empty_view view for EmptyHolder to bind.
     */
    private int emptyLayoutId;

    private LoadMoreListener listener;

    /**
     * -1 means no text is set; EmptyHolder applies the texts only when both are set.
     */
    private int emptyTitleRes = -1;
    private int emptySubTitleRes = -1;

    private String loadingText = "";
    private boolean hasMore = true;

    public LoadMoreAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_ITEM_VIEW_TYPE) {
            return new LoadHolder(inflater.inflate(R.layout.item_load_more, parent, false));
        } else if (viewType == EMPTY_ITEM_VIEW_TYPE) {
            View view = inflater.inflate(emptyLayoutId, parent, false);

            return new EmptyHolder(view);
        } else {
            // Any other type comes from the items' getViewType, so the subclass must handle each
            // type its items can return.
            return onCreateItemViewHolder(parent, viewType);
        }
    }


    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LoadMoreAdapter.LoadHolder) {
            ((LoadMoreAdapter.LoadHolder) holder).bindLoadState(loading);
        } else if (holder instanceof LoadMoreAdapter.EmptyHolder) {
            ((LoadMoreAdapter.EmptyHolder) holder).bindTitles(emptyTitleRes, emptySubTitleRes);
        } else {
            // Only data rows reach here, so position is a valid index into items.
            onBindItemViewHolder(holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // An empty list still yields one row, the empty-state row. For example, 3 items with
        // hasMore give 4 rows: positions 0 to 2 are items and position 3 is the load row.
        if (CollectionUtils.isEmpty(items)) {
            return 1;
        } else {
            return hasMore ? items.size() + 1 : items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int size;
        // Null and empty lists both map to the empty type here, which matches the single row
        // counted by getItemCount.
        if (items != null && (size = items.size()) != 0) {
            return position == size ? LOAD_ITEM_VIEW_TYPE : items.get(position).getViewType();
        } else {
            return EMPTY_ITEM_VIEW_TYPE;
        }
    }

    public void setLoading(boolean loading){
        this.loading = loading;
    }

    public void setEmptyLayoutId(int resId) {
        emptyLayoutId = resId;
    }

    public void setEmptyTexts(int emptyTitleRes, int emptySubTitleRes) {
        this.emptyTitleRes = emptyTitleRes;
        this.emptySubTitleRes = emptySubTitleRes;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    class LoadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.load_more)
        TextView txtLoad;
        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;

        public LoadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LoadMoreView loadMoreView = new LoadMoreView(txtLoad, mProgressBar);
            // A tap does nothing without a listener. Otherwise the listener gets the LoadMoreView
            // wrapping this row's text and progress bar, and showLoad is called on it afterwards.
            txtLoad.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLoadMore(loadMoreView);
                    loadMoreView.showLoad();
                }
            });
        }

        public void bindLoadState(boolean loading) {
            // While loading, the row shows loadingText and is not clickable, so further taps
            // cannot fire the listener. Otherwise it shows the load-more string and can be tapped.
            if (loading) {
                txtLoad.setText(loadingText);
                txtLoad.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                txtLoad.setClickable(false);

            } else {
                txtLoad.setText(context.getResources().getString(R.string.mail_load_more));
                txtLoad.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_a_blue));
                txtLoad.setClickable(true);
            }
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_view)
        StandardEmptyView emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTitles(int emptyTitleRes, int emptySubTitleRes) {
            // If either resource is -1, the empty view's titles are left as they are.
            if (emptySubTitleRes != -1 && emptyTitleRes != -1) {
                emptyView.setSubTitle(emptySubTitleRes);
                emptyView.setTitle(emptyTitleRes);
            }
        }
    }

    public interface LoadMoreListener {

        void onLoadMore(LoadMoreView view);
    }
}
