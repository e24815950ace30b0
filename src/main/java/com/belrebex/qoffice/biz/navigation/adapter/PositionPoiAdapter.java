/*
 * Binds a caller-owned list of PoiItem to list rows, reusing recycled rows. The selected place and
 * the keyword are plain fields read only at bind time. The setters do not notify the list, so rows
 * change only after the caller refreshes it.
 */
package com.belrebex.qoffice.biz.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The places around the map centre on the send-position screen. Each row is clickable as
 * R.id.send_item and carries its PoiItem as the tag of R.id.location_title; the selected place is
 * ticked and the last search keyword is highlighted.
 */
public class PositionPoiAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    /**
     * Held by reference, so the caller's later changes to this list show on the next refresh.
     */
    private final List<PoiItem> pois;
    /**
     * Compared with equals on each bind; null ticks no row.
     */
    private PoiItem selectedPoi;
    /**
     * May be null; handed unchanged to CoreHelper.setBrandText with each title.
     */
    private String searchName;

    public PositionPoiAdapter(Context context, View.OnClickListener clickListener, List<PoiItem> pois) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.pois = pois;
    }

    public void setSelectedPoi(PoiItem selectedPoi) {
        this.selectedPoi = selectedPoi;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem is not reached for it.
        return pois == null ? 0 : pois.size();
    }

    @Override
    public PoiItem getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_position_poi, parent, false);
            // The listener is attached only when a row is inflated, because a recycled row already
            // carries it.
            convertView.setOnClickListener(clickListener);
        }
        PoiItem item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.location_title);
        TextView address = (TextView) convertView.findViewById(R.id.location_address);
        FontIcon checked = (FontIcon) convertView.findViewById(R.id.location_checked);
        // The place is tagged on the title view, not the row, so the click listener has to read it
        // from there. It is reset on every bind because a recycled row may still hold another
        // place.
        title.setTag(item);
        CoreHelper.setBrandText(title, item.getTitle(), searchName);
        address.setText(item.getSnippet());
        // INVISIBLE keeps the tick's space, so titles line up whether or not their row is
        // selected.
        checked.setVisibility(item.equals(selectedPoi) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
