/*
 * Shows a caller-owned list of PoiItem. A single click listener serves every row and tells rows
 * apart by the PoiItem tagged on each row at bind time.
 */
package com.belrebex.qoffice.biz.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Place search results: title and address per row. A row is clickable as R.id.send_item and
 * carries its PoiItem as its tag.
 */
public class PositionSearchAdapter extends RecyclerView.Adapter<PositionSearchAdapter.ViewHolder> {

    private final List<PoiItem> items;
    private final View.OnClickListener clickListener;

    public PositionSearchAdapter(List<PoiItem> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_search, parent, false);
        // Set once per created holder; bound rows reuse it, so the listener must read the tag to
        // know which place was clicked.
        view.setOnClickListener(clickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PoiItem item = items.get(position);
        // The tag is reset on every bind, so a recycled row never reports the place it showed
        // before.
        holder.itemView.setTag(item);
        holder.title.setText(item.getTitle());
        holder.address.setText(item.getSnippet());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the two text views so findViewById runs once per created row instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.location_title);
            address = (TextView) itemView.findViewById(R.id.location_address);
        }
    }
}
