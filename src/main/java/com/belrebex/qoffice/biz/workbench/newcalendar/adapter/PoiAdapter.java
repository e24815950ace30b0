/*
 * Shows AMap PoiItem search results in a RecyclerView, one item_address row per item with its
 * title and snippet. Each bind also passes both texts and the current keyword to
 * CoreHelper.setBrandText. The list is held by reference, and the adapter reads it on each bind.
 * setKeyword redraws every row. Each row tags its view with its PoiItem, so the single click
 * listener can tell which item was tapped from the view alone.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.uban.R;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter {
    private Context       context;
    private List<PoiItem> items;
    private View.OnClickListener clickListener;
    private String        keyword;

    public PoiAdapter(Context context, List<PoiItem> items, View.OnClickListener clickListener) {
        this.context = context;
        // Kept by reference; later changes to this list appear only after a notify call.
        this.items = items;
        this.clickListener = clickListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // A full refresh is needed because every visible row's text depends on the keyword.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows instead of throwing.
        return !CollectionUtils.isEmpty(items) ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.divide_line)
        View     divideLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Null-checked on each click, so a null listener from the constructor just leaves rows
            // inert.
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });
        }

        void bind(PoiItem item) {
            // The tag is how the click listener, which only receives the view, finds the tapped
            // PoiItem.
            itemView.setTag(item);
            addressTv.setText(item.getTitle());
            descTv.setText(item.getSnippet());
            // setBrandText runs after the plain setText calls, so whatever it renders for the
            // keyword is applied last.
            CoreHelper.setBrandText(addressTv, item.getTitle(), keyword);
            CoreHelper.setBrandText(descTv, item.getSnippet(), keyword);
        }
    }
}
